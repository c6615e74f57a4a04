// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.core.internal.data.model


import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import org.json.JSONArray
import org.json.JSONObject

/** Writes each instance field under its own name with org.json, and reads it back the same way. */
open class ReflectSerializer<T>(private val type: Class<T>) : ModelObject.Serializer<T> {

    private fun fields(c: Class<*>): List<Field> {
        val out = ArrayList<Field>()
        var k: Class<*>? = c
        while (k != null && k != Any::class.java && k != ModelObject::class.java) {
            k.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }.forEach {
                it.isAccessible = true
                out.add(it)
            }
            k = k.superclass
        }
        return out
    }

    override fun serialize(modelObject: T): JSONObject {
        val json = JSONObject()
        if (modelObject == null) return json
        for (f in fields(modelObject!!::class.java)) json.putOpt(f.name, toJson(f.get(modelObject)))
        return json
    }

    private fun toJson(v: Any?): Any? = when (v) {
        null -> null
        is ModelObject -> ReflectSerializer(v.javaClass).serialize(v)
        is Collection<*> -> JSONArray().also { a -> v.forEach { a.put(toJson(it) ?: JSONObject.NULL) } }
        is Enum<*> -> v.name
        else -> v
    }

    override fun deserialize(jsonObject: JSONObject): T {
        val obj = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        for (f in fields(type)) {
            if (!jsonObject.has(f.name) || jsonObject.isNull(f.name)) continue
            val v = fromJson(jsonObject.get(f.name), f.type, f.genericType) ?: continue
            try { f.set(obj, v) } catch (e: IllegalArgumentException) { }
        }
        return obj
    }

    @Suppress("UNCHECKED_CAST")
    private fun fromJson(v: Any?, t: Class<*>, g: java.lang.reflect.Type?): Any? = when {
        v == null || v == JSONObject.NULL -> null
        ModelObject::class.java.isAssignableFrom(t) && v is JSONObject && !Modifier.isAbstract(t.modifiers) ->
            ReflectSerializer(t).deserialize(v)
        List::class.java.isAssignableFrom(t) && v is JSONArray -> {
            val el = (g as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
            val ec = (el as? Class<*>) ?: ((el as? java.lang.reflect.WildcardType)?.upperBounds?.firstOrNull() as? Class<*>) ?: Any::class.java
            (0 until v.length()).map { fromJson(v.get(it), ec, null) }
        }
        t == String::class.java -> v.toString()
        (t == java.lang.Long::class.java || t == Long::class.javaPrimitiveType) && v is Number -> v.toLong()
        (t == java.lang.Integer::class.java || t == Int::class.javaPrimitiveType) && v is Number -> v.toInt()
        (t == java.lang.Boolean::class.java || t == Boolean::class.javaPrimitiveType) && v is Boolean -> v
        t.isInstance(v) -> v
        else -> null
    }
}
