package com.weltalia.library_base.mapper

/**
 * Declared as a fun interface so a lambda can serve as a Mapper.
 */
fun interface Mapper<I, O> {
    fun map(input: I): O
}
