package com.weltalia.library_base.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveDataExtTest {

    private data class State(val count: Int = 0, val title: String = "")

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this).apply {
            currentState = Lifecycle.State.RESUMED
        }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun observeStateDeliversOnlyChangedValuesOfItsProperty() {
        val states = MutableLiveData(State())
        val counts = mutableListOf<Int>()
        val titles = mutableListOf<String>()
        states.asLiveData().observeState(owner, State::count) { counts += it }
        observeState(states, owner, State::title) { titles += it }

        states.setState { copy(title = "a") }
        states.setState { copy(title = "a") }
        states.setState { copy(count = count + 1) }
        states.setState { copy(count = count + 1, title = "b") }

        assertEquals(listOf(0, 1, 2), counts)
        assertEquals(listOf("", "a", "b"), titles)
    }

    @Test
    fun eventsReachTheObserverOnceInOrder() {
        val events = LiveEvents<String>()
        val seen = mutableListOf<String>()
        events.setEvent("before")
        events.asLiveData().observeEvent(owner) { seen += it }

        events.setEvent("show", "dismiss")
        events.setEvent("toast")
        owner.registry.currentState = Lifecycle.State.CREATED
        owner.registry.currentState = Lifecycle.State.RESUMED

        assertEquals(listOf("show", "dismiss", "toast"), seen)
    }
}
