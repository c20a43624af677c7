/*
 * VideoView that keeps the source video's aspect ratio by deriving its height from the available
 * width, once setVideoSize has given nonzero dimensions.
 */
package com.vallatix.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

class AspectRatioVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : VideoView(context, attrs) {

    private var videoW = 0
    private var videoH = 0

    fun setVideoSize(width: Int, height: Int) {
        videoW = width
        videoH = height
        requestLayout() // 更新后重新测量
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)

        // Example: width 1080 and video 640x360 give ratio 1.69 and height 607; at width 1080 with
        // video 320x240 the ratio exceeds 2, so it measures at 320x240.
        if (videoW > 0 && videoH > 0) {
            val ratio = width.toFloat() / videoW
            if(ratio > 2f) {
                setMeasuredDimension(videoW, videoH)
            } else {
                val height = (ratio * videoH).toInt()
                setMeasuredDimension(width, height)
            }

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
