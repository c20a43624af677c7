/*
 * Delivers each set value at most once. setValue raises mPending, and each observer's wrapper
 * passes a value on only if it can flip mPending from true to false. With several observers, only
 * the first wrapper dispatched after a set receives the value, hence the warning in observe.
 * mWrappers maps each caller's observer to its wrapper so removeObserver can unregister the
 * wrapper LiveData actually holds.
 */
package com.vallatix.framework.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.vallatix.framework.log.LogUtil
import java.util.concurrent.atomic.AtomicBoolean

private const val TAG = "SingleLiveData"

/**
 * 单次有效数据
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    private val mWrappers = HashMap<Observer<in T>, Observer<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Counts only observers active at this moment, so an inactive earlier registration
        // triggers no warning.
        if (hasActiveObservers()) LogUtil.w(
            TAG,
            "Multiple observers registered but only one will be notified of changes."
        )
        // Because mPending is false after a delivery, the replay a wrapper gets on becoming active
        // again is dropped.
        val wrapper = Observer<T> { value ->
            if (mPending.compareAndSet(true, false)) observer.onChanged(value)
        }
        mWrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Falls back to the given observer itself when it is not a key, so it can still be removed
        // directly.
        val wrapper: Observer<in T> = mWrappers.remove(observer) ?: observer
        // Also drops any entry whose wrapper is the given observer, for calls made with the
        // wrapper itself.
        mWrappers.values.remove(observer)
        super.removeObserver(wrapper)
    }

    @MainThread
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    @MainThread
    fun call() {
        // Emits null as a one-shot signal, with no payload.
        setValue(null)
    }

    companion object {
        private const val TAG = "SingleLiveData"
    }
}
