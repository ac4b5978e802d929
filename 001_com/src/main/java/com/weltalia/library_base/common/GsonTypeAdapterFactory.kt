package com.weltalia.library_base.common

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Wraps every adapter so a value that fails to parse reads as null instead of failing the whole
 * document.
 */
class GsonTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T> {
        // The delegate is the next adapter after this factory, so the wrapper never wraps itself.
        val adapter = gson?.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter?, value: T) {
                adapter?.write(out, value)
            }

            override fun read(jr: JsonReader): T? {
                return try {
                    adapter?.read(jr)
                } catch (t: Throwable) {
                    // A failure can leave the reader inside the bad value; its remaining tokens
                    // are skipped so the enclosing read can go on.
                    consumeAll(jr)
                    null
                }
            }
            private fun consumeAll(jr: JsonReader) {
                val next = jr.hasNext()
                // At the end of the current array or object nothing is consumed.
                if (!next) return
                val jt: JsonToken = jr.peek()

                when (jt) {
                    JsonToken.STRING -> jr.nextString()
                    JsonToken.BEGIN_ARRAY -> {
                        jr.beginArray()
                        consumeAll(jr)
                        jr.endArray()
                    }
                    JsonToken.BEGIN_OBJECT -> {
                        jr.beginObject()
                        consumeAll(jr)
                        jr.endObject()
                    }
                    JsonToken.END_ARRAY -> jr.endArray()
                    JsonToken.END_OBJECT -> jr.endObject()
                    // Numbers are read as strings, so skipping never fails on a value out of
                    // range.
                    JsonToken.NUMBER -> jr.nextString()
                    JsonToken.BOOLEAN -> jr.nextBoolean()
                    JsonToken.NULL -> jr.nextNull()
                    JsonToken.NAME -> {
                        // A name is skipped together with the value that follows it.
                        jr.nextName()
                        consumeAll(jr)
                    }
                    else -> {}
                }
            }
        }
    }
}
