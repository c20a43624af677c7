/*
 * Wraps a one-argument Kotlin function as a LiveData Observer that passes each changed value
 * straight to that function.
 */
package com.vallatix.main.ui.article

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class ArticleDetailObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter)
            return false

        // Equality and hashCode both come from the wrapped function, so two adapters around one
        // function instance compare equal.
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
