/*
 * Shows the user's library screen: article and extract counts, a tag list, and entry points that
 * open web pages through ARouter. Data moves from the view model's LiveData into the bindings and
 * the tag adapter, and queryLibraryDetailInfo starts both fetches on every resume and whenever a
 * local refresh broadcast arrives. A hidden child PDFUploaderFragment is toggled by the upload
 * button. It reports back through the callback methods, which drive a rotating upload icon with a
 * 40-second fallback timer. The receiver lives from onCreate to onDestroy, not just while the view
 * exists.
 */
package com.welvinex.mylibrary

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.dialog.MessageDialog
import com.vallatix.common.model.LibraryTagInfo
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.click
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.ui.home.dialog.LibraryTagDeleteDialog
import com.vallatix.network.constant.BASE_H5_URL
import com.vallatix.main.ui.adapter.LibraryTagAdapter
import com.vallatix.main.databinding.FragmentMyLibraryBinding
import com.welvinex.mylibrary.upload.PDFUploaderFragment
import com.welvinex.mylibrary.viewmodel.MyLibraryViewModel
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the uploader's callback so the child fragment can ask this fragment to toggle it and
 * to switch the upload icon between idle and loading.
 */
class MyLibraryFragment : BaseMvvmFragment<FragmentMyLibraryBinding, MyLibraryViewModel>(),
    PDFUploaderFragment.UploadFragmentCallback {

    private lateinit var mAdapter: LibraryTagAdapter
    private lateinit var pdfUploaderFragment: PDFUploaderFragment

    /**
     * Created in initView. If the upload methods run before that, the lateinit access throws, and
     * their catch blocks only print the stack trace.
     */
    private lateinit var rotateAnimator: ObjectAnimator

    /**
     * Pending fallback timer from showUploadLoading. It is cancelled when a newer timer starts and
     * in onDestroy.
     */
    private var uploadTimeoutJob: Job? = null

    private lateinit var setNameActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Reacts only to the tag-list refresh action and ignores intents with any other action or
     * none.
     */
    private val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Hands the broadcast to the Sensors Analytics auto-track helper before any handling.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            val action: String = intent.action ?: return
            if ("action_mylibrary_refresh_tagList" == action) {
                queryLibraryDetailInfo()
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        //topbar
        initTopbar()
        //initLibrary
        initLibraryArea()
        //添加到libraryfrag
        pdfUploaderFragment = PDFUploaderFragment()
        // Adding and hiding happen in one transaction, so the uploader exists from the start but
        // stays invisible. togglePdfUploaderFragment then sees isHidden as true on its first call
        // and shows it.
        childFragmentManager.beginTransaction()
            .add(R.id.childFragmentContainer, pdfUploaderFragment).hide(pdfUploaderFragment)
            .commit()

        //动画微调
        rotateAnimator = ObjectAnimator.ofFloat(mBinding?.uploadIcon, View.ROTATION, 0f, 360f).apply {
            // Makes one full 0 to 360 degree turn every 2000 ms at constant speed and repeats
            // until hideUploadLoading cancels it.
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

        // Activity Result launchers must be registered before the fragment is started, which is
        // why this is done in initView. The empty callback discards any result.
        setNameActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult())
            { }

        // Finishes the whole hosting activity rather than just leaving this fragment.
        mBinding?.backButton?.click {
            requireActivity().finish()
        }
    }

    override fun initData() {
        super.initData()
        // A null value or a missing binding leaves the counts unchanged.
        mViewModel.libraryDetailInfoLiveData.observe(this) {
            mBinding?.let { bind ->
                it?.let {
                    bind.articleNum.text = it.entry_count.toString()
                    bind.extractNum.text = it.ext_count.toString()
                }
            }
        }

        mViewModel.libraryTagInfoInfoListLiveData.observe(this) {

            mBinding?.let { bind ->
                it?.let {
                    if (it.list.isNotEmpty()) {
                        bind.libraryTagLayout.setVisibility(View.VISIBLE)
                        val list = it.list
                        // Move the default tag (id "0") to the top
                        val index = list.indexOfFirst { it.id == "0" }
                        // For example, ids ["5","0","7"] give index 1, and the item is moved to
                        // give ["0","5","7"]. With no "0", index is -1 and the order stays as is.
                        // The list inside the LiveData value is reordered in place.
                        if (index >= 0) {
                            val removedItem = list[index]
                            list.removeAt(index)
                            removedItem?.let {
                                list.add(0, it)
                            }
                        }
                        // The adapter contents are replaced wholesale and then fully redrawn.
                        mAdapter.clear()
                        mAdapter.setData(list)
                        mAdapter.notifyDataSetChanged()
                    } else {
                        // An empty tag list hides the entire tag section.
                        bind.libraryTagLayout.setVisibility(View.GONE)
                    }
                }
            }
        }

        // Each position emitted here removes that row. The position started out as the one passed
        // to deleteLibraryTag from showSelectDialog.
        mViewModel.libraryTagPositionLiveData.observe(this) {
            it?.let {
                mAdapter.removeAt(it)
            }
        }
    }

    private fun initTopbar() {
        mBinding?.librarySearch?.click {
            // Every web entry point in this class uses the same route with hide_title set to true
            // and differs only in the URL.
            val url = "${BASE_H5_URL}/library/search?from=all"
            ARouter.getInstance().build("/main/article/WebPageActivity").withString("url", url)
                .withBoolean("hide_title", true).navigation()
        }
        mBinding?.uploadView?.click {
            togglePdfUploaderFragment()
        }
    }

    /**
     * The two requests are independent, and their results arrive through the two LiveData observed
     * in initData.
     */
    private fun queryLibraryDetailInfo() {
        mViewModel.queryWareHouseInfo()
        mViewModel.getLibraryTagList()
    }

    private fun initLibraryArea() {
        initArticleArea()
        initExtractArea()
        initLabelArea()
    }

    private fun initArticleArea() {
        mBinding?.articleEnterView?.click {
            val url = "${BASE_H5_URL}/library/article"
            ARouter.getInstance().build("/main/article/WebPageActivity").withString("url", url)
                .withBoolean("hide_title", true).navigation()
        }
    }

    private fun initExtractArea() {
        mBinding?.extractEnterView?.click {
            val url = "${BASE_H5_URL}/library/extract"
            ARouter.getInstance().build("/main/article/WebPageActivity").withString("url", url)
                .withBoolean("hide_title", true).navigation()
        }
    }

    private fun initLabelArea() {
        mAdapter = LibraryTagAdapter()

        mAdapter.setOnItemClickListener { _, i ->
            val item = mAdapter.getItem(i) as LibraryTagInfo
            // Uri.encode keeps spaces, ampersands or non-ASCII tag names from breaking the query
            // string. The id is inserted unencoded.
            val url =
                "${BASE_H5_URL}/library/filterbytag?tagId=${item.id}&tagName=${Uri.encode(item.tag)}"
            ARouter.getInstance().build("/main/article/WebPageActivity")
                .withString("url", url).withBoolean("hide_title", true).navigation()
        }

        mAdapter.setOnItemLongClickListener { view, i ->

            val item = mAdapter.getItem(i) as LibraryTagInfo
            // The default tag with id "0", which initData pins to the top, cannot be edited or
            // deleted, so a tip is shown instead.
            if (item.id == "0") {
                TipsToast.showTips("此标签不支持修改")
            } else {
                context?.let {
                    showSelectDialog(it, arrayOf(item.id), i)
                }
            }
            // Returning true consumes the long press, so no normal click follows it.
            true
        }

        mBinding?.libraryTagRecyclerview?.layoutManager = LinearLayoutManager(context)
        mBinding?.libraryTagRecyclerview?.adapter = mAdapter

        // Opens SetNameActivity through ARouter rather than through setNameActivityResultLauncher.
        // The new tag shows up on the next onResume or refresh broadcast.
        mBinding?.libraryAddTag?.click {
            ARouter.getInstance().build("/main/activity/SetNameActivity")
                .withString("type", "setLibraryTagName").navigation()
        }
    }

    /**
     * Only choice 1 in the delete dialog leads to a confirmation, and other values do nothing. The
     * tag is deleted only on confirm, with its ids and its adapter position passed to the view
     * model.
     */
    fun showSelectDialog(context: Context, tagIds: Array<String>, position: Int) {

        LibraryTagDeleteDialog(context) {
            when (it) {
                1 -> {
                    activity?.let {
                        MessageDialog.Builder(it)
                            .setTitle(R.string.library_tag_delete.getStringFromResource())
                            .setMessage(R.string.library_tag_delete_desc.getStringFromResource())
                            .setCancel(R.string.library_tag_delete_diaolog_cancel.getStringFromResource())
                            .setonCancelListener { dialog ->
                            }
                            .setConfirm(R.string.library_tag_delete_dialog_ok.getStringFromResource())
                            .setConfirmBgResource(com.vallatix.common.R.drawable.dialog_message_right_red_button)
                            .setonConfirmListener { dialog ->
                                mViewModel.deleteLibraryTag(tagIds, position)
                            }
                            .setCanceledOnTouchOutside(false)
                            .show()
                    }
                }

                else -> {}
            }
        }.show()
    }

    private fun showUploadLoading() {
        try {
            mBinding?.uploadIcon?.setImageResource(R.drawable.icon_upload_loading)
            // Checking first avoids restarting a running animator, which would snap the icon back
            // to 0 degrees.
            if (!rotateAnimator.isRunning) {
                rotateAnimator.start()
            }

            // If the uploader never reports completion, the spinner falls back to the idle icon
            // after 40000 ms (40 s). A new call cancels the previous timer; hideUploadLoading does
            // not.
            uploadTimeoutJob?.cancel()
            // Each timer runs in a fresh MainScope that is not bound to the fragment's lifecycle,
            // so onDestroy must cancel the job itself.
            uploadTimeoutJob = MainScope().launch {
                delay(40000)
                hideUploadLoading()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideUploadLoading() {
        try {
            // Cancelling leaves the icon at whatever angle it had reached, so the rotation is
            // reset to 0 explicitly.
            rotateAnimator.cancel()
            mBinding?.uploadIcon?.rotation = 0f
            mBinding?.uploadIcon?.setImageResource(R.drawable.icon_upload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun togglePdfUploaderFragment() {
        val transaction = childFragmentManager.beginTransaction()
        // Shows the uploader when hidden and hides it otherwise. The upload button and
        // onHideChildFragment share this toggle.
        if (pdfUploaderFragment.isHidden) {
            transaction.show(pdfUploaderFragment)
        } else {
            transaction.hide(pdfUploaderFragment)
        }
        transaction.commit()
    }

    override fun onResume() {
        super.onResume()
        queryLibraryDetailInfo()
    }

    /**
     * Reuses the toggle, so it hides the uploader only while the uploader is visible.
     */
    override fun onHideChildFragment() {
        togglePdfUploaderFragment()
    }

    /**
     * true starts the spinner and the 40 s fallback timer, and false restores the idle icon right
     * away.
     */
    override fun changeUploadViewStatus(showAnim: Boolean) {
        if (showAnim) showUploadLoading()
        else hideUploadLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so refresh broadcasts are received for the fragment's whole life,
        // including while its view is hidden.
        registerActionReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending timer so hideUploadLoading does not run after the fragment is destroyed.
        uploadTimeoutJob?.cancel()
        unregisterActionReceiver()
    }

    private fun registerActionReceiver() {
        val filter = IntentFilter()
        filter.addAction("action_mylibrary_refresh_tagList")
        // Registration is skipped if the fragment has no context at this point.
        context?.run {
            context?.let {
                LocalBroadcastManager.getInstance(it).registerReceiver(actionReceiver, filter)
            }
        }
    }

    /**
     * Pairs with registerActionReceiver and is likewise skipped when the context is null.
     */
    private fun unregisterActionReceiver() {
        context?.run {
            context?.let {
                LocalBroadcastManager.getInstance(it).unregisterReceiver(actionReceiver)
            }

        }
    }
}
