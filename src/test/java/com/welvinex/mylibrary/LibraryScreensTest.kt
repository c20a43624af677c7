/*
 * Exercises the library module's screens against a local backend: the H5 module activity and its
 * bridge, the extract and article lists with their filter dialogs, row rebinding in the upload
 * adapters, and the PDF upload through the all-files access screen and the content picker. init()
 * prepares the app helper, storage and ARouter, and resets the shared LocalBackend before each
 * test, so every test sees the same entries. Fragments are hosted in a bare AppCompatActivity, and
 * waitFor polls until asynchronous loads land. The main looper is idled explicitly wherever
 * dialogs, recycler layout or timed work must settle before a check.
 */
package com.welvinex.mylibrary

import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import android.provider.Settings
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.vallatix.common.model.LibraryListItem
import com.vallatix.common.model.UploadItem
import com.vallatix.common.model.UploadParseStatus
import com.vallatix.common.model.UploadType
import com.vallatix.common.model.User
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.main.ui.article.playPage
import com.vallatix.main.ui.mylibrary.LibraryArticleFragment
import com.vallatix.network.constant.BASE_H5_URL
import com.vallatix.search.rows
import com.vallatix.search.waitFor
import com.vallatix.storage.Storage
import com.welvinex.backend.LocalBackend
import com.welvinex.mylibrary.databinding.ItemUploadHistoryBinding
import com.welvinex.mylibrary.databinding.ItemUploadLoadingBinding
import com.welvinex.mylibrary.mylibrary.LibraryExtractFragment
import com.welvinex.mylibrary.mylibrary.LibraryModuleActivity
import com.welvinex.mylibrary.mylibrary.dialog.LibArticleFilterDialog
import com.welvinex.mylibrary.mylibrary.dialog.MyExtractScreenDialog
import com.welvinex.mylibrary.upload.UploadHistoryAdapter
import com.welvinex.mylibrary.upload.UploadLoadingAdapter
import com.welvinex.mylibrary.upload.PDFUploaderFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LibraryScreensTest {
    /**
     * This is the Robolectric application that every setup call, intent and content resolver in
     * the class uses.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        VallaTixAppHelper.init(app, false)
        Storage.getInstance().initialize(app)
        ARouter.init(app)
        // Resets the backend's shared state, so data written by one test, such as a filter result
        // or an upload, does not carry into the next.
        LocalBackend.resetShared()
    }

    /**
     * Adds the fragment to the content view of a freshly set-up activity. commitNow runs the
     * transaction at once, so the fragment's views exist when the call returns.
     */
    private fun host(fragment: androidx.fragment.app.Fragment) = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

    /**
     * Keeps only LibraryListItem rows and drops any other row type, then returns their entry ids
     * in list order, so the assertions check order as well as membership.
     */
    private fun ids(rows: List<Any?>) = rows.filterIsInstance<LibraryListItem>().map { it.entry_id }

    @Test
    fun moduleActivityLoadsTheLibraryPageAndAnswersItsMessages() {
        // A logged-in user is saved first because the page's getLoginStatus message is expected to
        // answer true.
        UserServiceProvider.saveUserInfo(User(uid = "u7", auth_token = "t"), false)
        val intent = Intent(app, LibraryModuleActivity::class.java)
            .putExtra("type", "library_h5").putExtra("library_h5_url", "/library/article").putExtra("title", "Articles")
        val activity = Robolectric.buildActivity(LibraryModuleActivity::class.java, intent).setup().get()
        // The web view is the container's first child, and the URL it loads must be BASE_H5_URL
        // followed by the path extra, for example BASE_H5_URL plus /library/article.
        val web = activity.mBinding.weveiewContainer.getChildAt(0) as BridgeWebView
        assertEquals("$BASE_H5_URL/library/article", shadowOf(web).lastLoadedUrl)
        // playPage calls the page's getLoginStatus handler, and the reply is compared as the
        // string true.
        assertEquals("true", playPage(web, "getLoginStatus", ""))
        // Clears the saved user so that later tests in the same process start logged out.
        UserServiceProvider.clearUserInfo()
    }

    @Test
    fun extractFragmentListsExtractsSinglyAndByArticle() {
        val fragment = LibraryExtractFragment()
        host(fragment)
        // Both adapters fill asynchronously, so the test polls until each one has rows before it
        // checks their order.
        waitFor { fragment.singleAdapter.data.isNotEmpty() && fragment.multiAdapter.data.isNotEmpty() }
        // Single extracts list l4 before l3, and the by-article list likewise holds l2 before l1.
        assertEquals(listOf("l4", "l3"), ids(fragment.singleAdapter.data))
        assertEquals(listOf("l2", "l1"), ids(fragment.multiAdapter.data))
        // The count label must report the two single extracts.
        assertEquals("已创建 2 条摘录", fragment.mBinding!!.infosourceArticleCount.text.toString())

        // the filter's label (tag "ai", sent by id) narrows both lists
        waitFor { fragment.mViewModel.labelList.value != null }
        // Advances the main looper clock by one second, so delayed work posted during loading has
        // run before the dialog opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.showFilterDialog(fragment.requireContext())
        val dialog = ShadowDialog.getLatestDialog() as MyExtractScreenDialog
        // Idles the looper so the dialog's label list is laid out and position 0 has a view holder
        // to click.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.mBinding!!.recycleViewLabel.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        dialog.mBinding!!.filterButtonConfirm.performClick()
        // Filtering is asynchronous; l4 and l2 are the only entries expected to carry that label.
        waitFor { ids(fragment.singleAdapter.data) == listOf("l4") && ids(fragment.multiAdapter.data) == listOf("l2") }
        assertEquals(listOf("l4"), ids(fragment.singleAdapter.data))
        assertEquals(listOf("l2"), ids(fragment.multiAdapter.data))
    }

    @Test
    fun articleFragmentFiltersByTheDialogsType() {
        val fragment = LibraryArticleFragment()
        host(fragment)
        waitFor { fragment.rows().isNotEmpty() }
        assertEquals(listOf("l2", "l1"), ids(fragment.rows()))
        // the refresh header settles before a new refresh can start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The search button on the article list opens its filter dialog.
        fragment.mBinding!!.infosourceArticleSearch.performClick()
        val dialog = ShadowDialog.getLatestDialog() as LibArticleFilterDialog
        // Choosing the web type is expected to leave only l1 in the list.
        dialog.mBinding!!.radioWeb.isChecked = true
        dialog.mBinding!!.filterButtonConfirm.performClick()
        waitFor { ids(fragment.rows()) == listOf("l1") }
        assertEquals(listOf("l1"), ids(fragment.rows()))
    }

    /** An upload history row shows a failure's status and retry in its failure group, and a row reused for a parsed upload shows neither. */
    @Test
    fun aReusedUploadRowShowsNoStaleStatusOrRetry() {
        // A real RecyclerView inside an activity is used, rather than the adapter alone, so the
        // row is measured and the width checks below are meaningful.
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        val adapter = UploadHistoryAdapter()
        adapter.setData(listOf(UploadItem("u1", "l1", "", UploadType.WEB, "https://example.org/p", UploadParseStatus.PARSE_FAILED, 0, null)))
        list.adapter = adapter
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        // This holder for position 0 is the same one that is rebound below.
        val row = list.findViewHolderForAdapterPosition(0) as BaseBindViewHolder<*>
        val binding = row.binding as ItemUploadHistoryBinding
        // Checking isShown together with a positive width proves each view is both visible and
        // laid out.
        assertEquals(listOf(true, true), listOf(binding.textFileStatus, binding.otherMethod).map { it.isShown && it.width > 0 })
        adapter.data[0].status = UploadParseStatus.PARSE_SUCCESS
        adapter.onBindViewHolder(row, 0)   // the recycler rebinding the row
        // After the rebind, the status text and retry must be hidden and the read button shown, so
        // any visibility left over from the failed bind fails this check.
        assertEquals(listOf(false, false, true), listOf(binding.textFileStatus, binding.otherMethod, binding.readButton).map { it.isShown })
    }

    /** An uploading row that showed a link's filling bar and is reused for a PDF without a link shows that PDF's progress, not the link's. */
    @Test
    fun aReusedUploadingRowShowsItsOwnItemsProgress() {
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        val adapter = UploadLoadingAdapter()
        // Row 0 is a link that is still uploading, with its URL in the last field; row 1 is a PDF
        // being parsed at 30.
        adapter.setData(listOf(UploadItem("", "l1", "", UploadType.WEB, "https://example.org/p", UploadParseStatus.UPLOADING, 0, "https://example.org/p"),
            UploadItem("u2", "l2", "f2", UploadType.PDF, "paper.pdf", UploadParseStatus.PARSE_ING, 30, null)))
        list.adapter = adapter
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(0) as BaseBindViewHolder<*>
        adapter.onBindViewHolder(row, 1)   // the recycler reusing the link's row for the PDF
        // Five seconds of looper time lets any animation or timer started by the link's bind run
        // out, so a leftover fill would overwrite the PDF's 30 before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(30, (row.binding as ItemUploadLoadingBinding).progressBar.progress)
    }

    /** The upload page's PDF button: the all-files access asked in the system settings, then a picked PDF uploaded. */
    @Test
    fun pdfButtonAsksForFileAccessThenUploadsThePickedPdf() {
        // all-files access as a new install has it (Robolectric's app ops allow every op unless told)
        val ops = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // With MODE_DEFAULT the op is not reported as allowed, so the button is expected to open
        // the settings screen first.
        ops.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
        val activity = Robolectric.buildActivity(MyLibraryActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the activity hosts no MyLibraryFragment or more than one.
        val library = activity.supportFragmentManager.fragments.filterIsInstance<MyLibraryFragment>().single()
        library.mBinding!!.uploadView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The upload page is a child fragment of the library fragment, opened by the click on the
        // upload view.
        val upload = library.childFragmentManager.fragments.filterIsInstance<PDFUploaderFragment>().single()
        upload.mBinding!!.pdfButtonUpload.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The settings screen is started for a result, so its intent is read from the activity's
        // queue of started-for-result intents.
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        // the user allows it there
        ops.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // The settings screen returns RESULT_CANCELED. The picker opening next shows that access
        // is re-read from app ops rather than taken from the result code.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)

        // the user picks a PDF from the downloads
        val uri = app.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, "paper.pdf")
            put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
        })!!
        // Writes 4096 bytes so the upload has content to send.
        app.contentResolver.openOutputStream(uri)!!.use { it.write(ByteArray(4096) { 7 }) }
        // The picker hands back the URI as the result's data, in the way ACTION_GET_CONTENT
        // results carry it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        waitFor { upload.mViewModel.uploadResultLiveData.value != null }
        // single() also proves that exactly one uploading row was added, and that it is named
        // after the picked file.
        assertEquals("paper.pdf", upload.uploadLoadingAdapter.data.single().fileName)
        assertEquals(UploadParseStatus.UPLOAD_SUCCESS, upload.mViewModel.uploadResultLiveData.value!!.status)
    }
}
