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

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) LogUtil.w(
            TAG,
            "Multiple observers registered but only one will be notified of changes."
        )
        // The first observer to clear the pending flag gets the value. Other observers and later
        // re-subscriptions do not.
        super.observe(owner) { value ->
            if (mPending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    @MainThread
    fun call() {
        // Fires an event that carries no data. Observers receive null.
        setValue(null)
    }

    companion object {
        private const val TAG = "SingleLiveData"
    }
}
