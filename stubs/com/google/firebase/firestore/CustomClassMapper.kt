// Part of the Cloud Firestore stand-in (com.google.firebase.firestore is not served by Maven Central):
// converts the app's values and objects to stored document values and back (toObject / set(object)).
// Stored values are: null, Boolean, Long, Double, String, Timestamp, List and Map<String, Any?>.
// Objects map through their public getters/setters and fields; @PropertyName on the field, getter or
// setter renames a property, @Exclude on any of them leaves it out. Enums are stored by name.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.concurrent.ConcurrentHashMap

internal object CustomClassMapper {
    private const val MAX_DEPTH = 500

    // ---- app value -> stored value ----

    /** A document's data: a Map or an object. FieldValue.delete() is kept only where [allowDelete]. */
    fun encodeDocument(data: Any, allowDelete: Boolean): MutableMap<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        return encode(data, allowDelete, 0) as? MutableMap<String, Any?>
            ?: throw IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: ${data.javaClass.name}")
    }

    fun encode(value: Any?, allowDelete: Boolean, depth: Int = 0): Any? {
        if (depth > MAX_DEPTH) throw IllegalArgumentException("Exceeded maximum depth of $MAX_DEPTH, which likely indicates there's an object cycle")
        return when (value) {
            // Short and Byte are turned into Long a few lines down, unlike Firestore's mapper,
            // which rejects numbers other than int, long, float and double with "Numbers of type …
            // are not supported".
            null, is String, is Boolean, is Timestamp, is DocumentReference -> value
            is FieldValue -> if (allowDelete) value else
                throw IllegalArgumentException("FieldValue.delete() can only be used with update() and set() with SetOptions.merge()")
            is Int, is Long, is Short, is Byte -> (value as Number).toLong()
            is Float, is Double -> (value as Number).toDouble()
            is Enum<*> -> value.name
            is Map<*, *> -> LinkedHashMap<String, Any?>().also { out ->
                for ((k, v) in value) {
                    if (k !is String) throw IllegalArgumentException("Maps with non-string keys are not supported")
                    out[k] = encode(v, allowDelete, depth + 1)
                }
            }
            is Collection<*> -> value.mapTo(ArrayList()) { encode(it, allowDelete, depth + 1) }
            is Char, is Array<*> -> throw IllegalArgumentException("Serializing ${value.javaClass.simpleName} is not supported")
            else -> LinkedHashMap<String, Any?>().also { out ->
                for (p in properties(value.javaClass).values) {
                    if (!p.readable) continue
                    out[p.name] = encode(p.read(value), allowDelete, depth + 1)
                }
            }
        }
    }

    // ---- stored value -> app value ----

    fun <T> toObject(data: Map<String, Any?>, valueType: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return decode(data, valueType) as T
    }

    fun decode(value: Any?, type: Type): Any? = when (type) {
        is Class<*> -> decodeClass(value, type)
        is ParameterizedType -> {
            val raw = type.rawType as Class<*>
            val args = type.actualTypeArguments
            when {
                value == null -> null
                Map::class.java.isAssignableFrom(raw) -> decodeMap(value, args[1])
                Iterable::class.java.isAssignableFrom(raw) -> decodeList(value, args[0])
                else -> decodeClass(value, raw)
            }
        }
        is WildcardType -> decode(value, type.upperBounds.firstOrNull() ?: Any::class.java)
        is TypeVariable<*> -> decode(value, Any::class.java)
        else -> throw IllegalArgumentException("Unsupported type $type")
    }

    private fun decodeMap(value: Any, valueType: Type): MutableMap<String, Any?> {
        if (value !is Map<*, *>) fail(value, "Map")
        return value.entries.associateTo(LinkedHashMap()) { (k, v) -> k as String to decode(v, valueType) }
    }

    private fun decodeList(value: Any, elementType: Type): MutableList<Any?> {
        if (value !is List<*>) fail(value, "List")
        return value.mapTo(ArrayList()) { decode(it, elementType) }
    }

    private fun decodeClass(value: Any?, cls: Class<*>): Any? {
        if (value == null) return null
        return when {
            cls == Any::class.java -> deepCopy(value)
            cls == String::class.java -> value as? String ?: fail(value, "String")
            cls == Boolean::class.javaPrimitiveType || cls == Boolean::class.javaObjectType -> value as? Boolean ?: fail(value, "boolean")
            // toInt() keeps only the low 32 bits of a Long and cuts a Double toward zero, so
            // 3000000000 gives -1294967296, unlike Firestore, which throws "Numeric value out of
            // 32-bit integer range".
            cls == Int::class.javaPrimitiveType || cls == Int::class.javaObjectType -> number(value, "int").toInt()
            cls == Long::class.javaPrimitiveType || cls == Long::class.javaObjectType -> number(value, "long").toLong()
            cls == Double::class.javaPrimitiveType || cls == Double::class.javaObjectType -> number(value, "double").toDouble()
            cls == Float::class.javaPrimitiveType || cls == Float::class.javaObjectType -> number(value, "float").toFloat()
            // Stored numbers are turned into short and byte here, unlike Firestore, which throws
            // "Deserializing values to short is not supported" (and the same for byte).
            cls == Short::class.javaPrimitiveType || cls == Short::class.javaObjectType -> number(value, "short").toShort()
            cls == Byte::class.javaPrimitiveType || cls == Byte::class.javaObjectType -> number(value, "byte").toByte()
            cls == Number::class.java -> number(value, "Number")
            cls == Timestamp::class.java -> value as? Timestamp ?: fail(value, "Timestamp")
            cls == DocumentReference::class.java -> value as? DocumentReference ?: fail(value, "DocumentReference")
            // The constant is found only by its name(), unlike Firestore, which also matches a
            // @PropertyName on an enum constant.
            cls.isEnum -> {
                val name = value as? String ?: fail(value, cls.name)
                cls.enumConstants.firstOrNull { (it as Enum<*>).name == name }
                    ?: throw RuntimeException("Could not find enum value of ${cls.name} for value \"$name\"")
            }
            Map::class.java.isAssignableFrom(cls) -> decodeMap(value, Any::class.java)
            Iterable::class.java.isAssignableFrom(cls) -> decodeList(value, Any::class.java)
            cls.isArray || cls.isInterface || Modifier.isAbstract(cls.modifiers) ->
                throw RuntimeException("Could not deserialize object. Class ${cls.name} cannot be instantiated")
            else -> toBean(value as? Map<*, *> ?: fail(value, cls.name), cls)
        }
    }

    private fun toBean(data: Map<*, *>, cls: Class<*>): Any {
        val ctor = try {
            cls.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Could not deserialize object. Class ${cls.name} does not define a no-argument constructor.")
        }
        ctor.isAccessible = true
        val obj = unwrap { ctor.newInstance() }
        val props = properties(cls)
        for ((key, v) in data) {
            // Keys that match no property are skipped without a word, unlike Firestore, which logs
            // a warning for them unless the class has @IgnoreExtraProperties, and throws when it
            // has @ThrowOnExtraProperties.
            val p = props[key] ?: continue
            if (p.writable) p.write(obj, v)
        }
        return obj
    }

    private fun number(value: Any, target: String): Number = value as? Number ?: fail(value, target)

    private fun fail(value: Any, target: String): Nothing =
        throw RuntimeException("Could not deserialize object. Failed to convert value of type ${value.javaClass.name} to $target")

    private inline fun <R> unwrap(block: () -> R): R = try {
        block()
    } catch (e: InvocationTargetException) {
        throw RuntimeException("Could not deserialize object: ${e.targetException}", e.targetException)
    }

    fun deepCopy(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, v) -> k as String to deepCopy(v) }
        is List<*> -> value.mapTo(ArrayList()) { deepCopy(it) }
        else -> value
    }

    // ---- properties of a class ----

    private class Prop(val base: String) {
        var getter: Method? = null
        var setter: Method? = null
        var field: Field? = null
        var name = base
        var excluded = false

        val readable get() = !excluded && (getter != null || field?.let { Modifier.isPublic(it.modifiers) } == true)
        val writable get() = !excluded && (setter != null ||
            field?.let { Modifier.isPublic(it.modifiers) || getter != null } == true)

        fun read(obj: Any): Any? {
            val g = getter ?: return field!!.get(obj)
            g.isAccessible = true
            return unwrap { g.invoke(obj) }
        }

        fun write(obj: Any, stored: Any?) {
            val s = setter
            if (s != null) {
                val v = decode(stored, s.genericParameterTypes[0])
                s.isAccessible = true
                if (v != null || !s.parameterTypes[0].isPrimitive) unwrap { s.invoke(obj, v) }
            } else {
                val f = field!!
                val v = decode(stored, f.genericType)
                f.isAccessible = true
                if (v != null || !f.type.isPrimitive) f.set(obj, v)
            }
        }
    }

    private val cache = ConcurrentHashMap<Class<*>, Map<String, Prop>>()

    private fun properties(cls: Class<*>): Map<String, Prop> = cache.getOrPut(cls) {
        val byBase = LinkedHashMap<String, Prop>()
        for (m in cls.methods) {
            if (Modifier.isStatic(m.modifiers) || m.isBridge || m.isSynthetic || m.declaringClass == Any::class.java) continue
            val n = m.name
            if (m.parameterCount == 0 && m.returnType != Void.TYPE) {
                val base = when {
                    n.startsWith("get") && n.length > 3 -> decapitalize(n.substring(3))
                    n.startsWith("is") && n.length > 2 &&
                        (m.returnType == Boolean::class.javaPrimitiveType || m.returnType == Boolean::class.javaObjectType) ->
                        decapitalize(n.substring(2))
                    else -> null
                }
                if (base != null) byBase.getOrPut(base) { Prop(base) }.getter = m
            } else if (m.parameterCount == 1 && n.startsWith("set") && n.length > 3) {
                val p = byBase.getOrPut(decapitalize(n.substring(3))) { Prop(decapitalize(n.substring(3))) }
                if (p.setter == null) p.setter = m
            }
        }
        var c: Class<*>? = cls
        while (c != null && c != Any::class.java) {
            for (f in c.declaredFields) {
                if (Modifier.isStatic(f.modifiers) || Modifier.isTransient(f.modifiers) || f.isSynthetic) continue
                // a Kotlin property isX has the getter isX() and the field isX
                val base = byBase.values.firstOrNull { it.getter?.name == f.name }?.base ?: f.name
                val p = byBase.getOrPut(base) { Prop(base) }
                if (p.field == null) p.field = f
            }
            c = c.superclass
        }
        val result = LinkedHashMap<String, Prop>()
        for (p in byBase.values) {
            p.name = p.getter?.let { annotation(it, PropertyName::class.java)?.value }
                ?: p.setter?.let { annotation(it, PropertyName::class.java)?.value }
                ?: p.field?.getAnnotation(PropertyName::class.java)?.value
                ?: p.base
            p.excluded = p.getter?.let { annotation(it, Exclude::class.java) } != null ||
                p.setter?.let { annotation(it, Exclude::class.java) } != null ||
                p.field?.isAnnotationPresent(Exclude::class.java) == true
            if (!p.readable && !p.writable) continue
            if (result.containsKey(p.name)) throw IllegalStateException("Found conflicting properties named ${p.name} in ${cls.name}")
            result[p.name] = p
        }
        result
    }

    /** The annotation on [m] or on a method it overrides. */
    private fun <A : Annotation> annotation(m: Method, type: Class<A>): A? {
        var c: Class<*>? = m.declaringClass
        while (c != null) {
            val found = try {
                c.getDeclaredMethod(m.name, *m.parameterTypes).getAnnotation(type)
            } catch (e: NoSuchMethodException) {
                null
            }
            if (found != null) return found
            c = c.superclass
        }
        return null
    }

    private fun decapitalize(s: String): String =
        if (s.length > 1 && s[0].isUpperCase() && s[1].isUpperCase()) s else s[0].lowercaseChar() + s.substring(1)
}
