/*
 * Tints a bitmap. transform copies the source into a pooled bitmap of the same size and config and
 * then paints color over the whole of it. equals, hashCode and the digest input all depend on
 * color alone.
 */
package com.vallatix.glide.transformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

/**
 * 遮罩: paints color (with its alpha) over the whole image.
 */
class ColorOverlayTransformation(private val color: Int) : BitmapTransformation() {

    companion object {
        private const val ID = "com.vallatix.glide.transformation.ColorOverlayTransformation.1"
    }

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // A source whose config is null is copied into an ARGB_8888 bitmap.
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        val bitmap = pool[toTransform.width, toTransform.height, config]
        setCanvasBitmapDensity(toTransform, bitmap)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        // drawColor blends with SRC_OVER, so the colour's alpha sets the strength: 0x80000000
        // darkens each pixel by about half, while a fully opaque colour hides the image.
        canvas.drawColor(color)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + color).toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return other is ColorOverlayTransformation && other.color == color
    }

    override fun hashCode(): Int {
        return ID.hashCode() + color * 10
    }
}
