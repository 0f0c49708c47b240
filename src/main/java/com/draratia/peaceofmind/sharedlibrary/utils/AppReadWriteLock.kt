/*
 * Runs blocks while holding the read or write side of one ReentrantReadWriteLock, and releases it
 * in finally even if the block throws. Readers may run together, but a writer runs alone. The
 * enter methods wait for the lock, while the tryEnter methods return at once.
 */
package com.draratia.peaceofmind.sharedlibrary.utils

import java.util.concurrent.locks.ReentrantReadWriteLock
import org.koin.core.component.KoinComponent

class AppReadWriteLock : KoinComponent {

    private var lock: ReentrantReadWriteLock = ReentrantReadWriteLock()
    private val writeLock: ReentrantReadWriteLock.WriteLock = lock.writeLock()
    private val readLock: ReentrantReadWriteLock.ReadLock = lock.readLock()

    fun <T> enterRead(block: () -> T): T {
        readLock.lock()
        try {
            return block()
        } finally {
            readLock.unlock()
        }
    }

    fun <T> enterReadNonNull(block: () -> T): T {
        readLock.lock()
        try {
            return block()
        } finally {
            readLock.unlock()
        }
    }

    fun enterWrite(block: () -> Unit): Any {
        writeLock.lock()
        try {
            block()
        } finally {
            writeLock.unlock()
        }
        return Unit
    }

    fun <T> tryEnterRead(defaultValue: T, block: () -> T): T {
        // On success, enterRead takes the read lock a second time, which reentrancy allows. The
        // two unlocks balance the two acquisitions. On failure, defaultValue is returned and block
        // never runs.
        if(readLock.tryLock()) {
            try {
                return enterRead(block)
            } finally {
                readLock.unlock()
            }
        }

        return defaultValue
    }

    fun tryEnterWrite(block: () -> Unit): Boolean {
        // Returns false without running block when the write lock is held elsewhere.
        return if (writeLock.tryLock()) {
            try {
                enterWrite(block)
            } finally {
                writeLock.unlock()
            }

            true
        } else {
            false
        }
    }

}
