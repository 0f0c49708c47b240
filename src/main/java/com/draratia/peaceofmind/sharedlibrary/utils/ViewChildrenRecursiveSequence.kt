/*
 * Lazily walks every descendant of a view, excluding the view itself. The iterator keeps a stack
 * of child sequences still to be visited.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

import android.view.View
import android.view.ViewGroup

private class ViewChildrenRecursiveSequence(
    private val view: View
) : Sequence<View> {
    private class RecursiveViewIterator(view: View) : Iterator<View> {
        private val sequences = arrayListOf(view.childrenSequence())
        /**
         * After this pop the stack is empty, so the root's direct children are yielded first.
         */
        private var current = sequences.removeLast().iterator()

        override fun next(): View {
            if (!hasNext()) {
                throw NoSuchElementException()
            }

            val nextItem = current.next()
            // Only groups with children are pushed, and those children wait until the current run
            // of siblings ends: for root children A(a1, a2) and B, the order is A, B, a1, a2.
            if (nextItem is ViewGroup && nextItem.childCount > 0) {
                sequences.add(nextItem.childrenSequence())
            }
            return nextItem
        }

        override fun hasNext(): Boolean {
            // Move on to the most recently queued child sequence once the current one is exhausted
            if (!current.hasNext() && sequences.isNotEmpty()) {
                current = sequences.removeLast().iterator()
            }
            return current.hasNext()
        }

        private fun <T> MutableList<T>.removeLast(): T {
            if (isEmpty()) {
                throw NoSuchElementException()
            }
            return removeAt(lastIndex)
        }
    }

    override fun iterator(): Iterator<View> {
        // A leaf view has no descendants, so it yields an empty iterator.
        if (view !is ViewGroup) return emptyList<View>().iterator()
        return RecursiveViewIterator(view)
    }
}

/**
 * childCount is read when this is called, and each child is fetched with getChildAt only as the
 * sequence is consumed.
 */
fun View.childrenSequence(): Sequence<View> =
    if (this is ViewGroup) (0 until childCount).asSequence().map { getChildAt(it) } else emptySequence()

fun View.childrenRecursiveSequence(): Sequence<View> = ViewChildrenRecursiveSequence(this)
