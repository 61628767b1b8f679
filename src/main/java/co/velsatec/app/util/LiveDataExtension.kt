package co.velsatec.app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Convenience method to only observe for one change
 */
fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
    // Observes forever, so the wrapper is removed only after a value is delivered.
    val wrapper = object: Observer<T> {
        override fun onChanged(t: T?) {
            observer.onChanged(t)
            removeObserver(this)
        }
    }

    observeForever(wrapper)
}
