/*
 * Crops a bitmap to exactly outWidth by outHeight with rounded corners and an optional frame.
 * transform scales the source until it covers the target, centres it through the shader's matrix,
 * fills a rounded rectangle with it and then strokes the frame on top. The corner radius is given
 * in dp and is turned into pixels with the context's display density. The three constructor values
 * are the only state, and equals, hashCode and the digest input all read every one of them.
 */
package com.vallatix.glide.transformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

/**
 * 圆角并描边: the image is centre-cropped to the target size with corners of radiusDp and a
 * borderWidth px frame in borderColor.
 */
class RoundedCornersTransform(
    private val borderWidth: Float,
    private val borderColor: Int,
    private val radiusDp: Float = 8f
) : BitmapTransformation() {

    companion object {
        private const val ID = "com.vallatix.glide.transformation.RoundedCornersTransform.1"
    }

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The result always has the requested size, whatever the source's shape, unlike a crop
        // based on the shorter side.
        val result = pool[outWidth, outHeight, Bitmap.Config.ARGB_8888]
        setCanvasBitmapDensity(toTransform, result)
        // centre crop: scale to cover the target, then centre
        val scale = maxOf(outWidth / toTransform.width.toFloat(), outHeight / toTransform.height.toFloat())
        val matrix = Matrix().apply {
            setScale(scale, scale)
            // Example: a 100x50 source for a 200x200 target gives scale max(2, 4) = 4, so 400x200,
            // shifted by (-100, 0) to keep the middle.
            postTranslate((outWidth - toTransform.width * scale) / 2f, (outHeight - toTransform.height * scale) / 2f)
        }
        val shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader }
        // With 8dp on a density-3 screen the radius is 24px; borderWidth, by contrast, is used as
        // raw pixels.
        val radius = radiusDp * context.resources.displayMetrics.density
        val canvas = Canvas(result)
        canvas.drawRoundRect(RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat()), radius, radius, paint)
        if (borderWidth > 0) {
            // Insetting the rectangle by half the stroke keeps the whole frame inside the bitmap:
            // width 4 puts the path 2px in from each edge.
            val half = borderWidth / 2
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = borderColor
                strokeWidth = borderWidth
            }
            canvas.drawRoundRect(RectF(half, half, outWidth - half, outHeight - half), radius, radius, borderPaint)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // radiusDp is part of the key too, so two transforms that differ only in their corners do
        // not share a cached result.
        messageDigest.update((ID + borderWidth + borderColor + radiusDp).toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransform && other.borderWidth == borderWidth &&
            other.borderColor == borderColor && other.radiusDp == radiusDp
    }

    override fun hashCode(): Int {
        return ID.hashCode() + borderWidth.hashCode() * 31 + borderColor * 17 + radiusDp.hashCode()
    }
}
