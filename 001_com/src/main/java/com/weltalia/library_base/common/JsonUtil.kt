/*
 * Extension helpers convert values to JSON and back using a new Gson instance on each call;
 * parsing returns null instead of throwing on malformed input.
 */
package com.weltalia.library_base.common

import android.os.Parcelable
import com.google.gson.Gson
import java.io.Serializable

fun Parcelable.toJson(): String {
    return Gson().toJson(this)
}

fun Serializable.toJson(): String {
    return Gson().toJson(this)
}

fun Any.toJson(): String {
    return Gson().toJson(this)
}

inline fun <reified T> String.fromJson(): T? =
    try {
        Gson().fromJson(this, T::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
