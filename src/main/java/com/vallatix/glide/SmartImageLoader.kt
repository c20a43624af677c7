/*
 * Loads remote images into ImageViews through Glide, choosing an animated-GIF request or a bitmap
 * request from the URL suffix. Blank URLs skip Glide and show a placeholder resource. For non-GIF
 * URLs, loadAvatar and the sized loadImage append an OSS image-processing query that resizes to a
 * pixel width and converts to WebP at quality 85. GIFs load unchanged and cache only the source
 * data (DATA), while bitmaps cache both source and transformed results (ALL). One loadImage
 * overload reads its URL from the view's tag instead of a parameter.
 */
package com.vallatix.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.vallatix.framework.ext.dp2px

object SmartImageLoader {

    /**
     * 加载头像（自动适配OSS缩略图，默认46dp，圆形裁剪）
     */
    fun loadAvatar(
        context: Context,
        imageView: ImageView,
        url: String?,
        sizeDp: Int = 46,
        placeholderRes: Int = R.mipmap.glide_default_img,
        errorRes: Int = R.mipmap.glide_default_img,
    ) {
        // Null, empty or whitespace-only URLs show placeholderRes directly and start no Glide
        // request.
        if (url.isNullOrBlank()) {
            imageView.setImageResource(placeholderRes)
            return
        }

        // dp 转 px
        val sizePx = (sizeDp * context.resources.displayMetrics.density).toInt()
        // The suffix check ignores case but looks at the end of the whole string, so "a.GIF"
        // counts as a GIF while "a.gif?v=1" takes the bitmap path.
        val isGif = url.lowercase().endsWith(".gif")

        // 构造额外选项
        val options = RequestOptions()
            .override(sizePx, sizePx)
            .placeholder(placeholderRes)
            .error(errorRes)
            .transform(CircleCrop())  // 圆形裁剪
            .dontAnimate()           // 取消渐变动画

        if (isGif) {
            Glide.with(context)
                .asGif()
                .load(url)  // GIF 不加 OSS 参数
                .apply(options.diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(imageView)
        } else {
            // The separator keeps any existing query: "p.jpg" becomes "p.jpg?x-oss-process=...",
            // and "p.jpg?t=1" becomes "p.jpg?t=1&x-oss-process=...". At density 3.0 the default
            // 46dp gives w_138, truncated by toInt.
            val thumbUrl = "$url${if ('?' in url) "&" else "?"}x-oss-process=image/resize,m_lfit,w_${sizePx}/format,webp/quality,Q_85"
            Glide.with(context)
                .asBitmap()
                .load(thumbUrl)
                .apply(options.diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView)
        }
    }

    /**
     * 从 View 标签（tag）中获取图片 URL
     * @param imageView 目标 ImageView
     * @param requestOptions 用户传入的 RequestOptions，可带 transform、override 等
     * @param placeholderRes 占位图资源 ID
     */
    fun loadImage(
        imageView: ImageView,
        requestOptions: RequestOptions,
        placeholderRes: Int = R.mipmap.glide_default_img
    ) {

        val context = imageView.context
        // The tag's toString() is used as the URL, so any non-null tag object becomes the load
        // target. This overload adds no OSS resize query.
        val url: String? = imageView.tag?.toString() // 从 tag 取 url

        if (url.isNullOrBlank()) {
            imageView.setImageResource(placeholderRes)
            return
        }

        val isGif = url.lowercase().endsWith(".gif")

        // 使用用户传入的 requestOptions，追加占位图和错误图
        val options = requestOptions
            .placeholder(placeholderRes)
            .error(placeholderRes)

        if (isGif) {
            Glide.with(context)
                .asGif()
                .load(url)
                .apply(options.diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(imageView)
        } else {
            Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options.diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView)
        }

    }

    /**
     * 通用图片加载
     * @param requestOptions 外部传入的 RequestOptions
     * @param sizeDp         用于 OSS 缩略图尺寸
     * @param placeholderRes 占位图
     */
    fun loadImage(
        imageView: ImageView,
        url: String?,
        requestOptions: RequestOptions,
        sizeDp: Int = 46,
        placeholderRes: Int = R.mipmap.glide_default_img,
    ) {
        val context = imageView.context
        if (url.isNullOrBlank()) {
            imageView.setImageResource(placeholderRes)
            return
        }

        val isGif = url.lowercase().endsWith(".gif")


        val options = requestOptions
            .placeholder(placeholderRes)
            .error(placeholderRes)

        if (isGif) {
            Glide.with(context)
                .asGif()
                .load(url)  // GIF保持原样
                .apply(options.diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(imageView)
        } else {
            // OSS 缩略图处理：宽度为 sizeDp 转换后的像素值
            val size4x = sizeDp.dp2px()
            // This builds the same query as loadAvatar, but the width comes from sizeDp.dp2px()
            // rather than from multiplying by the display density here.
            val resizedUrl = "$url${if ('?' in url) "&" else "?"}x-oss-process=image/resize,m_lfit,w_$size4x/format,webp/quality,Q_85"

            Glide.with(context)
                .asBitmap()
                .load(resizedUrl)
                .apply(options.diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView)
        }
    }

}
