package com.weltalia.library_base.ext

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import kotlin.reflect.KProperty1

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private fun onMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/**
 * The read-only face of a view model's state or events.
 */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

/**
 * Replaces the state with reducer(state), e.g. setState { copy(isLoading = true) }. A state that
 * was never set stays unset.
 */
fun <T> MutableLiveData<T>.setState(reducer: T.() -> T) {
    value = value?.reducer()
}

@JvmName("setStateOf")
fun <T> setState(liveData: MutableLiveData<T>, reducer: T.() -> T) = liveData.setState(reducer)

/**
 * setState from any thread: the reducer runs on the main thread, after the updates posted before
 * it, so none of them is lost.
 */
fun <T> MutableLiveData<T>.setState2(reducer: T.() -> T) {
    onMain { setState(reducer) }
}

/**
 * Sends the events as one batch; each observer gets every event once.
 */
fun <T> LiveEvents<T>.setEvent(vararg values: T) {
    value = values.toList()
}

@JvmName("setEventOf")
fun <T> setEvent(liveEvents: LiveEvents<T>, vararg values: T) = liveEvents.setEvent(*values)

/**
 * setEvent from any thread.
 */
fun <T> LiveEvents<T>.setEvent2(vararg values: T) {
    val events = values.toList()
    onMain { value = events }
}

/**
 * Calls action with one property of the state, at first and then only when that property
 * changes.
 */
fun <T, A> LiveData<T>.observeState(
    lifecycleOwner: LifecycleOwner,
    prop: KProperty1<T, A>,
    action: (A) -> Unit
) {
    this.map { prop.get(it) }.distinctUntilChanged().observe(lifecycleOwner) { action(it) }
}

@JvmName("observeStateOf")
fun <T, A> observeState(
    liveData: LiveData<T>,
    lifecycleOwner: LifecycleOwner,
    prop: KProperty1<T, A>,
    action: (A) -> Unit
) = liveData.observeState(lifecycleOwner, prop, action)

/**
 * Calls action for each event of every batch, in order.
 */
fun <T> LiveData<List<T>>.observeEvent(lifecycleOwner: LifecycleOwner, action: (T) -> Unit) {
    this.observe(lifecycleOwner) { it?.forEach(action) }
}

@JvmName("observeEventOf")
fun <T> observeEvent(
    liveData: LiveData<List<T>>,
    lifecycleOwner: LifecycleOwner,
    action: (T) -> Unit
) = liveData.observeEvent(lifecycleOwner, action)
