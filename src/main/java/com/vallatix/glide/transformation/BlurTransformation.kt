/*
 * Glide bitmap transformation that shrinks the input by an integer sampling factor and then blurs
 * the smaller copy. It tries RSBlur first and falls back to FastBlur if that throws. The radius
 * and sampling pair is the only state. That pair feeds the disk cache key, equals and hashCode, so
 * instances with the same pair share cached results.
 */
package com.vallatix.glide.transformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.vallatix.glide.blur.FastBlur
import com.vallatix.glide.blur.RSBlur
import java.security.MessageDigest

/**
 * 高斯模糊，可以指定模糊半径和缩放
 *
 * @property radius Int
 * @property sampling Int
 */
class BlurTransformation @JvmOverloads constructor(
    private val radius: Int = MAX_RADIUS,
    private val sampling: Int = DEFAULT_DOWN_SAMPLING
) : BitmapTransformation() {

    companion object {
        // 磁盘缓存相关
        private const val ID = "com.vallatix.glide.transformation.BlurTransformation.1"
        private const val VERSION = 1

        // 默认最大半径
        private const val MAX_RADIUS = 25

        // 默认缩放倍数
        private const val DEFAULT_DOWN_SAMPLING = 1
    }

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {

        // 输入图
        val width = toTransform.width
        val height = toTransform.height

        // 缩放后的大小
        val scaledWidth = width / sampling
        // Integer division truncates: with sampling 2 a 1001x601 source gives 500x300. A sampling
        // of 0 throws ArithmeticException. outWidth and outHeight are not used, so the result
        // keeps this reduced size.
        val scaledHeight = height / sampling

        // 初始化 bitmap 画布
        val bitmap = pool[scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888]
        setCanvasBitmapDensity(toTransform, bitmap)

        // 绘制图片
        val canvas = Canvas(bitmap)
        // The canvas is scaled by 1/sampling, so drawing the full source at the origin fills the
        // smaller bitmap. For example, 800x600 with sampling 4 lands in 200x150.
        canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
        val paint = Paint()
        // Bitmap filtering smooths the downscale, so the image is less blocky before the blur.
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        /**
         *  利用 RenderScript 实现高斯模糊，
         *  失败时改用 FastBlur 实现高斯模糊
         */
        try {
            // Any exception from the RenderScript path, not only an unsupported device, sends the
            // same bitmap to FastBlur instead.
            return RSBlur.blur(context, bitmap, radius)
        } catch (ex: Exception) {
            return FastBlur.blur(bitmap, radius, true)
        }

    }

    /**
     *  生成磁盘缓存 key
     * @param messageDigest
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // 创建缓存 key
        val data = ID + radius + sampling
        // Radius and sampling are appended as plain decimals after ID, so each pair gives a
        // different key string, matching what equals compares.
        messageDigest.update(data.toByteArray(Key.CHARSET))
    }

    override fun toString(): String {
        return "BlurTransformation(radius=$radius, sampling=$sampling)"
    }

    /**
     *  判断 transformation 相等
     * @param other Any?
     * @return Boolean
     */
    override fun equals(other: Any?): Boolean {
        if (other is BlurTransformation) {
            return other.radius == radius && other.sampling == sampling
        }
        return false
    }

    override fun hashCode(): Int {
        // Equal pairs always give equal hashes, as equals needs. For radius 25 and sampling 1 this
        // is -1847453016 + 25000 + 10.
        return -1847453016 + radius * 1000 + sampling * 10
    }

}
