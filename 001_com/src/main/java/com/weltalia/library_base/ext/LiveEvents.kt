/*
 * LiveData of lists that batches values per observer. Each setValue appends its list to every
 * wrapper's queue and marks it pending, and the wrapper's onChanged delivers the flattened queue
 * once and then clears it. Values set while an observer is inactive are merged and delivered
 * together on its next dispatch. Observers must be added through observe or observeForever so they
 * get wrapped.
 */
package com.weltalia.library_base.ext

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class LiveEvents<T> : MutableLiveData<List<T>>() {



    private class ObserverWrapper<T>(val observer: Observer<in List<T>>) : Observer<List<T>> {

        private val pending = AtomicBoolean(false)

        private val eventList = ArrayList<List<T>>()

        override fun onChanged(t: List<T>) {
            // The flag makes delivery happen once per batch. A plain re-dispatch with no new
            // setValue, such as a lifecycle restart, delivers nothing. Setting [a] and then [b, c]
            // while stopped yields [a, b, c] on resume.
            if (pending.compareAndSet(true, false)) {
                // Taken before delivery: an event set while the observer runs stays for the next one.
                val events = eventList.flatMap { it }
                eventList.clear()
                observer.onChanged(events)
            }
        }

        fun newValue(t: List<T>?) {
            pending.set(true)
            // A null value still marks the wrapper pending, so the observer receives only earlier
            // queued items, or an empty list.
            t?.let {
                eventList += it
            }
        }

    }

    private val observers = HashSet<ObserverWrapper<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in List<T>>) {
        // A raw observer that is already registered is ignored, even under a different owner.
        observers.find { it.observer === observer } ?: let {
            ObserverWrapper(observer).also { observerWrapper ->
                observers.add(observerWrapper)
                super.observe(owner, observerWrapper)
            }
        }
    }

    @MainThread
    override fun observeForever(observer: Observer<in List<T>>) {
        observers.find { it.observer === observer } ?: let {
            ObserverWrapper(observer).also { observerWrapper ->
                observers.add(observerWrapper)
                super.observeForever(observerWrapper)
            }
        }
    }


    @MainThread
    override fun removeObserver(observer: Observer<in List<T>>) {
        // Accepts either a wrapper or the raw observer originally passed in; the raw one is
        // matched with equals.
        if (observer is ObserverWrapper<*> && observers.remove(observer)) {
            return super.removeObserver(observer)
        }
        observers.find { it.observer == observer }?.apply {
            observers.remove(this)
            super.removeObserver(this)
        }
    }

    @MainThread
    override fun setValue(t: List<T>?) {
        // The queues are filled before super.setValue because super dispatches synchronously to
        // active observers, which read their queue in onChanged.
        observers.forEach { observer: ObserverWrapper<T> ->
            observer.newValue(t)
        }
        super.setValue(t)
    }

}
