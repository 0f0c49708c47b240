// Stand-in for com.google.firebase.firestore.DocumentSnapshot, QueryDocumentSnapshot, QuerySnapshot,
// DocumentChange and SnapshotMetadata (Cloud Firestore is not served by Maven Central): read-only views of
// documents of the in-process database at one moment. Raw values read back as Firestore gives them
// (Long, Double, String, Boolean, Timestamp, List, Map); toObject maps them onto a class (CustomClassMapper).
package com.google.firebase.firestore

import com.google.firebase.Timestamp

/** Every snapshot here comes straight from the one, in-process database. */
class SnapshotMetadata internal constructor() {
    val isFromCache: Boolean get() = false

    fun hasPendingWrites(): Boolean = false

    override fun toString() = "SnapshotMetadata{hasPendingWrites=false, isFromCache=false}"
}

open class DocumentSnapshot internal constructor(
    private val firestore: FirebaseFirestore,
    private val path: String,
    private val fields: Map<String, Any?>?
) {
    val id: String get() = path.substringAfterLast('/')

    val reference: DocumentReference get() = DocumentReference(firestore, path)

    val metadata: SnapshotMetadata = SnapshotMetadata()

    fun exists(): Boolean = fields != null

    /** A copy of the fields, or null when the document does not exist. */
    val data: Map<String, Any?>?
        get() = fields?.let {
            @Suppress("UNCHECKED_CAST")
            CustomClassMapper.deepCopy(it) as Map<String, Any?>
        }

    /** The value at a (dotted) field path, or null. */
    fun get(field: String): Any? = fields?.let { CustomClassMapper.deepCopy(Values.get(it, Values.fieldPath(field))) }

    fun getString(field: String): String? = typed(field)

    fun getLong(field: String): Long? = typed<Number>(field)?.toLong()

    fun getTimestamp(field: String): Timestamp? = typed(field)

    private inline fun <reified T> typed(field: String): T? {
        val value = get(field) ?: return null
        return value as? T ?: throw RuntimeException(
            "Field '$field' is not a ${T::class.java.name}, but a ${value.javaClass.name}")
    }

    /** The document mapped onto [valueType], or null when it does not exist. */
    open fun <T> toObject(valueType: Class<T>): T? = fields?.let { CustomClassMapper.toObject(it, valueType) }

    override fun toString() = "DocumentSnapshot{key=$path, metadata=$metadata, doc=$fields}"
}

/** A document of a query result: it always exists. */
class QueryDocumentSnapshot internal constructor(firestore: FirebaseFirestore, path: String, fields: Map<String, Any?>) :
    DocumentSnapshot(firestore, path, fields) {
    override fun <T> toObject(valueType: Class<T>): T = super.toObject(valueType)!!
}

class QuerySnapshot internal constructor(
    private val snapshots: List<QueryDocumentSnapshot>,
    /** For a get() or a listener's first snapshot: every document as ADDED; later the changes since the last one. */
    val documentChanges: List<DocumentChange>
) : Iterable<QueryDocumentSnapshot> {

    val metadata: SnapshotMetadata = SnapshotMetadata()

    val documents: List<DocumentSnapshot> get() = ArrayList(snapshots)

    val isEmpty: Boolean get() = snapshots.isEmpty()

    override fun iterator(): Iterator<QueryDocumentSnapshot> = snapshots.iterator()

    override fun toString() = "QuerySnapshot{documents=$snapshots}"
}

/** REMOVED changes carry the document as it was before. */
class DocumentChange internal constructor(val type: Type, val document: QueryDocumentSnapshot) {
    enum class Type { ADDED, MODIFIED, REMOVED }
}
