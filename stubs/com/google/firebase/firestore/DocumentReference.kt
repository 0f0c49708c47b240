// Stand-in for com.google.firebase.firestore.DocumentReference, WriteBatch, SetOptions and FieldValue (Cloud
// Firestore is not served by Maven Central): writes to the in-process database of FirebaseFirestore.
// set() replaces a document (with SetOptions.merge() it merges), update() changes fields of an existing one
// (NOT_FOUND when there is none; keys are dotted field paths), delete() removes it (also when absent).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, internal val path: String) {

    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(firestore, FirebaseFirestore.checkPath("$path/$collectionPath", collection = true))

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(firestore.getDocument(path))

    fun set(data: Any): Task<Void> = firestore.commit(listOf(setWrite(data, null)))

    fun set(data: Any, options: SetOptions): Task<Void> = firestore.commit(listOf(setWrite(data, options)))

    fun update(data: Map<String, Any?>): Task<Void> = firestore.commit(listOf(updateWrite(data.entries.map { it.key to it.value })))

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> {
        require(moreFieldsAndValues.size % 2 == 0) { "Missing value in call to update(). There must be an even number of arguments that alternate between field names and values" }
        val pairs = listOf(field to value) + moreFieldsAndValues.toList().chunked(2).map { (f, v) ->
            (f as? String ?: throw IllegalArgumentException("Excepted field name at argument position but got $f")) to v
        }
        return firestore.commit(listOf(updateWrite(pairs)))
    }

    fun delete(): Task<Void> = firestore.commit(listOf(FirebaseFirestore.Write.Delete(path)))

    internal fun setWrite(data: Any, options: SetOptions?) =
        FirebaseFirestore.Write.Set(path, CustomClassMapper.encodeDocument(data, allowDelete = options != null), merge = options != null)

    private fun updateWrite(fields: List<Pair<String, Any?>>) = FirebaseFirestore.Write.Update(path, fields.map { (f, v) ->
        Values.fieldPath(f) to (if (v === FieldValue.DELETE) v else CustomClassMapper.encode(v, false))
    })

    override fun equals(other: Any?) = other is DocumentReference && other.firestore === firestore && other.path == path

    override fun hashCode() = path.hashCode()

    override fun toString() = "DocumentReference($path)"
}

/** Writes gathered and then applied together by commit(): all of them, or none when one fails. */
class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {
    private val writes = ArrayList<FirebaseFirestore.Write>()
    private var committed = false

    /**
     * This batch offers only set() without options and delete(), unlike Firestore's WriteBatch,
     * which also has update() and set() with SetOptions.
     */
    fun set(documentRef: DocumentReference, data: Any): WriteBatch = add(documentRef.setWrite(data, null))

    fun delete(documentRef: DocumentReference): WriteBatch = add(FirebaseFirestore.Write.Delete(documentRef.path))

    fun commit(): Task<Void> {
        check(!committed) { "A write batch can no longer be used after commit() has been called." }
        committed = true
        return firestore.commit(writes)
    }

    private fun add(write: FirebaseFirestore.Write) = apply {
        check(!committed) { "A write batch can no longer be used after commit() has been called." }
        writes.add(write)
    }
}

class SetOptions private constructor() {
    companion object {
        private val MERGE = SetOptions()

        @JvmStatic
        fun merge(): SetOptions = MERGE
    }
}

/**
 * Only delete() exists here, unlike Firestore's FieldValue, which also offers serverTimestamp(),
 * increment(), arrayUnion() and arrayRemove().
 */
abstract class FieldValue internal constructor() {
    companion object {
        internal val DELETE: FieldValue = object : FieldValue() {
            override fun toString() = "FieldValue.delete()"
        }

        @JvmStatic
        fun delete(): FieldValue = DELETE
    }
}
