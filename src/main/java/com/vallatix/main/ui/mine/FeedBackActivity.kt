/*
 * Collects a feedback form made of tag checkboxes, a message, a contact field and up to four
 * pictures, and sends it through FeedbackViewModel. When pictures are attached, the submit click
 * uploads each readable file and counts the uploads in pendingUploads. The upload-result observer
 * counts that number down and submits once it reaches zero. The activity also requests a QR image
 * URL, shows it in qrCodeImage, and saves it to the gallery on a long press.
 */
package com.vallatix.main.ui.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.toBitmap
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.R
import com.vallatix.main.bean.ImageInfo
import com.vallatix.main.databinding.ActivityFeedbackBinding
import com.vallatix.main.ui.adapter.FeedbackImgedapter
import com.vallatix.main.ui.mine.viewmodel.FeedbackViewModel
import com.vallatix.share.share.ImageDownloader
import com.vallatix.thirdsdk.PermissionInterceptor
import com.vallatix.thirdsdk.image.PictureUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class FeedBackActivity :
    BaseMvvmActivity<ActivityFeedbackBinding, FeedbackViewModel>(),
    PictureUtils.OnPictureSelectorResultListener,
    FeedbackImgedapter.OnPictureItemListener {

    /**
     * Tag codes stored in tagTypes and sent in the "tags" field of the submit payload.
     */
    companion object {
        const val TYPE_REPORT_ERROE = 0
        const val TYPE_ADVISE = 1
        const val TYPE_NEW_FEATURE = 2
    }

    /**
     * Checked tag codes in the order they were checked; each listener removes its code before
     * adding it back, so a code never appears twice.
     */
    private val tagTypes = mutableListOf<Int>()
    /**
     * Always holds one empty ImageInfo ahead of any picked pictures, so picture counts elsewhere
     * are size - 1 and adapter limits are IMAGE_COUNT + 1.
     */
    private var imageInfoList = mutableListOf<ImageInfo>()
    private lateinit var feedbackImgedapter: FeedbackImgedapter
    /**
     * Upload URLs gathered for one submit; cleared at the start of every submit click.
     */
    private val mediaUrls = mutableListOf<String>()
    /**
     * Number of uploads started by the current submit that have not yet reported a result.
     */
    private var pendingUploads = 0
    private val IMAGE_COUNT = 4

    /**
     * Stays empty until the QR LiveData delivers a URL; the long-press handler uses it to choose
     * between downloading the URL and saving the displayed bitmap.
     */
    var kefuImgUrl:String = ""

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarSettingHelper.setStatusBarTranslucent(this)
        StatusBarSettingHelper.statusBarLightMode(this, true)
        mBinding.titleBar.setMiddleText(R.string.feedback_title.getStringFromResource())
        // The empty entry is added before inializeView so that the adapter receives it when
        // initRecyclerView runs.
        imageInfoList.add(ImageInfo())
        inializeView()

        mViewModel.getKefuQrCode("qr")

    }

    private fun inializeView() {
        mBinding.radioReportError.setOnCheckedChangeListener { _, checked ->

            tagTypes.remove(TYPE_REPORT_ERROE)
            if (checked) tagTypes.add(TYPE_REPORT_ERROE)
            checkButtonEnable()
        }
        mBinding.radioAdvise.setOnCheckedChangeListener { _, checked ->
            tagTypes.remove(TYPE_ADVISE)
            if (checked) tagTypes.add(TYPE_ADVISE)
            checkButtonEnable()
        }
        mBinding.radioNewFeature.setOnCheckedChangeListener { _, checked ->
            tagTypes.remove(TYPE_NEW_FEATURE)
            if (checked) tagTypes.add(TYPE_NEW_FEATURE)
            checkButtonEnable()
        }
        mBinding.feedbackContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkButtonEnable()
            }
        })
        mBinding.feedbackSubmit.setOnClickListener {
            // A size of 1 means only the empty entry is present, so the feedback is sent with no
            // uploads. Otherwise submission waits for the upload results, if any upload starts.
            mediaUrls.clear()
            // Only entries whose path and name are both non-empty and whose file exists are
            // uploaded.
            if (imageInfoList.size <= 1) {
                submitFeedback()

            } else {
                pendingUploads = 0
                for (i in imageInfoList.indices) {
                    if (imageInfoList[i].path.isNotEmpty() && imageInfoList[i].name.isNotEmpty()) {
                        var file = File(imageInfoList[i].path)
                        if (file.exists()) {
                            pendingUploads++
                            mViewModel.uploadFile(file, imageInfoList[i].name, 1)
                        }
                    }
                }
                // If no entry qualified, for example because every file was missing, nothing will
                // ever decrement the counter, so the form is submitted here directly.
                if (pendingUploads == 0) {
                    submitFeedback()
                }
            }
        }

        mBinding.qrCodeImage.setOnLongClickListener {
            // The bitmap is taken on the main thread before switching to the IO dispatcher,
            // because the view is read here.
            var bitmap = it.toBitmap()
            GlobalScope.launch(Dispatchers.IO) {

                if (kefuImgUrl.isNotEmpty()) {
                    ImageDownloader(this@FeedBackActivity).downloadAndSaveImage(
                        kefuImgUrl,
                        "welvinex_kefu_qr_code"
                    )
                    // In the URL branch the toast is posted after downloadAndSaveImage returns,
                    // and no result from that call is checked.
                    MainScope().launch(Dispatchers.Main) {
                        TipsToast.showTips(R.string.feedback_save_image_suc.getStringFromResource())
                    }
                }else {
                    var uri =
                        ImageDownloader(this@FeedBackActivity).saveImageToGallery(
                            bitmap,
                            "welvinex_kefu_qr_code"
                        )
                    // In the bitmap branch the toast appears only when saveImageToGallery returns
                    // a non-null uri.
                    if (uri != null) {
                        MainScope().launch(Dispatchers.Main) {
                            TipsToast.showTips(R.string.feedback_save_image_suc.getStringFromResource())
                        }
                    }
                }
            }
            return@setOnLongClickListener true
        }


        //==========livedata=========================

        mViewModel.kefuQrcodeInfoLiveData.observe(this) {
                // A null value leaves the current URL and image untouched; a non-null URL is
                // stored for the long-press handler and loaded, with the bundled QR drawable shown
                // while loading and on error.
                if (it != null) {
                    kefuImgUrl = it

                    Glide.with(this)
                        .load(it)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.app_qrcode_kefu)
                        .error(R.drawable.app_qrcode_kefu)
                        .into(mBinding.qrCodeImage)
                }

        }


        mViewModel.feedbackReuslt.observe(
            this@FeedBackActivity,
            Observer {
                // Only a true result shows the success toast and closes the screen; false is
                // ignored here.
                if (it) {
                    TipsToast.showTips(R.string.feedback_success.getStringFromResource())
                    this@FeedBackActivity.finish()
                }
            }
        )

        mViewModel.uploadFielLiveData.observe(
            this@FeedBackActivity
        ) {
            // Results that arrive when no upload is pending are ignored. A null result still
            // counts toward completion, but it adds no URL.
            if (pendingUploads > 0) {
                if (it != null) {
                    mediaUrls.add(it)
                }
                pendingUploads--
                // Submits once every started upload has reported a result. For example, three
                // uploads make the third result trigger the submit.
                if (pendingUploads == 0) {
                    submitFeedback()
                }
            }
        }
        //========livedata==========================
        initRecyclerView()
    }

    private fun submitFeedback() {
        // The payload holds the live tagTypes and mediaUrls lists, so it is built only after
        // uploads finish; it sends the content untrimmed and the contact trimmed.
        val param = mutableMapOf<String, Any>().apply {
            put("content", mBinding.feedbackContent.text.toString())
            put("contact", mBinding.feedbackPhone.text.toString().trim())
            put("tags", tagTypes)
            put("multimedia_urls", mediaUrls)
            put("channel_type", 87)

        }
        mViewModel.submitFeedback(param)
    }

    /**
     * Lays out the pictures in a five-column vertical staggered grid, and the adapter is given the
     * same imageInfoList instance that the activity changes.
     */
    fun initRecyclerView() {
        feedbackImgedapter = FeedbackImgedapter()

        feedbackImgedapter.setOnPictureItemListener(this)
        feedbackImgedapter.setData(imageInfoList)
        mBinding.feedbackRecyclerview.layoutManager = StaggeredGridLayoutManager(
            5,
            StaggeredGridLayoutManager.VERTICAL
        )
        mBinding.feedbackRecyclerview.adapter = feedbackImgedapter
    }

    private fun checkButtonEnable() {
        // Submit is enabled only when at least one tag is checked and the message is non-blank
        // after trimming.
        if (tagTypes.size > 0 && mBinding.feedbackContent.text.toString().trim().isNotEmpty()) {
            mBinding.feedbackSubmit.isEnabled = true
        } else {
            mBinding.feedbackSubmit.isEnabled = false
        }
    }

    /**
     * Each picked media item becomes an ImageInfo with its file name, using compressPath unless
     * reading it throws, in which case realPath is used.
     */
    override fun onResult(result: ArrayList<LocalMedia>?) {
        result?.let {
            val images = mutableListOf<LocalMedia>()
            for (item in result) {
                val imageInfo = ImageInfo().apply {
                    name = item.fileName
                    try {
                        path = item.compressPath

                    } catch (e: Exception) {
                        path = item.realPath
                    }
                }

                if (imageInfoList.add(imageInfo)) {
                    images.add(item)
                }
            }


        }
        // The title excludes the empty entry; for example, the empty entry plus two pictures gives
        // 3 entries and shows 2/4.
        mBinding.feedbackImgTitle.text = StringBuilder().append("上传截图(")
            .append(imageInfoList.size - 1).append("/").append(IMAGE_COUNT).append(")")
        feedbackImgedapter.setData(imageInfoList)
        feedbackImgedapter.notifyDataSetChanged()
    }

    override fun addPicture() {
        // itemCount includes the empty entry, so picking is allowed while fewer than four pictures
        // are attached.
        if (feedbackImgedapter.itemCount < IMAGE_COUNT + 1) {
            XXPermissions.with(this)
                .permission("android.permission.READ_MEDIA_IMAGES")
                .interceptor(PermissionInterceptor(R.string.feedback_upload_image_permission.getStringFromResource()))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // The picker limit is the remaining room; for example, itemCount 2 (the
                        // empty entry plus one picture) allows 5 - 2 = 3 more pictures.
                        PictureUtils.createImageMax(
                            this@FeedBackActivity,
                            IMAGE_COUNT + 1 - feedbackImgedapter.itemCount,
                            ArrayList<LocalMedia>(),
                            this@FeedBackActivity
                        )
                    }

                    // A denied permission leaves the form unchanged.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    }
                })

        }
    }

    override fun deletePicture(position: Int, imageInfo: ImageInfo) {

        // Removes the given ImageInfo from the list by equality, then refreshes the adapter and
        // recomputes the title the same way onResult does.
        imageInfoList.remove(imageInfo)
        feedbackImgedapter.setData(imageInfoList)
        feedbackImgedapter.notifyDataSetChanged()

        mBinding.feedbackImgTitle.text = StringBuilder().append("上传截图(")
            .append(imageInfoList.size - 1).append("/").append(IMAGE_COUNT).append(")")


    }
}
