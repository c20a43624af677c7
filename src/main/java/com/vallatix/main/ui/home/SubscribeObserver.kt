package com.vallatix.main.ui.home

import androidx.lifecycle.Observer

/**
 * Adapts a function to an [Observer]; two adapters are equal when they wrap the same function.
 */
class SubscribeObserver<T>(
    private var function: (T) -> Unit,
) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Equality follows the wrapped function, so adapters around one lambda instance match.
     */
    override fun equals(other: Any?): Boolean =
        other is SubscribeObserver<*> && function == other.function

    /**
     * Hash follows the function too, keeping it consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
