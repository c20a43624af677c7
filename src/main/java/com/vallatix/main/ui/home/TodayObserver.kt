package com.vallatix.main.ui.home

import androidx.lifecycle.Observer

/**
 * Adapts a function to an [Observer]; two adapters are equal when they wrap the same function.
 */
class TodayObserver<T>(
    private var function: (T) -> Unit,
) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality follows the wrapped function instance, so matching adapters count as one observer.
     */
    override fun equals(other: Any?): Boolean =
        other is TodayObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
