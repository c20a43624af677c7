/*
 * Drives the library screen: it shows article and extract counts and a tag list, and opens web
 * pages through one ARouter route with an H5 URL and a hidden title. Counts and tags are requested
 * from the view model in queryLibraryDetailInfo and arrive through the LiveData observed in
 * initData. The same request runs on resume, when the fragment becomes visible, when the user data
 * changes, and on a local refresh broadcast. A child PDFUploaderFragment sits hidden in a
 * container and is toggled by the upload button. The child reports back through the callback
 * interface, which drives a spinning upload icon that a 40 s timer resets.
 */
package com.vallatix.main.ui.mylibrary

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.dialog.MessageDialog
import com.vallatix.common.model.LibraryTagInfo
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.click
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.main.R
import com.vallatix.main.databinding.FragmentMyLibraryBinding
import com.vallatix.main.ui.adapter.LibraryTagAdapter
import com.vallatix.main.ui.home.dialog.LibraryTagDeleteDialog
import com.vallatix.main.ui.subscribe.SetNameActivity
import com.vallatix.network.constant.BASE_H5_URL
import com.welvinex.mylibrary.upload.PDFUploaderFragment
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The child uploader calls onHideChildFragment and changeUploadViewStatus through
 * PDFUploaderFragment.UploadFragmentCallback.
 */
class MyLibraryFragment : BaseMvvmFragment<FragmentMyLibraryBinding, MyLibraryViewModel>(), PDFUploaderFragment.UploadFragmentCallback {
    private lateinit var pdfUploaderFragment: PDFUploaderFragment
    private lateinit var rotateAnimator: ObjectAnimator
    private lateinit var mAdapter: LibraryTagAdapter
    private lateinit var setNameActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the fallback reset timer of the current upload; it stays null until the first upload
     * starts.
     */
    private var uploadResetJob: Job? = null

    /**
     * Extra key under which the add-tag click passes "setLibraryTagName" to SetNameActivity.
     */
    private val TYPE_LIBRARY_KEY = "type"
    private val TYPE_LIBRARY_H5 = "library_h5"
    private val TYPE_LIBRARY_H5_URL = "library_h5_url"

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initTopbar()
        initLibraryArea()

        // After recreation the fragment manager restores the child itself, so reusing it avoids
        // adding a second uploader to the same container.
        val restoredUploader = childFragmentManager.findFragmentById(R.id.childFragmentContainer) as? PDFUploaderFragment
        if (restoredUploader != null) {
            pdfUploaderFragment = restoredUploader
        } else {
        // A fresh uploader is added already hidden, so the first upload click shows it.
        pdfUploaderFragment = PDFUploaderFragment()
        childFragmentManager.beginTransaction()
            .add(R.id.childFragmentContainer, pdfUploaderFragment)
            .hide(pdfUploaderFragment)
            .commit()
        }

        // 初始化旋转动画
        rotateAnimator = ObjectAnimator.ofFloat(mBinding?.uploadIcon, View.ROTATION, 0f, 360f).apply {
            duration = 2000 // 动画持续时间为 2 秒
            // With infinite repeats, only the cancel in hideUploadLoading stops it; the linear
            // interpolator keeps the speed even where one turn meets the next.
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

        // The launcher is registered here, during view setup. The result is ignored; the tag list
        // is reloaded by onResume when SetNameActivity closes.
        setNameActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? -> }

        // Logged-out users get no request here; the user observer in initData loads data once a
        // user appears.
        if (UserServiceProvider.isLogin()) {
            queryLibraryDetailInfo()
        }
    }

    override fun initData() {
        super.initData()
        // 监听 UserLiveData 变化
        UserServiceProvider.getUserService().getUserLiveData().observe(this) {
            initLibraryArea()
            queryLibraryDetailInfo()
        }

        mViewModel.libraryDetailInfoLiveData.observe(this) { info ->
            info?.let {
                mBinding?.articleNum?.text = info.entry_count.toString()
                mBinding?.extractNum?.text = info.ext_count.toString()
            }
        }
        mViewModel.libraryTagInfoInfoListLiveData.observe(this) { infoList ->
            val binding = mBinding ?: return@observe
            // A null list changes nothing, while an empty list hides the whole tag block.
            if (infoList == null) return@observe
            if (infoList.list.isEmpty()) {
                binding.libraryTagLayout.visibility = View.GONE
            } else {
                binding.libraryTagLayout.visibility = View.VISIBLE

                // 将标签放到第一位 及标签名为全部
                val list = infoList.list
                // The tag with id "0" is moved to the front in place, e.g. ids ["5","0","7"]
                // become ["0","5","7"]; if no such tag exists, the order is kept.
                val index = list.indexOfFirst { it.id == "0" }
                if (index >= 0) {
                    val labelAll = list[index]
                    list.removeAt(index)
                    labelAll?.let {
                        list.add(0, it)
                    }
                }

                // The adapter is cleared and fully rebound, so no stale rows survive a reload.
                mAdapter.clear()
                mAdapter.setData(list)
                mAdapter.notifyDataSetChanged()
            }
        }

        mViewModel.libraryTagPositionLiveData.observe(this) {
            // A non-null position removes just that row, without reloading the list.
            if (it != null) {
                mAdapter.removeAt(it)
            }
        }
    }

    /**
     * 初始化顶部栏
     */
    private fun initTopbar() {
        mBinding?.run {
            // 点击搜索
            librarySearch.click {
                // The search page is opened with from=all.
                val url = "${BASE_H5_URL}/library/search?from=all"
                ARouter.getInstance().build("/main/article/ArticleDetailActivity")
                    .withString("url", url)
                    .withBoolean("hide_title", true)
                    .navigation()
            }
            // 点击上传文档
            uploadView.click {
                togglePdfUploaderFragment()
            }
        }
    }

    /**
     * Both requests answer asynchronously through the LiveData observed in initData, so calling
     * this repeatedly only triggers more updates.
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

    /**
     * 文章区域
     */
    private fun initArticleArea() {
        mBinding?.articleEnterView?.click {
            val url = "${BASE_H5_URL}/library/article"
            ARouter.getInstance().build("/main/article/ArticleDetailActivity")
                .withString("url", url)
                .withBoolean("hide_title",true)
                .navigation()
        }

    }

    /**
     * 知识萃取区域
     */
    private fun initExtractArea() {
        mBinding?.extractEnterView?.click {
            val url = "${BASE_H5_URL}/library/extract"
            ARouter.getInstance().build("/main/article/ArticleDetailActivity")
                .withString("url", url)
                .withBoolean("hide_title",true)
                .navigation()
        }
    }

    /**
     * 标签区域
     */
    private fun initLabelArea() {
        // 初始化RecyclerView
        mAdapter = LibraryTagAdapter().apply {
            // The tag name is percent-encoded with Uri.encode, so spaces or '&' in a name cannot
            // break the query; the id is inserted as is.
            setOnItemClickListener { _, position ->
                val item = getItem(position) as LibraryTagInfo
                val url = "${BASE_H5_URL}/library/filterbytag?" +
                        "tagId=${item.id}" +
                        "&tagName=${Uri.encode(item.tag)}"
                ARouter.getInstance().build("/main/article/ArticleDetailActivity")
                    .withString("url", url)
                    .withBoolean("hide_title", true)
                    .navigation()
            }

            // Returning true consumes the long press, so no normal click follows it.
            setOnItemLongClickListener { _, position ->
                val item = getItem(position) as LibraryTagInfo
                //全部标签不能修改
                if (item.id == "0") {
                    TipsToast.showTips("此标签不支持修改")
                } else {
                    this@MyLibraryFragment.context?.let { showSelectDialog(it, arrayOf(item.id), position) }
                }
                true
            }
        }

        // 设置RecyclerView
        with(mBinding?.libraryTagRecyclerview) {
            // When the binding is null, both assignments are skipped through the safe calls.
            this?.layoutManager = LinearLayoutManager(context)
        }
        with(mBinding?.libraryTagRecyclerview) {
            this?.adapter = mAdapter
        }

        // 添加标签
        mBinding?.libraryAddTag?.click {
            // The launcher registered in initView starts the name screen for a new tag.
            val intent = Intent(requireActivity(), SetNameActivity::class.java).apply {
                putExtra(TYPE_LIBRARY_KEY, "setLibraryTagName")
            }
            setNameActivityResultLauncher.launch(intent)
        }
    }

    /**
     * Takes the ids to delete and the adapter position, and passes both unchanged to
     * deleteLibraryTag.
     */
    fun showSelectDialog(
        context: Context,
        tagIds: Array<String>,
        position: Int,
    ) {
        LibraryTagDeleteDialog(context) {
            // Only option 1 leads to the delete confirmation; any other value from the selection
            // dialog does nothing.
            if (it == 1) {
                activity?.let { fragmentActivity ->
                    MessageDialog.Builder(fragmentActivity)
                        .setTitle(getStringFromResource(R.string.library_tag_delete))
                        .setMessage(getStringFromResource(R.string.library_tag_delete_desc))
                        .setCancel(getStringFromResource(R.string.library_tag_delete_diaolog_cancel))
                        .setonCancelListener{

                        }
                        .setConfirm(getStringFromResource(R.string.library_tag_delete_dialog_ok))
                        .setConfirmBgResource(R.drawable.dialog_message_right_red_button)
                        .setonConfirmListener {
                            // Runs only on confirm; cancel and taps outside the dialog leave the
                            // tag untouched.
                            mViewModel.deleteLibraryTag(tagIds, position)
                        }
                        .setCanceledOnTouchOutside(false)
                        .show()
                }
            }
        }.show()
    }

    private fun showUploadLoading() {
        try {
            // The icon switches to the loading image before spinning, and hideUploadLoading
            // restores the normal one.
            mBinding?.uploadIcon?.setImageResource(R.drawable.icon_upload_loading)

            // 开始旋转动画
            if (!rotateAnimator.isRunning) {
                rotateAnimator.start()
            }

            // A fallback reset after 40000 ms (40 s), in case the uploader never reports that it
            // finished. hideUploadLoading cancels this timer, so it only fires while the spinner
            // from this upload is still shown.
            uploadResetJob?.cancel()
            // Cancelling first keeps a single timer alive when uploads start again. MainScope runs
            // on the main dispatcher, so the delayed reset touches views on the UI thread.
            uploadResetJob = MainScope().launch {
                delay(40000L)
                hideUploadLoading()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideUploadLoading() {
        try {
            // Rotation is reset by hand because cancelling the animator leaves the icon at its
            // last angle.
            uploadResetJob?.cancel()
            rotateAnimator.cancel()
            mBinding?.uploadIcon?.rotation = 0f
            mBinding?.uploadIcon?.setImageResource(R.drawable.icon_upload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 控制PdfUploaderFragment的显示与隐藏
     */
    private fun togglePdfUploaderFragment() {
        // The hidden state decides the direction, so the upload button and the child's close
        // request share this path. The host window is fullscreen only while the uploader is shown.
        val transaction = childFragmentManager.beginTransaction()

        if (pdfUploaderFragment.isHidden) {
            transaction.show(pdfUploaderFragment)
            // 显示时设置全屏
            activity?.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            transaction.hide(pdfUploaderFragment)
            // 隐藏时取消全屏
            activity?.window?.clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        transaction.commit()
    }

    /**
     * Fragment重新可见时回调
     */
    override fun onResume() {
        super.onResume()
        // This also covers returning from SetNameActivity after a tag was added.
        queryLibraryDetailInfo()
    }

        /**
     * Fragment可见时回调
     * @param isVisibleToUser 是否可见
     */
    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        // A request is made only on becoming visible; hiding triggers none.
        if (isVisibleToUser) {
            queryLibraryDetailInfo()
        }
    }

    /**
     * 子Fragment 控制隐藏接口回调
     */
    override fun onHideChildFragment() {
        // Since this toggles, it hides the uploader only while it is shown.
        togglePdfUploaderFragment()
    }

    /**
     * 更改上传按钮状态
     */
    override fun changeUploadViewStatus(showAnim: Boolean) {
        // True starts the spinner and timer; false stops both and restores the icon.
        if (showAnim) {
            showUploadLoading()
        } else {
            hideUploadLoading()
        }
    }

    // 广播接收器
    private val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The tracking helper is notified of every broadcast before the action is checked.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // Broadcasts without an action are ignored, and "action_mylibrary_refresh_tagList" is
            // the only action handled.
            if (intent.action == null) return
            when (intent.action) {
                "action_mylibrary_refresh_tagList" -> {
                    // 我的书库刷新标签列表
                    queryLibraryDetailInfo()
                }

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The receiver is tied to onCreate and onDestroy rather than the view, so it keeps
        // listening while the view is recreated. Registration is skipped if no context is
        // attached.
        registerActionReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps a pending 40 s reset from running after the fragment is destroyed.
        uploadResetJob?.cancel()
        unregisterActionReceiver()

    }
    /**
     * 注册广播接收器
     */
    private fun registerActionReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_mylibrary_refresh_tagList")
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(actionReceiver, intentFilter)
        }
    }

    /**
     * 取消注册广播接收器
     */
    private fun unregisterActionReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .unregisterReceiver(actionReceiver)
        }
    }

    override fun changeStatusBarLightMode() {
        // requireActivity throws if the fragment is not attached when this is called.
        StatusBarSettingHelper.statusBarLightMode(requireActivity(), true)
    }
}
