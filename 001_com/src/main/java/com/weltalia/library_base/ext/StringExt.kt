package com.weltalia.library_base.ext

import java.security.MessageDigest

/**
 * MD5 of the UTF-8 bytes as 32 lower-case hex digits; passwords are sent to the user service in
 * this form.
 */
fun String.encodeMD5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }

@JvmName("encodeMD5Of")
fun encodeMD5(text: String): String = text.encodeMD5()
