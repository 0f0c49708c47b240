// Stand-in for com.google.firebase.firestore.Query, CollectionReference, MetadataChanges, EventListener and
// ListenerRegistration (Cloud Firestore is not served by Maven Central). A query is a collection path plus
// filters (whereEqualTo / whereArrayContains / whereGreaterThan) and orderBy fields, evaluated by
// FirebaseFirestore over its in-process documents with Firestore's value ordering.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    internal val filters: List<Filter>,
    internal val orderBy: List<List<String>>
) {
    internal class Filter(private val field: List<String>, private val op: Op, private val value: Any?) {
        enum class Op { EQUAL, ARRAY_CONTAINS, GREATER_THAN }

        fun matches(data: Map<String, Any?>): Boolean {
            if (!Values.has(data, field)) return false
            val actual = Values.get(data, field)
            return when (op) {
                Op.EQUAL -> Values.equal(actual, value)
                Op.ARRAY_CONTAINS -> actual is List<*> && actual.any { Values.equal(it, value) }
                Op.GREATER_THAN -> Values.typeOrder(actual) == Values.typeOrder(value) && Values.compare(actual, value) > 0
            }
        }
    }

    private fun where(field: String, op: Filter.Op, value: Any?) =
        Query(firestore, collectionPath, filters + Filter(Values.fieldPath(field), op, CustomClassMapper.encode(value, false)), orderBy)

    fun whereEqualTo(field: String, value: Any?): Query = where(field, Filter.Op.EQUAL, value)

    fun whereArrayContains(field: String, value: Any): Query = where(field, Filter.Op.ARRAY_CONTAINS, value)

    fun whereGreaterThan(field: String, value: Any): Query = where(field, Filter.Op.GREATER_THAN, value)

    /** Ascending; documents without the field are left out, as in Firestore. */
    fun orderBy(field: String): Query = Query(firestore, collectionPath, filters, orderBy + listOf(Values.fieldPath(field)))

    /**
     * The task is already complete when returned and holds the result computed right here, unlike
     * Firestore, whose get() completes later, once the server or the cache answers.
     */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(firestore.getQuery(this))

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.addSnapshotListener(this, listener)

    /** There are no metadata-only changes here, so both choices deliver the same snapshots. */
    fun addSnapshotListener(metadataChanges: MetadataChanges, listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.addSnapshotListener(this, listener)
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, emptyList(), emptyList()) {

    /** A reference to a new document with a random id. */
    fun document(): DocumentReference = document(FirebaseFirestore.autoId())

    fun document(documentPath: String): DocumentReference =
        DocumentReference(firestore, FirebaseFirestore.checkPath("$collectionPath/$documentPath", collection = false))

    fun add(data: Any): Task<DocumentReference> {
        val ref = document()
        val written = ref.set(data)
        // The task returned is already complete, unlike Firestore's add, whose task completes only
        // after the backend commits the write; a failed write surfaces its exception here at once.
        return if (written.isSuccessful) Tasks.forResult(ref) else Tasks.forException(written.exception!!)
    }

    override fun toString() = "CollectionReference($collectionPath)"
}

enum class MetadataChanges { INCLUDE, EXCLUDE }

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

interface ListenerRegistration {
    fun remove()
}

/** Field paths, lookups and Firestore's ordering of stored values. */
internal object Values {
    /**
     * Only an empty path or an empty segment is rejected here; Firestore's dotted-path parsing
     * also rejects names holding reserved characters such as '~', '*', '/', '[' or ']'.
     */
    fun fieldPath(field: String): List<String> = field.split('.').also { segments ->
        require(field.isNotEmpty() && segments.none { it.isEmpty() }) { "Invalid field path ($field)" }
    }

    fun has(data: Map<String, Any?>, path: List<String>): Boolean {
        var current: Any? = data
        for (segment in path) {
            if (current !is Map<*, *> || !current.containsKey(segment)) return false
            current = current[segment]
        }
        return true
    }

    fun get(data: Map<String, Any?>, path: List<String>): Any? {
        var current: Any? = data
        for (segment in path) current = (current as? Map<*, *>)?.get(segment) ?: return null
        return current
    }

    /** Sets (or with FieldValue.delete() removes) a nested field, making the maps on the way. */
    fun set(data: MutableMap<String, Any?>, path: List<String>, value: Any?) {
        var current = data
        for (segment in path.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            current = current[segment] as? MutableMap<String, Any?> ?: if (value === FieldValue.DELETE) return
                else LinkedHashMap<String, Any?>().also { current[segment] = it }
        }
        if (value === FieldValue.DELETE) current.remove(path.last()) else current[path.last()] = value
    }

    fun typeOrder(value: Any?): Int = when (value) {
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is Timestamp -> 3
        is String -> 4
        is DocumentReference -> 5
        is List<*> -> 6
        else -> 7
    }

    fun equal(a: Any?, b: Any?): Boolean = typeOrder(a) == typeOrder(b) && compare(a, b) == 0

    fun compare(a: Any?, b: Any?): Int {
        val order = typeOrder(a).compareTo(typeOrder(b))
        if (order != 0) return order
        return when (a) {
            null -> 0
            is Boolean -> a.compareTo(b as Boolean)
            is Long -> if (b is Long) a.compareTo(b) else a.toDouble().compareTo((b as Number).toDouble())
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is Timestamp -> a.compareTo(b as Timestamp)
            is String -> a.compareTo(b as String)
            is DocumentReference -> a.path.compareTo((b as DocumentReference).path)
            is List<*> -> {
                val other = b as List<*>
                a.indices.asSequence().take(other.size).map { compare(a[it], other[it]) }.firstOrNull { it != 0 }
                    ?: a.size.compareTo(other.size)
            }
            else -> {
                val x = (a as Map<*, *>).entries.sortedBy { it.key as String }
                val y = (b as Map<*, *>).entries.sortedBy { it.key as String }
                x.indices.asSequence().take(y.size).map {
                    (x[it].key as String).compareTo(y[it].key as String).takeIf { c -> c != 0 } ?: compare(x[it].value, y[it].value)
                }.firstOrNull { it != 0 } ?: x.size.compareTo(y.size)
            }
        }
    }
}
