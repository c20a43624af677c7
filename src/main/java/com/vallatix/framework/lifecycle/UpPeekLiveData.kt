/*
 * Extends LiveData with a version counter so observers can skip values set before they subscribed.
 * Each setValue bumps mCurrentVersion. Registering an UpFlowObserver through observe or
 * observeForever snapshots the current version. onChanged then forwards to onNext only once the
 * version has moved past that snapshot. As a result, the value replayed to a new observer is
 * swallowed, and only later setValue calls reach onNext.
 */
package com.vallatix.framework.lifecycle

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicInteger

class UpPeekLiveData<T> : LiveData<T> {
    /**
     * Starts at -1, so a value passed to the constructor leaves it at -1 and the first setValue
     * makes it 0.
     */
    private val mCurrentVersion = AtomicInteger(-1)

    constructor() : super()

    constructor(value: T) : super(value)

    public override fun postValue(value: T?) {
        super.postValue(value)
    }

    @MainThread
    public override fun setValue(value: T) {
        mCurrentVersion.getAndIncrement()
        super.setValue(value)
    }

    val lastVersion: Int get() = mCurrentVersion.get()

    fun observe(owner: LifecycleOwner, observer: UpFlowObserver<in T>) {
        observer.setTarget(this)
        super.observe(owner, observer)
    }

    fun observeForever(observer: UpFlowObserver<in T>) {
        observer.setTarget(this)
        super.observeForever(observer)
    }

    override fun removeObserver(observer: Observer<in T>) {
        (observer as? UpFlowObserver<*>)?.setTarget(null)
        super.removeObserver(observer)
    }

    abstract class UpFlowObserver<T> : Observer<T> {
        private var target: UpPeekLiveData<*>? = null
        private var version: Int = -1

        override fun onChanged(t: T) {
            // A missing target yields -1, which never exceeds version, so nothing is forwarded.
            val lastVersion: Int = target?.lastVersion ?: -1
            // Example: counter is 2 at registration, so version is 2; the replay sees 2 > 2 and is
            // skipped, and the next setValue makes 3, which is forwarded and stored.
            if (lastVersion > version) {
                version = lastVersion
                onNext(t)
            }
        }

        abstract fun onNext(t: T?)

        fun setTarget(liveData: UpPeekLiveData<*>?) {
            target = liveData
            target?.let {
                version = it.lastVersion
            }
        }
    }
}
