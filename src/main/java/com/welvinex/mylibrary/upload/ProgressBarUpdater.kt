package com.welvinex.mylibrary.upload

import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import com.welvinex.mylibrary.R

/**
 * Moves a progress bar step by step up to [max] (a share of 100) while the server works, slowing
 * as it nears [max]. The bar it drives can be swapped with continueProgress when a row is rebound.
 */
class ProgressBarUpdater(private var progressBar: ProgressBar, private val max: Int) {

    // A bar shows only the updater that took it last, so a row reused for another item is not
    // driven by the old item's updater.
    init {
        progressBar.setTag(R.id.progressBar, this)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var progress = 0
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            if (progress < max) {
                progress += maxOf(1, (max - progress) / 10)
                if (progressBar.getTag(R.id.progressBar) === this@ProgressBarUpdater) progressBar.progress = progress
            }
            if (progress < max) {
                handler.postDelayed(this, STEP_MS)
            } else {
                running = false
            }
        }
    }

    fun start() {
        running = true
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun continueProgress(progressBar: ProgressBar) {
        this.progressBar = progressBar
        progressBar.setTag(R.id.progressBar, this)
        progressBar.progress = progress
    }

    fun interrupt() {
        running = false
        handler.removeCallbacks(tick)
    }

    private companion object {
        const val STEP_MS = 200L
    }
}
