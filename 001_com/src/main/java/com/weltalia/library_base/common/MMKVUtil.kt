/*
 * Stores key-value data in a multi-process MMKV instance named "InterProcessKV", keeping
 * primitives, strings and byte arrays natively and other objects as Gson JSON strings. initialize
 * must run first, because it sets both the store and the Gson field. Before that, put, get,
 * removeKey and clearAll do nothing or return the default, while putObj, getObj and getList throw
 * on their non-null assertions. putObj writes JSON that getObj parses into one bean and getList
 * parses into a list.
 */
package com.weltalia.library_base.common

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

object MMKVUtil {
    private var mmkv: MMKV? = null
    private var gson: Gson? = null
    private const val TAG = "MMKVUtil"

    @JvmStatic
    fun initialize(context: Context) {
        Logcat.e(TAG, "init mmkv root:" + MMKV.initialize(context))
        MMKVUtil.mmkv = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE)
        gson = Gson()
    }

    /**
     * Values of any type other than the seven listed are dropped without error, so objects must go
     * through putObj instead.
     */
    fun put(key: String, value: Any) {
        when (value) {
            is Int -> {
                mmkv?.encode(key, value)
            }
            is Boolean -> {
                mmkv?.encode(key, value)
            }
            is Long -> {
                mmkv?.encode(key, value)
            }
            is Float -> {
                mmkv?.encode(key, value)
            }
            is Double -> {
                mmkv?.encode(key, value)
            }
            is String -> {
                mmkv?.encode(key, value)
            }
            is ByteArray -> {
                mmkv?.encode(key, value)
            }
            else -> {
            }
        }
    }

    /** Returns the stored value for [key], or [value] when it is missing or the type is unsupported. */
    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    fun <T> get(key: String, value: T): T {
        // Each decode call receives value as its default, and value's runtime type also picks the
        // branch: get("count", 0) takes the Int branch and returns 0 when the key is absent.
        return when (value) {
            is Int -> mmkv?.decodeInt(key, value) ?: return value
            is Boolean -> mmkv?.decodeBool(key, value) ?: return value
            is Long -> mmkv?.decodeLong(key, value) ?: return value
            is Float -> mmkv?.decodeFloat(key, value) ?: return value
            is Double -> mmkv?.decodeDouble(key, value) ?: return value
            is String -> mmkv?.decodeString(key, value) ?: return value
            is ByteArray -> mmkv?.decodeBytes(key, value) ?: return value
            else -> value
        } as T
    }

    fun removeKey(key: String) {
        mmkv?.removeValueForKey(key)
    }

    fun clearAll() {
        mmkv?.clearAll()
    }

    fun putObj(key: String, any: Any) {
        mmkv?.encode(key, toJsonString(any))
    }

    fun <T> getObj(key: String?, clazz: Class<T>?): T? {
        // The assertions assume initialize has run; the stored string is parsed by stringToBean,
        // which returns null on malformed JSON.
        val json: String = mmkv!!.decodeString(key, "")!!
        return stringToBean(json, clazz)
    }

    fun <T> getList(key: String?, clazz: Class<T>?): List<T>? {
        val json: String = mmkv!!.decodeString(key, "")!!
        return stringToList(json, clazz)
    }

    private fun <T> stringToBean(string: String?, clazz: Class<T>?): T? {
        var value: T? = null
        try {
            value = gson!!.fromJson(string, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            Logcat.e(TAG, "json解析错误 ${e.message}")
        }
        return value
    }

    private fun <T> stringToList(string: String?, clazz: Class<T>?): List<T>? {
        var value: List<T>? = null
        try {
            // Builds the runtime type List<clazz>, since the erased T cannot be named directly;
            // for example, clazz = User::class.java gives List<User>.
            val type: Type = TypeToken.getParameterized(MutableList::class.java, clazz).type
            value = gson!!.fromJson<List<T>>(string, type)
        } catch (e: Exception) {
            e.printStackTrace()
            Logcat.e(TAG, "json解析错误 ${e.message}")
        }
        // Parse failures and null results become an empty ArrayList, so this never returns null.
        return value ?: ArrayList()
    }

    private fun toJsonString(any: Any): String {
        return gson!!.toJson(any)
    }

}
