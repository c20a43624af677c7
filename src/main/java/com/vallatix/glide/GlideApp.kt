/*
 * Kotlin extension functions on ImageView that start Glide loads of URLs, files or resource ids,
 * each with its own placeholder, caching and transformation choices. Each extension function first
 * returns early when ActivityManager.isActivityDestroy is true for the view's context, then builds
 * one request chain ending in into(this) or a custom target. Most of them wrap the request in
 * try/catch, so exceptions thrown while building it do not reach the caller. The top-level
 * setMaskView carries @JvmName because its JVM signature would otherwise clash with the
 * ImageView.setMaskView extension, whose receiver compiles to the same first parameter.
 */
package com.vallatix.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.vallatix.framework.manager.ActivityManager
import com.vallatix.framework.manager.AppManager
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.glide.transformation.CircleBorderTransform
import com.vallatix.glide.transformation.ColorOverlayTransformation
import com.vallatix.glide.transformation.RoundedCornersTransform
import java.io.File

fun ImageView.setUrl(
    url: String?, placeholderId: Int, errorImgId: Int
) {
    // Any exception from Glide.with or the request builder ends here as a printed stack trace, so
    // the caller goes on.
    try {
        //Activity已经销毁,则不加载图片
        if (ActivityManager.isActivityDestroy(context)) {
            return
        }
        // RESOURCE keeps the decoded and transformed result on disk, so a repeat load of the same
        // URL at the same size skips decoding; memory caching stays on.
        Glide.with(context)
            .load(url)
            .placeholder(placeholderId)
            .error(errorImgId)
            .skipMemoryCache(false)
            .diskCacheStrategy(
                DiskCacheStrategy.RESOURCE
            )
            .into(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun ImageView.loadFile(file: File?) {
    try {
        //Activity已经销毁,则不加载图片
        if (ActivityManager.isActivityDestroy(context)) {
            return
        }

        // circleCropTransform crops to a circle, and with RESOURCE caching it is the cropped
        // bitmap that is stored.
        val options = RequestOptions.circleCropTransform()
        Glide.with(context).load(file)
            .placeholder(R.mipmap.glide_default_img)
            .error(R.mipmap.glide_default_img)
            .skipMemoryCache(false)
            .diskCacheStrategy(
                DiskCacheStrategy.RESOURCE
            )
            .apply(options)
            .into(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

fun ImageView.loadFile(loadImageId: Int?, placeholderId: Int) {
    try {
        //Activity已经销毁,则不加载图片
        if (ActivityManager.isActivityDestroy(context)) {
            return
        }

        val options = RequestOptions.circleCropTransform()
        // A resource id is read from the app package on each load, and NONE writes nothing to disk
        // cache.
        Glide.with(context).load(loadImageId)
            .placeholder(placeholderId)
            .error(placeholderId)
            .skipMemoryCache(false)
            .diskCacheStrategy(
                DiskCacheStrategy.NONE
            )
            .apply(options)
            .into(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

fun ImageView.setUrlNoCache(
    url: String?
) {
    //Activity已经销毁,则不加载图片
    if (ActivityManager.isActivityDestroy(context)) {
        return
    }
    // Both memory and disk cache are bypassed, so every call fetches the URL again; HIGH priority
    // orders it ahead of normal requests in Glide's queue.
    Glide.with(context)
        .load(url)
        .placeholder(R.mipmap.glide_default_img)
        .error(R.mipmap.glide_default_img)
        .priority(Priority.HIGH)
        .skipMemoryCache(true)
        .diskCacheStrategy(
            DiskCacheStrategy.NONE
        )
        .into(this)
}


fun ImageView.setUrlCircle(
    url: String?
) {
    try {
        //Activity已经销毁,则不加载图片
        if (ActivityManager.isActivityDestroy(context)) {
            return
        }
        val options = RequestOptions.circleCropTransform()
        Glide.with(context)
            .load(url)
            .placeholder(R.mipmap.glide_default_img)
            .error(R.mipmap.glide_default_img)
            .skipMemoryCache(false)
            .diskCacheStrategy(
                DiskCacheStrategy.RESOURCE
            )
            .apply(options)
            .into(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

fun ImageView.setUrlCircle(
    url: String?,
    placeholder: Int
) {
    try {
        //Activity已经销毁,则不加载图片
        if (ActivityManager.isActivityDestroy(context)) {
            return
        }
        // The caller's placeholder id doubles as the error image.
        val options = RequestOptions.circleCropTransform()
        Glide.with(context)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .skipMemoryCache(false)
            .diskCacheStrategy(
                DiskCacheStrategy.RESOURCE
            )
            .apply(options)
            .into(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}


//圆形边框Transform
fun ImageView.setUrlCircleBorder(
    url: String?,
    borderWidth: Float,
    borderColor: Int
) {
    try {
        //Activity已经销毁,则不加载图片
        if (ActivityManager.isActivityDestroy(context)) {
            return
        }
        // CircleBorderTransform is the only transformation here, so no center crop runs before the
        // border is drawn.
        Glide.with(context)
            .load(url)
            .placeholder(R.mipmap.glide_default_img)
            .error(R.mipmap.glide_default_img)
            .skipMemoryCache(false)
            .diskCacheStrategy(
                DiskCacheStrategy.RESOURCE
            )
            .transform(CircleBorderTransform(borderWidth, borderColor))
            .into(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

//圆角边框Transform
fun ImageView.setUrlRoundedCornersBorder(
    url: String?,
    borderWidth: Float,
    borderColor: Int
) {
    try {
        //Activity已经销毁,则不加载图片
        if (ActivityManager.isActivityDestroy(context)) {
            return
        }
        // RoundedCornersTransform takes the same width and color arguments as the circle variant,
        // and the cache holds its output.
        Glide.with(context)
            .load(url)
            .placeholder(R.mipmap.glide_default_img)
            .error(R.mipmap.glide_default_img)
            .skipMemoryCache(false)
            .diskCacheStrategy(
                DiskCacheStrategy.RESOURCE
            )
            .transform(RoundedCornersTransform(borderWidth, borderColor))
            .into(this)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

fun ImageView.setUrlRound(
    url: String?,
    radius: Int = 10
) {
    try {
        //Activity已经销毁,则不加载图片
        if (ActivityManager.isActivityDestroy(context)) {
            return
        }
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped bitmap;
        // radius is passed unconverted, in pixels, so the default 10 means 10 px.
        Glide.with(context)
            .load(url)
            .placeholder(R.mipmap.glide_default_img)
            .error(R.mipmap.glide_default_img)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //缓存裁剪之后的图片到磁盘
            .transform(CenterCrop(), RoundedCorners(radius))
            .into(this)

    } catch (e: Exception) {
        e.printStackTrace()
    }

}

fun ImageView.setUrlErrorIcon(
    url: String?, errorRes: Int
) {
    //Activity已经销毁,则不加载图片
    if (ActivityManager.isActivityDestroy(context)) {
        return
    }
    // errorRes is shown both while loading and on failure, and neither memory nor disk cache is
    // used.
    Glide.with(context)
        .load(url)
        .placeholder(errorRes)
        .error(errorRes)
        .priority(Priority.HIGH)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(this)
}


fun ImageView.setUrlAsBitmap(url: String?, callBack: (Bitmap) -> Unit) {
    //Activity已经销毁,则不加载图片
    if (ActivityManager.isActivityDestroy(context)) {
        return
    }
    // asBitmap makes the result a Bitmap the callback can take; since the target is not the view,
    // onResourceReady sets the bitmap on the view itself and then hands the same bitmap to
    // callBack.
    Glide.with(context).asBitmap()
        .load(url)
        .placeholder(R.mipmap.glide_default_img)
        .error(R.mipmap.glide_default_img)
        .into(object : SimpleTarget<Bitmap>() {

            override fun onResourceReady(
                resource: Bitmap, transition: Transition<in Bitmap>?
            ) {
                setImageBitmap(resource)
                callBack(resource)
            }
        })

}

//加载GIF图片
fun ImageView.setUrlGif(url: String?) {
    //Activity已经销毁,则不加载图片
    if (ActivityManager.isActivityDestroy(context)) {
        return
    }
    // asGif decodes only GIF data, so a source of another kind ends in the error image; memory
    // cache is skipped, but DATA keeps the downloaded bytes on disk so a later load decodes from
    // disk rather than fetching again.
    Glide.with(context)
        .asGif()
        .load(url)
        .skipMemoryCache(true)
        .diskCacheStrategy(
            DiskCacheStrategy.DATA // 只缓存原始图片
        )
        .placeholder(R.mipmap.glide_default_img)
        .error(R.mipmap.glide_default_img)
        .into(this)
}

/**
 * setMaskView in the form FindTabArticleAdapter calls it: the view first, placeHolder named so.
 */
@JvmName("setMaskViewOf")
fun setMaskView(view: ImageView, url: String?, radius: Int = 0, placeHolder: Int = 0) =
    view.setMaskView(url, radius, placeHolder)

/**
 * 设置带遮罩的View
 */
fun ImageView.setMaskView(
    url: String?, radius: Int = 0, placeholder: Int = 0
) {
    try {
        if (ActivityManager.isActivityDestroy(context)) {
            return
        }
        // bg_mask is the overlay color given to ColorOverlayTransformation.
        val color =
            ContextCompat.getColor(context, R.color.bg_mask)
        // 遮罩圆角 同原图
        var options = RequestOptions.bitmapTransform(ColorOverlayTransformation(color))
        // A non-zero radius replaces the options: overlay first, then CenterCrop, then
        // RoundedCorners with radius converted by DisplayUtil.dpToPx; radius 0 keeps the overlay
        // alone, with no crop or rounding.
        if (radius != 0) {
            options = RequestOptions()
                .transforms(
                    ColorOverlayTransformation(color),
                    CenterCrop(),
                    RoundedCorners(
                        DisplayUtil.dpToPx(
                            radius
                        )
                    )
                )
        }
        // 0 means no placeholder; otherwise the same id serves while loading and on error.
        if (placeholder != 0) {
            options.placeholder(placeholder)
            options.error(placeholder)
        }
        // ALL stores both source bytes and the transformed result on disk; PREFER_RGB_565 allows 2
        // bytes per pixel instead of 4 when the image has no alpha, and disallowHardwareConfig
        // keeps the bitmap in ordinary memory.
        Glide.with(context).load(url).skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig()
            .apply(options).into(this)
    } catch (e: Exception) {
        // 捕获异常 加载图片异常不影响程序后续运行
    }
}

fun ImageView.setScanImage(
    url: String?
) {
    if (ActivityManager.isActivityDestroy(context)) {
        return
    }
    // The custom target lets the view resize itself to the drawable's aspect ratio before showing
    // it.
    Glide.with(context).asDrawable()
        .load(url)
        .placeholder(R.mipmap.glide_default_img)
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.DATA) // 只缓存原始图片
        .error(R.mipmap.glide_default_img)
        .into(object : CustomTarget<Drawable>() {
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val bitmapWidth = resource.intrinsicWidth
                val bitmapHeight = resource.intrinsicHeight
                val params: ViewGroup.LayoutParams = layoutParams
                params.width = AppManager.screenWidthPx
                // Height follows the screen-wide width at the same aspect ratio: with
                // screenWidthPx 1080 and a 540x800 drawable, p is 2.0 and the height becomes 1600.
                val p = params.width.toFloat() / bitmapWidth
                val actualHeight = (bitmapHeight * p).toInt()
                params.height = actualHeight
                // Assigning layoutParams requests a new layout pass with the new size.
                layoutParams = params
                layoutParams = params
                setImageDrawable(resource)
            }
        })
}

//加载GIF及图片
fun loadImage(context: Context?,imageView: ImageView, url: String?, options: RequestOptions, placeResId: Int, errorResId: Int) {
    try {
        // A null context makes context!! throw, which the empty catch absorbs, so nothing loads;
        // options are applied first, so the placeholder, error and cache settings that follow
        // override any the caller set in options.
        Glide.with(context!!)// Gif、jpg、png均可
            .asDrawable()
            .load(url)
            .apply(options)
            .placeholder(placeResId)
            .error(errorResId)
            .skipMemoryCache(false)
            .diskCacheStrategy(
                DiskCacheStrategy.RESOURCE
            )
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

                    // A custom target does not start animations on its own, so a GifDrawable is
                    // started here after being set; other drawables are only set.
                    if (resource is GifDrawable) {
                        imageView.setImageDrawable(resource)
                        val gifDrawable: GifDrawable = resource

                        gifDrawable.start()
                    }else {
                        imageView.setImageDrawable(resource)
                    }
                }

                // errorDrawable comes from errorResId and may be null.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    imageView.setImageDrawable(errorDrawable)
                }

                // On clear the view falls back to the placeholder, so it no longer holds the
                // released drawable.
                override fun onLoadCleared(placeholder: Drawable?) {
                    imageView.setImageDrawable(placeholder)
                }
            })
    } catch (ex: Exception) {
    }
}
