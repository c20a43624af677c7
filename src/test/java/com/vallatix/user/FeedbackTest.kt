/*
 * Tests feedback through FeedbackViewModel and FeedBackActivity. Uploading an image yields a url
 * in uploadFielLiveData, and submitFeedback then reports through feedbackReuslt. The page loads a
 * QR code url into kefuQrcodeInfoLiveData. Every check waits on LiveData, the latest toast or the
 * shown bitmap, since the work finishes after the calls return.
 */
package com.vallatix.user

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import com.luck.picture.lib.entity.LocalMedia
import com.vallatix.main.waitFor
import com.vallatix.user.feedback.FeedBackActivity
import com.vallatix.user.model.FeedbackViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** Feedback with an image: the image is uploaded, then the form is saved with its url. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Test
    fun imageIsUploadedAndTheFormSaved() {
        val model = FeedbackViewModel()
        // Any 64 bytes serve as the image here; the test never decodes them.
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "shot.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        model.uploadFile(image, image.name, 1)
        waitFor { model.uploadFielLiveData.value != null }
        val url = model.uploadFielLiveData.value!!
        // The url is used as the failure message, and it must end with the uploaded file's name.
        assertTrue(url, url.endsWith("shot.jpg"))
        // The url from the upload goes into multimedia_urls, tying the saved form to the image.
        model.submitFeedback(mapOf("content" to "the list does not refresh", "contact" to "", "tags" to listOf(1),
            "multimedia_urls" to listOf(url), "channel_type" to 87))
        waitFor { model.feedbackReuslt.value == true }
    }

    /** A picked image whose file is gone is left out, and the feedback still goes out. */
    @Test
    fun feedbackIsSentWhenAPickedImageIsGone() {
        val page = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        page.mBinding.radioAdvise.isChecked = true
        page.mBinding.feedbackContent.setText("the list does not refresh")
        // compressPath points to a file that was never written to the cache dir, so submitting
        // must skip it and still succeed.
        page.onResult(arrayListOf(LocalMedia().apply { fileName = "gone.jpg"; compressPath = File(page.cacheDir, "gone.jpg").path }))
        page.mBinding.feedbackSubmit.performClick()
        waitFor { page.mViewModel.feedbackReuslt.value == true }
    }

    /** The QR code the server names replaces the placeholder: its middle is the picture's at that url. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun qrCodeFromTheServerIsShown() {
        val page = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        waitFor { page.mViewModel.kefuQrcodeInfoLiveData.value != null }
        // Downloads the picture at the served url directly, to compare with what the page shows.
        val served = URL(page.mViewModel.kefuQrcodeInfoLiveData.value).openStream().use { BitmapFactory.decodeStream(it) }
        // NATIVE graphics mode gives real pixel data; this samples the shown bitmap's centre
        // pixel, or null while the view has no bitmap drawable.
        val shown = { (page.mBinding.qrCodeImage.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } }
        // Comparing centre pixels tells the served picture from the placeholder; why describes the
        // shown pixel in hex for the failure message.
        waitFor(why = { "the QR code shows ${shown()?.let(Integer::toHexString)}" }) { shown() == served.getPixel(served.width / 2, served.height / 2) }
    }

    @Test
    fun longPressSavesTheQrCodeToTheGallery() {
        val page = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        page.mBinding.qrCodeImage.performLongClick()
        waitFor { ShadowToast.getTextOfLatestToast() == page.getString(R.string.feedback_save_image_suc) }
        // Lists the display names of all external images, so the saved QR code is found by its
        // name.
        val saved = page.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DISPLAY_NAME), null, null, null)!!
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
        assertTrue(saved.toString(), "welvinex_kefu_qr_code.png" in saved)
    }
}
