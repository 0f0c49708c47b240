// Stand-in for com.google.firebase.firestore.FirebaseFirestore and FirebaseFirestoreSettings (Cloud Firestore is
// not served by Maven Central): an in-process document database, one per process. Documents live under
// slash-separated paths at any depth; writes apply at once and atomically (a batch all or nothing), and the
// returned play-services Task is already complete (its listeners run on the main thread, as Task's do).
// Query snapshot listeners get their first snapshot, then one per change of their result, posted to the
// Android main looper like the real client's callbacks. Nothing is cached or offline: isFromCache and
// hasPendingWrites are always false. The flags in the settings are ignored.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom
import java.util.TreeMap

class FirebaseFirestore private constructor() {

    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    private val lock = Any()

    /** Document path -> data. A stored map is never changed in place: writes put a new one. */
    private val documents = TreeMap<String, Map<String, Any?>>()
    private val listeners = ArrayList<QueryListener>()

    fun collection(collectionPath: String): CollectionReference =
        CollectionReference(this, checkPath(collectionPath, collection = true))

    fun batch(): WriteBatch = WriteBatch(this)

    companion object {
        private val singleton by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = singleton

        /** For tests: empties the database and drops every snapshot listener. The instance stays the same. */
        @JvmStatic
        fun resetForTests() = singleton.reset()

        private const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        private val random = SecureRandom()

        internal fun autoId(): String = (1..20).map { ID_CHARS[random.nextInt(ID_CHARS.length)] }.joinToString("")

        internal fun checkPath(path: String, collection: Boolean): String {
            val segments = path.split('/')
            require(path.isNotEmpty() && segments.none { it.isEmpty() }) { "Invalid path ($path). Paths must not contain // in them." }
            require((segments.size % 2 == 1) == collection) {
                "Invalid ${if (collection) "collection" else "document"} reference. " +
                    "${if (collection) "Collection" else "Document"} references must have an " +
                    "${if (collection) "odd" else "even"} number of segments, but $path has ${segments.size}"
            }
            return path
        }
    }

    private fun reset() = synchronized(lock) {
        documents.clear()
        listeners.forEach { it.active = false }
        listeners.clear()
    }

    // ---- reads ----

    internal fun getDocument(path: String): DocumentSnapshot = synchronized(lock) {
        DocumentSnapshot(this, path, documents[path])
    }

    internal fun getQuery(query: Query): QuerySnapshot = synchronized(lock) {
        val docs = evaluate(query)
        QuerySnapshot(docs.map { snapshot(it) }, docs.map { DocumentChange(DocumentChange.Type.ADDED, snapshot(it)) })
    }

    private fun snapshot(entry: Map.Entry<String, Map<String, Any?>>) = QueryDocumentSnapshot(this, entry.key, entry.value)

    /** The documents of the query's collection that pass its filters, in its order (then by id). */
    private fun evaluate(query: Query): List<Map.Entry<String, Map<String, Any?>>> {
        val prefix = query.collectionPath + "/"
        var result = documents.entries
            .filter { it.key.startsWith(prefix) && it.key.indexOf('/', prefix.length) < 0 }
            .filter { entry -> query.filters.all { it.matches(entry.value) } }
        if (query.orderBy.isNotEmpty()) {
            result = result.filter { entry -> query.orderBy.all { Values.has(entry.value, it) } }
            result = result.sortedWith { a, b ->
                query.orderBy.asSequence()
                    .map { Values.compare(Values.get(a.value, it), Values.get(b.value, it)) }
                    .firstOrNull { it != 0 } ?: a.key.compareTo(b.key)
            }
        }
        return result.map { java.util.AbstractMap.SimpleImmutableEntry(it) }
    }

    // ---- writes ----

    internal sealed class Write(val path: String) {
        class Set(path: String, val data: Map<String, Any?>, val merge: Boolean) : Write(path)
        class Update(path: String, val fields: List<Pair<List<String>, Any?>>) : Write(path)
        class Delete(path: String) : Write(path)
    }

    /** Applies the writes together, or none of them when one fails. */
    internal fun commit(writes: List<Write>): Task<Void> = synchronized(lock) {
        val staged = LinkedHashMap<String, MutableMap<String, Any?>?>()
        fun current(path: String): MutableMap<String, Any?>? =
            if (staged.containsKey(path)) staged[path]
            else documents[path]?.let { copyMap(it) }

        for (w in writes) {
            staged[w.path] = when (w) {
                is Write.Set -> if (w.merge) (current(w.path) ?: LinkedHashMap()).also { merge(it, w.data) }
                                else copyMap(w.data)
                is Write.Update -> {
                    val doc = current(w.path) ?: return Tasks.forException(
                        FirebaseFirestoreException("No document to update: ${w.path}", FirebaseFirestoreException.Code.NOT_FOUND))
                    w.fields.forEach { (fieldPath, value) -> Values.set(doc, fieldPath, value) }
                    doc
                }
                is Write.Delete -> null
            }
        }
        for ((path, data) in staged) {
            if (data == null) documents.remove(path) else documents[path] = data
        }
        notifyListeners()
        Tasks.forResult<Void>(null)
    }

    private fun copyMap(map: Map<String, Any?>): MutableMap<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        return CustomClassMapper.deepCopy(map) as MutableMap<String, Any?>
    }

    /** set(..., SetOptions.merge()): nested maps merge, FieldValue.delete() removes the field. */
    private fun merge(target: MutableMap<String, Any?>, data: Map<String, Any?>) {
        for ((key, value) in data) {
            val old = target[key]
            when {
                value === FieldValue.DELETE -> target.remove(key)
                value is Map<*, *> -> {
                    val nested = if (old is Map<*, *>) copyMap(@Suppress("UNCHECKED_CAST") (old as Map<String, Any?>)) else LinkedHashMap()
                    @Suppress("UNCHECKED_CAST")
                    merge(nested, value as Map<String, Any?>)
                    target[key] = nested
                }
                else -> target[key] = value
            }
        }
    }

    // ---- snapshot listeners ----

    private inner class QueryListener(val query: Query, val listener: EventListener<QuerySnapshot>) : ListenerRegistration {
        @Volatile
        var active = true
        var last: List<Map.Entry<String, Map<String, Any?>>> = emptyList()

        override fun remove() = synchronized(lock) {
            active = false
            listeners.remove(this)
            Unit
        }

        /** Called under the lock: posts a snapshot when the result differs from the last one posted. */
        fun update(first: Boolean) {
            val now = evaluate(query)
            val before = last.associate { it.key to it.value }
            val after = now.associate { it.key to it.value }
            val changes = ArrayList<DocumentChange>()
            for (old in last) {
                if (old.key !in after) changes.add(DocumentChange(DocumentChange.Type.REMOVED, snapshot(old)))
            }
            for (doc in now) {
                val old = before[doc.key]
                when {
                    !before.containsKey(doc.key) -> changes.add(DocumentChange(DocumentChange.Type.ADDED, snapshot(doc)))
                    old != doc.value -> changes.add(DocumentChange(DocumentChange.Type.MODIFIED, snapshot(doc)))
                }
            }
            if (!first && changes.isEmpty() && last.map { it.key } == now.map { it.key }) return
            last = now
            val snapshot = QuerySnapshot(now.map { snapshot(it) }, changes)
            Handler(Looper.getMainLooper()).post {
                if (active) listener.onEvent(snapshot, null)
            }
        }
    }

    internal fun addSnapshotListener(query: Query, listener: EventListener<QuerySnapshot>): ListenerRegistration =
        synchronized(lock) {
            QueryListener(query, listener).also {
                listeners.add(it)
                it.update(first = true)
            }
        }

    private fun notifyListeners() = listeners.forEach { it.update(first = false) }
}

class FirebaseFirestoreSettings private constructor() {
    class Builder {
        fun setPersistenceEnabled(value: Boolean): Builder = this

        fun setSslEnabled(value: Boolean): Builder = this

        fun build() = FirebaseFirestoreSettings()
    }
}
