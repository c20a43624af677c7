/*
 * Crops a bitmap to a circle and can draw a ring around its edge. transform paints the source
 * through a BitmapShader onto a square bitmap taken from the pool, whose side is the shorter side
 * of the source, and then strokes the ring on top. The two constructor values are the only state.
 * equals, hashCode and updateDiskCacheKey all read both of them, so any new field must be added to
 * all three.
 */
package com.vallatix.glide.transformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

/**
 * 圆形裁剪并描边: the image is centre-cropped into a circle of the smaller side, with a ring of
 * borderWidth px in borderColor on its edge.
 */
class CircleBorderTransform(private val borderWidth: Float, private val borderColor: Int) :
    BitmapTransformation() {

    /**
     * ID starts both the digest input and the hash, so changing it changes every key this class
     * produces.
     */
    companion object {
        private const val ID = "com.vallatix.glide.transformation.CircleBorderTransform.1"
    }

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // outWidth and outHeight are not read here: a 300x200 source always gives a 200x200
        // result.
        val size = minOf(toTransform.width, toTransform.height)
        val result = pool[size, size, Bitmap.Config.ARGB_8888]
        setCanvasBitmapDensity(toTransform, result)
        val matrix = Matrix().apply {
            // Centres the source on the square: 300x200 is shifted by (-50, 0), so the middle 200
            // columns fill the circle.
            setTranslate((size - toTransform.width) / 2f, (size - toTransform.height) / 2f)
        }
        val shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader }
        val canvas = Canvas(result)
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        // A width of zero or below skips the ring and leaves only the cropped circle.
        if (borderWidth > 0) {
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = borderColor
                strokeWidth = borderWidth
            }
            // A stroke straddles its path, so the radius r - borderWidth/2 keeps the ring inside
            // the bitmap: size 200 and width 4 give r 100 and a path at 98, so the ring covers 96
            // to 100.
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + borderWidth + borderColor).toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return other is CircleBorderTransform && other.borderWidth == borderWidth && other.borderColor == borderColor
    }

    override fun hashCode(): Int {
        return ID.hashCode() + borderWidth.hashCode() * 31 + borderColor
    }
}
