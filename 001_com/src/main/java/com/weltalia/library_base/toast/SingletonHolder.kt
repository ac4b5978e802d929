/*
 * Uses double-checked locking: the volatile read skips the lock once set, and the recheck inside
 * synchronized stops racing threads from each creating one.
 */
package com.weltalia.library_base.toast

/**
 * Lazily creates a single instance from the first argument passed to [getInstance].
 */
open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // Dropping the creator lets it be collected; arguments to later calls are ignored.
                creator = null
                created
            }
        }
    }
}
