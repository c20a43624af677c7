/*
 * Collects a feedback form made of category checkboxes, text, a contact field and up to four
 * picked images, submits it through FeedbackViewModel, and shows a support QR code that can be
 * saved with a long press. initView seeds imageInfoList with an empty entry, wires every listener
 * and observer, then asks for the QR code. The adapter renders that same list, and the picker and
 * delete callbacks change it. When images are attached, each upload result lowers uploadCount, and
 * submitFeedback runs once it reaches zero.
 */
package com.vallatix.user.feedback

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.toBitmap
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.share.share.ImageDownloader
import com.vallatix.thirdsdk.PermissionInterceptor
import com.vallatix.thirdsdk.image.PictureUtils
import com.vallatix.user.R
import com.vallatix.user.adapter.FeedbackImgedapter
import com.vallatix.user.databinding.ActivityFeedbackBinding
import com.vallatix.user.model.FeedbackViewModel
import com.vallatix.user.model.ImageInfo
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 意见反馈
 */
@Route(path = "/user/activity/FeedbackActivity")
class FeedBackActivity : BaseMvvmActivity<ActivityFeedbackBinding, FeedbackViewModel>(),
    PictureUtils.OnPictureSelectorResultListener, FeedbackImgedapter.OnPictureItemListener {
    /**
     * Category codes stored in tagTypes and sent as the "tags" value.
     */
    companion object {
        const val TYPE_REPORT_ERROE = 0
        const val TYPE_ADVISE = 1
        const val TYPE_NEW_FEATURE = 2
    }

    /**
     * Assigned only in initRecyclerView, which runs last in inializeView, so no callback may touch
     * it before initView finishes.
     */
    private lateinit var feedbackImgedapter: FeedbackImgedapter
    /**
     * Holds the checked categories; each listener removes its code before re-adding it, so a code
     * appears at most once, in check order (advise then report gives [1, 0]).
     */
    private val tagTypes = mutableListOf<Int> ()
    /**
     * The first entry is the empty ImageInfo added in initView; picked images are appended after
     * it, which is why counts shown to the user are size minus one.
     */
    private val imageInfoList = mutableListOf<ImageInfo>()
    /**
     * Cleared at each submit and filled by the upload observer; the same list object goes into the
     * request params.
     */
    private val mediaUrls = mutableListOf<String> ()
    /**
     * Uploads still outstanding for the current submit.
     */
    private var uploadCount = 0
    private val IMAGE_COUNT = 4
    /**
     * Stays empty until the QR LiveData delivers a URL; the long-press handler picks download or
     * bitmap save based on it.
     */
    var kefuImgUrl = ""
    /**
     * The empty entry is added before inializeView because initRecyclerView hands imageInfoList to
     * the adapter.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setMiddleText(getStringFromResource(R.string.feedback_title))

        imageInfoList.add(ImageInfo())
        inializeView()
        // The result arrives through kefuQrcodeInfoLiveData, observed below.
        mViewModel.getKefuQrCode("qr")
    }

    private fun inializeView() {
        // All three checkbox listeners share this pattern, and each ends by recomputing the submit
        // button state.
        mBinding.radioReportError.setOnCheckedChangeListener { buttonView, isChecked ->
            tagTypes.remove(TYPE_REPORT_ERROE)
            if (isChecked) {
                tagTypes.add(TYPE_REPORT_ERROE)
            }

            checkButtonEnable()
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        mBinding.radioAdvise.setOnCheckedChangeListener { buttonView, isChecked ->
            tagTypes.remove(TYPE_ADVISE)
            if (isChecked) {
                tagTypes.add(TYPE_ADVISE)
            }
            checkButtonEnable()
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        mBinding.radioNewFeature.setOnCheckedChangeListener { buttonView, isChecked ->
            tagTypes.remove(TYPE_NEW_FEATURE)
            if (isChecked) {
                tagTypes.add(TYPE_NEW_FEATURE)
            }
            checkButtonEnable()
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        mBinding.feedbackContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Re-checks the submit button after every edit so clearing the text disables it.
            override fun afterTextChanged(s: Editable?) {
                checkButtonEnable()
            }
        })
        mBinding.feedbackSubmit.click {
            // Only the leading empty entry means no images, so the feedback goes out at once.
            // Otherwise it is sent from the upload observer after the uploads return, or at once
            // when none starts.
            mediaUrls.clear()
            if (imageInfoList.size <= 1) {
                submitFeedback()
            } else {
                uploadCount = 0
                // Entries with an empty path or name, such as the leading empty one, are skipped,
                // as are files no longer on disk; with three images of which one file is gone,
                // uploadCount ends at 2 and submission waits for two results.
                for (i in imageInfoList.indices) {
                    if (imageInfoList[i].path.isNotEmpty() && imageInfoList[i].name.isNotEmpty()) {
                        var mediaFile = File(imageInfoList[i].path)
                        if (mediaFile.exists()) {
                            uploadCount++
                            mViewModel.uploadFile(mediaFile, imageInfoList.get(i).name, 1)
                        }
                    }
                }
                if (uploadCount == 0) {
                    submitFeedback()
                }
            }
        }
        mBinding.qrCodeImage.setOnLongClickListener {
            // The bitmap is read from the view here, on the main thread, before the work moves to
            // the IO dispatcher.
            val bitmap = it.toBitmap()

            GlobalScope.launch(Dispatchers.IO) {
                // A known URL is downloaded again and saved; otherwise the bitmap currently shown,
                // possibly the bundled placeholder, is written to the gallery.
                if (kefuImgUrl.isNotEmpty()) {
                    val imageDownloader = ImageDownloader(this@FeedBackActivity)

                    imageDownloader.downloadAndSaveImage(kefuImgUrl,"welvinex_kefu_qr_code")
                    // Toasts must run on the main thread, so each one is posted back from the IO
                    // coroutine.
                    MainScope().launch(Dispatchers.Main) {
                        TipsToast.showTips(getStringFromResource(R.string.feedback_save_image_suc))
                    }

                } else {
                    val imageDownloader = ImageDownloader(this@FeedBackActivity)
                    val uri = imageDownloader.saveImageToGallery(bitmap, "welvinex_kefu_qr_code")
                    // Only this branch checks the save result; the download branch shows the
                    // success toast whenever the call returns.
                    if (uri != null) {
                        MainScope().launch(Dispatchers.Main) {
                            TipsToast.showTips(getStringFromResource(R.string.feedback_save_image_suc))
                        }

                    }
                }
            }
            // Returning true consumes the long press.
            true
        }
        // Null values are ignored; memory caching is skipped, while the disk cache and the bundled
        // QR image serve as placeholder and error fallback.
        mViewModel.kefuQrcodeInfoLiveData.observe(this, {
            if (it != null) {
                kefuImgUrl = it
                Glide.with(this)
                    .load(it)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.app_qrcode_kefu)
                    .error(R.mipmap.app_qrcode_kefu)
                    .into(mBinding.qrCodeImage)
            }
        })
        // Only a true result shows the success toast and closes the screen; false or null leaves
        // the form as it is.
        mViewModel.feedbackReuslt.observe(this, {
            if (it == true) {
                TipsToast.showTips(getStringFromResource(R.string.feedback_success))
                finish()
            }
        })
        // Submission waits for this: it fires only once every started upload has returned.
        // A null result adds nothing but still counts as returned.
        mViewModel.uploadFielLiveData.observe(this, {
            if (it != null) {
                mediaUrls.add(it)
            }
            uploadCount--
            if (uploadCount == 0) {
                submitFeedback()
            }
        })
        initRecyclerView()
    }

    /**
     * Content is sent untrimmed while contact is trimmed; tags and media URLs are the live lists,
     * and channel_type is the fixed value 87.
     */
    private fun submitFeedback() {
        var params = mutableMapOf<String, Any>()
        params["content"] = mBinding.feedbackContent.text.toString()
        params["contact"] = mBinding.feedbackPhone.text.toString().trim()
        params["tags"] = tagTypes
        params["multimedia_urls"] = mediaUrls
        params["channel_type"] = 87

        mViewModel.submitFeedback(params)
    }

    fun initRecyclerView() {
        feedbackImgedapter = FeedbackImgedapter()
        feedbackImgedapter.setOnPictureItemListener(this)
        feedbackImgedapter.setData(imageInfoList)
        // Five columns of image cells laid out vertically.
        mBinding.feedbackRecyclerview.layoutManager = StaggeredGridLayoutManager(5, RecyclerView.VERTICAL)
        mBinding.feedbackRecyclerview.adapter = feedbackImgedapter
    }

    /**
     * Both a category and non-blank content are required; text made only of whitespace keeps the
     * button disabled.
     */
    private fun checkButtonEnable() {
        if (tagTypes.size > 0 && mBinding.feedbackContent.text.toString().trim().isNotEmpty()) {
            mBinding.feedbackSubmit.isEnabled = true
        } else {
            mBinding.feedbackSubmit.isEnabled = false
        }
    }

    // 图片选择回调
    override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
        // A null result adds nothing, yet the title and adapter below are still refreshed.
        if (result != null) {
            val list: java.util.ArrayList<LocalMedia> = java.util.ArrayList<LocalMedia>()
            for (media in result) {
                val info = ImageInfo()
                info.name = media.fileName
                // realPath is used only when reading compressPath throws.
                try {
                    info.path = media.compressPath
                } catch (e: Exception) {
                    info.path = media.realPath
                }
                if (imageInfoList.add(info)) {
                    list.add(media)
                }
            }
        }
        // With the empty entry plus two images this shows "2/4".
        mBinding.feedbackImgTitle.text =
            getStringFromResource(R.string.feedback_upload_image_count, "${imageInfoList.size - 1}/$IMAGE_COUNT")
        feedbackImgedapter.setData(imageInfoList)
        feedbackImgedapter.notifyDataSetChanged()
    }

    override fun addPicture() {
        // Picking is allowed while the adapter reports fewer than IMAGE_COUNT + 1 = 5 items, and
        // the picker limit is 5 minus itemCount; with itemCount 3, at most two more can be chosen.
        if (feedbackImgedapter.itemCount < IMAGE_COUNT + 1) {
            XXPermissions.with(this)
                .permission(Manifest.permission.READ_MEDIA_IMAGES)
                .interceptor(PermissionInterceptor(getStringFromResource(R.string.feedback_upload_image_permission)))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        PictureUtils.createImageMax(this@FeedBackActivity,
                            IMAGE_COUNT + 1 - feedbackImgedapter.itemCount,
                            ArrayList<LocalMedia>(),
                            this@FeedBackActivity)
                    }
                    // A denial does nothing, so the picker simply does not open.
                    override fun onDenied(permissions: List<String>, never: Boolean) {
                    }
                })
        }
    }

    /**
     * Removes the first entry equal to imageInfo, then refreshes the adapter and the count title.
     */
    override fun deletePicture(position: Int, imageInfo: ImageInfo) {
        imageInfoList.remove(imageInfo)
        feedbackImgedapter.setData(imageInfoList)
        feedbackImgedapter.notifyDataSetChanged()
        mBinding.feedbackImgTitle.text =
            getStringFromResource(R.string.feedback_upload_image_count, "${imageInfoList.size - 1}/$IMAGE_COUNT")
    }

}
