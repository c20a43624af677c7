/*
 * Lets the user add web links or pick PDF files, uploads each through the view model, and keeps
 * two lists: items still uploading or parsing, and a history of finished ones. A typed link goes
 * to uploadCheckUrl; its reply in checkUrlRespDataLiveData adds a row and starts uploadLink. A
 * picked PDF gets a row in handleSelectedPdf and is sent by uploadPdfFile. Upload results are
 * matched to rows by updateLocalId and fill in the server fileUrlId; polling then asks for parse
 * status by fileUrlId, and parseResultListLiveData moves finished rows into history. After each
 * change, changeUploadingViewState syncs section visibility, stops polling when nothing is in
 * progress and tells the parent fragment.
 */
package com.welvinex.mylibrary.upload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallatix.common.model.UploadItem
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.click
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.network.constant.BASE_H5_URL
import com.vallatix.thirdsdk.PermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.welvinex.mylibrary.R
import com.welvinex.mylibrary.databinding.FragmentPdfUploadBinding
import com.welvinex.mylibrary.util.ClipboardUtils
import com.welvinex.mylibrary.util.PDFUtils
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as the click listener for both adapters: history rows report read, retry, delete and
 * upload-other taps, and in-progress rows report cancel taps.
 */
class PDFUploaderFragment : BaseMvvmFragment<FragmentPdfUploadBinding, UploadViewModel>(), UploadHistoryAdapter.UploadItemClickListener, UploadLoadingAdapter.UploadCancelClickListener {
    private lateinit var uploadHistoryAdapter: UploadHistoryAdapter
    lateinit var uploadLoadingAdapter: UploadLoadingAdapter
    /**
     * Set in onAttach only when the parent fragment implements the interface, and cleared in
     * onDetach, so every call goes through a null-safe call.
     */
    private var callback: UploadFragmentCallback? = null

    /**
     * Resolved from the host activity on first use, and used only to hide the soft keyboard.
     */
    val imm: InputMethodManager by lazy {
        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Implemented by the parent fragment. changeUploadViewStatus gets true while the in-progress
     * list has rows and false when it is empty. onHideChildFragment is called when the placeholder
     * or top view is tapped.
     */
    interface UploadFragmentCallback {
        /**
         * 添加了上传记录就展示出来
         */
        fun changeUploadViewStatus(showAnim: Boolean)

        fun onHideChildFragment()
    }

    /**
     * A parent that does not implement UploadFragmentCallback leaves callback null, and all parent
     * notifications are then skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(parentFragment is UploadFragmentCallback) {
            callback = parentFragment as UploadFragmentCallback
        }
    }

    /**
     * The order matters because the observers registered in setupRecyclerView use both adapters,
     * so the adapters must exist before any LiveData value is delivered.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setupEditTextView()
        setupRecyclerView()
        setupClickListeners()
    }
    private fun setupEditTextView(){
        mBinding?.editTextUrl?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // Only one of the two buttons is visible at a time: empty text shows paste and any
            // text shows complete. Clearing the field with setText("") after a web upload succeeds
            // brings the paste button back.
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let {
                    if(it.isNotEmpty()){
                        mBinding?.buttonPaste?.visibility = View.GONE
                        mBinding?.buttonComplete?.visibility = View.VISIBLE
                    }else{
                        mBinding?.buttonPaste?.visibility = View.VISIBLE
                        mBinding?.buttonComplete?.visibility = View.GONE
                    }
                }
            }

        })
    }
    /**
     * Returns the whole clipboard text unchanged when ClipboardUtils.containsNetworkLink accepts
     * it, otherwise null, which the paste button reports with a toast.
     */
    private fun checkClipboardContent(): String? {
        val textFromClipboard = activity?.let {
           ClipboardUtils.getClipboardText(it)
        }
        var hasNetworkLink = ClipboardUtils.containsNetworkLink(textFromClipboard)
        if(hasNetworkLink){
            return textFromClipboard
        }
        return null
    }
    /**
     * Creates both adapters and registers every view-model observer, with the fragment as
     * lifecycle owner.
     */
    private fun setupRecyclerView() {
        uploadLoadingAdapter = UploadLoadingAdapter()
        uploadLoadingAdapter.setUploadCancelClickListener(this)
        mBinding?.recyclerViewUploading?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = uploadLoadingAdapter
        }

        uploadHistoryAdapter = UploadHistoryAdapter()
        uploadHistoryAdapter.setUploadItemClickListener(this)
        mBinding?.recyclerViewHistory?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = uploadHistoryAdapter
        }
        // Upload results are matched by updateLocalId, the local key assigned when the row was
        // created. A result whose key is not in the in-progress list is ignored.
        mViewModel.uploadResultLiveData.observe(this) {
            it?.apply {
                //根据updateId 查找对应的item条目
                val indexOfFirst =
                    uploadLoadingAdapter.data.indexOfFirst { item -> item.updateLocalId == this.updateId }
                if(indexOfFirst == -1){
                    return@observe
                }
                val item =uploadLoadingAdapter.data[indexOfFirst]
                // These server ids are what polling and parse results use to find the row. Until
                // fileUrlId is set, the row's empty id is filtered out of polling.
                item.id =  this.app_upload_history_id
                item.fileUrlId = this.fileID
                item.type = this.type
                item.status = this.status
                when(this.status){
                    com.vallatix.common.model.UploadParseStatus.UPLOAD_SUCCESS -> {
                        //上传文件成功了
                        if(item.type == com.vallatix.common.model.UploadType.WEB){
                            mBinding?.editTextUrl?.setText("")
                        }
                        // Polling starts only after some upload succeeds, because parse status can
                        // only be queried once a fileUrlId exists.
                        startPolling()
                    }
                    com.vallatix.common.model.UploadParseStatus.UPLOAD_FAILED -> {
                        try {
                            uploadLoadingAdapter.deleteItem(indexOfFirst)
                            // A failed upload goes to the head of history, where the retry and
                            // delete actions are available.
                            uploadHistoryAdapter.addItemToBeginning(item)
                        }catch (e:Exception){

                        }

                    }
                    else -> {}
                }
            }
            // Runs for every emission, including a null one or an unmatched id, so visibility and
            // polling state stay in sync.
            changeUploadingViewState()
        }
        // Each parse result is matched to an in-progress row by fileUrlId. Results with no
        // matching row are skipped.
        mViewModel.parseResultListLiveData.observe(this) {
            if(!it.isNullOrEmpty()){
                it.forEach {parseBean ->
                    val indexOfFirst =
                        uploadLoadingAdapter.data.indexOfFirst { item -> item.fileUrlId == parseBean.id }
                    if(indexOfFirst != -1){
                        //解析成功了，从UploadingAdapter移除，添加到UploadHistoryAdapter
                        val item =uploadLoadingAdapter.getItem(indexOfFirst) as UploadItem
                        // The server name and url replace the local ones only when they are
                        // non-empty. A PDF row keeps its picked file name until the server
                        // supplies one.
                        item.fileName = if(parseBean.name.isNullOrEmpty()) item.fileName else parseBean.name
                        item.url = if(parseBean.url.isNullOrEmpty()) item.url else parseBean.url
                        // The default stays UPLOAD_SUCCESS when the type is neither "url" nor
                        // "pdf" or the code is not listed. Such a row matches no branch below and
                        // remains in the in-progress list to be polled again. Example: type "PDF"
                        // lowercases to "pdf", and status 8 becomes PARSE_SUCCESS.
                        var parseStatus = com.vallatix.common.model.UploadParseStatus.UPLOAD_SUCCESS
                        when(parseBean.type.lowercase(Locale.ROOT)){
                            "url" -> {
                                when(parseBean.status){
                                    0 -> {
                                        parseStatus = com.vallatix.common.model.UploadParseStatus.PARSE_SUCCESS
                                    }
                                    1 -> {
                                        parseStatus =  com.vallatix.common.model.UploadParseStatus.PARSE_ING
                                    }
                                    2,3 -> {
                                        parseStatus = com.vallatix.common.model.UploadParseStatus.PARSE_FAILED
                                    }
                                }
                            }
                            "pdf" -> {
                                when(parseBean.status){
                                    100,99 -> {
                                        parseStatus = com.vallatix.common.model.UploadParseStatus.PARSE_FAILED
                                    }
                                    //创建完成，解析开始
                                    7 -> {
                                        parseStatus =  com.vallatix.common.model.UploadParseStatus.PARSE_ING
                                    }
                                    8 -> {
                                        parseStatus = com.vallatix.common.model.UploadParseStatus.PARSE_SUCCESS
                                    }
                                    9,10 ->{
                                        parseStatus = com.vallatix.common.model.UploadParseStatus.PARSE_FAILED
                                    }
                                    20 ->{
                                        parseStatus = com.vallatix.common.model.UploadParseStatus.FILE_ERROE
                                    }

                                }
                            }
                        }
                        // The status is written before the branch so that a row moved to history
                        // carries its final state.
                        item.status = parseStatus
                        when(parseStatus){
                            com.vallatix.common.model.UploadParseStatus.PARSE_SUCCESS -> {
                                uploadLoadingAdapter.deleteItem(indexOfFirst)
                                uploadHistoryAdapter.addItemToBeginning(item)
                                changeUploadingViewState()
                                // Sent through the application-wide LocalBroadcastManager, so any
                                // receiver registered for this action can refresh after a parse
                                // succeeds.
                                val intent = Intent("action_mylibrary_refresh_tagList")
                                LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication()).sendBroadcast(intent)
                            }
                            // File errors and parse failures leave the in-progress list the same
                            // way successes do, but no refresh broadcast is sent.
                            com.vallatix.common.model.UploadParseStatus.FILE_ERROE,com.vallatix.common.model.UploadParseStatus.PARSE_FAILED -> {
                                uploadLoadingAdapter.deleteItem(indexOfFirst)
                                uploadHistoryAdapter.addItemToBeginning(item)
                                changeUploadingViewState()
                            }
                            com.vallatix.common.model.UploadParseStatus.PARSE_ING ->{
                                //处理进度条
                                if("pdf" == parseBean.type.lowercase(Locale.ROOT)){
                                    //pdf 文件才展示进度
                                    if(parseBean.page > 0 && parseBean.total_page > 0){
                                        // Parse progress fills the upper half of the bar, after
                                        // the upload half. Example: page 6 of total_page 12 gives
                                        // 6*50/12 = 25, shown as 75. Only reached for type "pdf"
                                        // in any case with both counts positive, so total_page is never
                                        // zero here.
                                        val progress = (((parseBean.page*50)/parseBean.total_page)).toInt()
                                        // Once a row reaches 100 it stays at 100; otherwise the
                                        // parse half is added on top of the 50 that counts as
                                        // uploaded.
                                        if(item.progress < 100){
                                            item.progress = progress+50
                                        }else{
                                            item.progress = 100
                                        }
                                        uploadLoadingAdapter.notifyItemChanged(indexOfFirst)
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
            //更新列表展示状态
            changeUploadingViewState()
        }
        // History is rebuilt from the server records. A null value or null records leaves the
        // current history unchanged.
        mViewModel.uploadHistoryLiveData.observe(this) {
            val records = it?.records
            if(records != null){
                // The record id serves as both id and updateLocalId, and entry_id becomes
                // fileUrlId, so history rows can be opened, retried or deleted. entry_type "7"
                // maps to WEB and any other value to PDF.
                val  data = records.map { recordItem ->
                    UploadItem(
                        recordItem.id,
                        recordItem.id,
                        recordItem.entry_id,
                        if ("7" == recordItem.entry_type) com.vallatix.common.model.UploadType.WEB else com.vallatix.common.model.UploadType.PDF,
                        recordItem.title,
                        transferUploadStatus(recordItem.status),
                        0,
                        recordItem.url,
                    )
                }
                //上传中和解析中的item不放入历史列表
                val uplodingItems = mutableListOf<com.vallatix.common.model.UploadItem>()
                val historyItems = mutableListOf<com.vallatix.common.model.UploadItem>()
                // Records still UPLOADING or PARSE_ING are kept out of history. Example: a record
                // with status 3 maps to PARSE_ING and is not shown there.
                data.forEach {
                    if(it.status == com.vallatix.common.model.UploadParseStatus.UPLOADING || it.status == com.vallatix.common.model.UploadParseStatus.PARSE_ING){
                        uplodingItems.add(it)
                    }else{
                        historyItems.add(it)
                    }
                }
                // setData replaces the history list, so rows added locally since the last fetch
                // are dropped in favor of the server records.
                uploadHistoryAdapter.setData(historyItems)
                changeUploadingViewState()
            }
        }
        // The checked link becomes a new in-progress row. Type "url" maps to WEB and any other
        // type to PDF, and the url is also shown as the file name.
        mViewModel.checkUrlRespDataLiveData.observe(this) {
            if(it != null){
                //处理文章上传链接
                val type = if("url" == it.type) com.vallatix.common.model.UploadType.WEB else com.vallatix.common.model.UploadType.PDF
                // The current time in milliseconds becomes updateLocalId, the key that
                // uploadResultLiveData later uses to find this row.
                val uploadItem = createUploadItem(type,fileName = it.url, url = it.url, updateLocalId = System.currentTimeMillis().toString())
                //添加到上传列表中
                uploadLoadingAdapter.addItemToBeginning(uploadItem)
                mBinding?.recyclerViewUploading?.scrollToPosition(0)
                // uploadLink runs in GlobalScope on the default dispatcher, outside the fragment
                // lifecycle. Its outcome returns through uploadResultLiveData.
                GlobalScope.launch {
                    uploadItem.url?.let { url ->
                        mViewModel.uploadLink(uploadItem.updateLocalId,url,it.type)
                    }
                }
                changeUploadingViewState()
            }
        }
        // Shows a blocking loading dialog while the view model reports a loading state, such as
        // during the link check.
        mViewModel.uiState.observe(this) {
            if(it.isLoading){
                showLoading("正在解析...")
            }else{
                dismissLoading()
            }
        }
    }

    /**
     * Maps history record codes: 1 to 6 each have their own state, and any other code, 0 included,
     * is treated as PARSE_SUCCESS and shown in history.
     */
    private fun transferUploadStatus(status: Int):com.vallatix.common.model.UploadParseStatus{
        //上传记录状态
 return when(status){
     1 -> com.vallatix.common.model.UploadParseStatus.UPLOADING
     2 -> com.vallatix.common.model.UploadParseStatus.UPLOAD_FAILED
     3 -> com.vallatix.common.model.UploadParseStatus.PARSE_ING
     4 -> com.vallatix.common.model.UploadParseStatus.PARSE_FAILED
     5 -> com.vallatix.common.model.UploadParseStatus.FILE_ERROE
     6 -> com.vallatix.common.model.UploadParseStatus.PARSE_SUCCESS
     else -> com.vallatix.common.model.UploadParseStatus.PARSE_SUCCESS
 }
    }
    private fun setupClickListeners() {
        // The placeholder and the top view behave the same way: they close this child view and
        // clear any typed link.
        mBinding?.placeholderView?.click {
            callback?.onHideChildFragment()
            mBinding?.editTextUrl?.setText("")
        }
        mBinding?.viewTop?.click {
            callback?.onHideChildFragment()
            mBinding?.editTextUrl?.setText("")
        }
        mBinding?.pdfButtonUpload?.click {
            //检查文件是否有管理权限，没有申请
            checkPermissionAndPickFile()
        }

        mBinding?.buttonPaste?.click {
            //粘贴链接，并处理
            val link = checkClipboardContent()
            if (link != null) {
                // The cursor is moved to the end so the user can keep editing after the pasted
                // link.
                mBinding?.editTextUrl?.setText(link)
                mBinding?.editTextUrl?.setSelection(link.length)
            } else {
                TipsToast.showTips("剪贴板中没有网络链接")
            }
        }
        mBinding?.buttonComplete?.click {
            //检查链接是否符合格式，不符合就提示不符合格式
            val url: String? = mBinding?.editTextUrl?.text.toString()
            // A blank field or text without a network link is rejected before any request is made.
            if (url.isNullOrEmpty() || !ClipboardUtils.containsNetworkLink((url))) {
                TipsToast.showTips(R.string.upload_url_error)
                return@click
            }

            //先检查uploadListAdapter中是否有这个链接，如果有，就展示上传中，没有的话，直接粘贴到上传为止，然后开始上传
            var isUploading = false
            // Duplicates are found by exact url equality with in-progress rows. A match shows a
            // toast and stops the request.
            uploadLoadingAdapter.data.forEach {
                if(it.url == url){
                    TipsToast.showTips(R.string.upload_url_loading)
                    isUploading = true
                }
            }
            if(isUploading){
                return@click
            }
            // Hide keyboard
            val view = mBinding?.editTextUrl?.windowToken
            imm.hideSoftInputFromWindow(view, 0)
            // Only the trimmed link is checked. The response comes back through
            // checkUrlRespDataLiveData, which creates the upload row.
            mViewModel.uploadCheckUrl(url.trim())
        }
    }
    private fun checkPermissionAndPickFile(){
        // Asks for MANAGE_EXTERNAL_STORAGE through the permission library, with
        // PermissionInterceptor handling the prompts. The picker opens only on grant, and a denial
        // does nothing.
        XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .interceptor(PermissionInterceptor())
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    openFilePicker()
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {

                }
            })
    }
    private fun openFilePicker() {
        // GET_CONTENT with the PDF MIME type and CATEGORY_OPENABLE limits the picker to PDF
        // documents that can be opened as a stream.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "application/pdf"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        pickPdfLauncher.launch(intent)
    }
    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val pickPdfLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled picker, or a result without a URI, is ignored.
            result.data?.data?.let { uri ->
                // 选择了PDF文件，继续执行上传逻辑
                handleSelectedPdf(uri)
            }
        }
    }
    private fun handleSelectedPdf(uri: Uri) {
        // 文件名称和大小
        val fileName = activity?.let { PDFUtils.getFileName(it, uri) }
        val fileSize = activity?.let { PDFUtils.getFileSize(it,uri) }
        // The size limit is checked only when a size could be read.
        if(fileSize != null) {
            // The limit is 50 MiB, 50*1024*1024 = 52,428,800 bytes. If the size can't be read, no
            // upload item is created below.
            if(fileSize > 50*1024*1024){
                TipsToast.showTips("请上传50M以下的文件")
                return
            }
        }
        // At most ten rows may be in progress at once. The check counts upload and parse rows
        // together.
        if(uploadLoadingAdapter.data.size >= 10) {
            TipsToast.showTips("最多同时上传10个文件")
            return
        }
        // A row is created only when both the name and the size are known, since uploadPdfFile
        // needs both.
        val uploadItem = fileName?.takeIf { fileSize != null }?.let {
            createUploadItem(fileType = com.vallatix.common.model.UploadType.PDF, fileName = it, url = "", updateLocalId = System.currentTimeMillis().toString())
        }
        uploadItem?.let {
            uploadLoadingAdapter.addItemToBeginning(it)
        }
        // Scrolling and the view-state refresh run even when no row was created.
        mBinding?.recyclerViewUploading?.scrollToPosition(0)
        changeUploadingViewState()
        // The picked content is first prepared as a file for upload. If this fails, nothing is
        // uploaded, though a row may already have been added.
        val file = activity?.let { PDFUtils.prepareFileForUpload(it, uri) }
        if (file != null) {
            // Each upload gets its own Job, added to the IO context, so that uploadCancelClick can
            // cancel just this transfer through uploadJobMap.
            val uploadJob: CompletableJob = Job()
            GlobalScope.launch(Dispatchers.IO + uploadJob) {
               // With no file name or no size no item was added, so the upload is not started.
               if (uploadItem != null && fileSize != null) {
                   // The upload fills the first half of the bar. For example, 30 of 60 bytes gives
                   // 50, stored as 25. The row is searched again by updateLocalId because its
                   // position shifts as other rows are added or removed, and the adapter is
                   // touched only on the UI thread.
                   mViewModel.uploadPdfFile(uploadJob,uploadItem.updateLocalId,file,fileName, fileSize,{uploaded, total ->
                       //更新再UI线程里更新
                       val progress = (uploaded * 100 / total).toInt()
                       (activity)?.runOnUiThread {
                           uploadItem.progress = progress/2
                           val indexOfFirst = uploadLoadingAdapter.data.indexOfFirst { uploadingItem -> uploadingItem.updateLocalId == uploadItem.updateLocalId }
                           if(indexOfFirst != -1){
                               uploadLoadingAdapter.notifyItemChanged(indexOfFirst)
                           }
                       }
                   })
               }
            }
            // The job is stored under updateLocalId, the same key the cancel action reads.
            uploadItem?.let {
                uploadJobMap[it.updateLocalId] = uploadJob
            }
        }
    }

    //createUploadItem
    private fun createUploadItem(fileType: com.vallatix.common.model.UploadType, fileName: String, url: String?, updateLocalId: String): com.vallatix.common.model.UploadItem{
        // Server ids start empty and are filled from the upload result. An empty fileUrlId keeps
        // the row out of polling until then.
        val fileUrlId = ""
        val id = ""
        // Falls back to the current time in milliseconds when no local key is given, because every
        // row needs a key for upload results to find it.
        val uploadUpdateId = if(updateLocalId.isNullOrEmpty()) System.currentTimeMillis().toString() else updateLocalId
        return UploadItem(
            id,
            uploadUpdateId,
            fileUrlId,
            fileType,
            fileName,
            com.vallatix.common.model.UploadParseStatus.UPLOADING,
            0,
            url,
        )
    }
    /**
     * 切换上传的UI状态，对列表或者其他内容进行展示
     */
    private fun changeUploadingViewState(){
        // A section is hidden when its adapter is empty. With seven or more history rows, the
        // history list gets 80 dp of bottom padding.
        mBinding?.uploadingView?.visibility  = if(uploadLoadingAdapter.data.size ==0) View.GONE else View.VISIBLE
        mBinding?.historyView?.visibility  = if(uploadHistoryAdapter.data.size ==0) View.GONE else View.VISIBLE
        if(uploadHistoryAdapter.data.size >=7){
            mBinding?.recyclerViewHistory?.setPadding(0,0,0, DisplayUtil.dpToPx(80))
        }else{
            mBinding?.recyclerViewHistory?.setPadding(0,0,0, 0)
        }
        // An empty in-progress list is the only place in this method where polling stops; the
        // parent is told false then and true otherwise.
        if(uploadLoadingAdapter.data.size == 0){
            stopPolling()
            callback?.changeUploadViewStatus(false)
        }else{
            callback?.changeUploadViewStatus(true)
        }
    }
    private var pollingJob: Job? = null
    private var loopCount = 0
    /**
     * Polling gives up after this many queries. loopCount is reset only by stopPolling, so a
     * restarted loop continues the old count.
     */
    private val MaxLoopCount = 500
    /**
     * Cancels any earlier loop and then polls on IO every 1.5 s. The adapter data is read on the
     * main thread, and only non-empty fileUrlIds are sent. Answers arrive through
     * parseResultListLiveData. With the limit of 500, the loop stops once loopCount reaches 501,
     * after about 753 s.
     */
    private fun startPolling() {
        pollingJob?.cancel()
        pollingJob = CoroutineScope(Dispatchers.IO).launch{
            do {
                if (!isActive) break
                delay(1500)
                if(loopCount > MaxLoopCount){
                    // Called from inside the loop, this cancels the loop's own job and resets the
                    // counter before the break.
                    stopPolling()
                    break
                }
                val ids = withContext(Dispatchers.Main) {
                    uploadLoadingAdapter.data.filterIsInstance<UploadItem>().map {
                       it.fileUrlId
                    }.filter {
                        it.isNotEmpty()
                    }
                }
                if(ids.isNotEmpty()){
                    mViewModel.queryParseStatus(ids)
                }
                loopCount++
            } while (isActive)
        }
    }
    /**
     * Holds upload jobs keyed by updateLocalId. An entry is removed only when its upload is
     * cancelled.
     */
    private val uploadJobMap: MutableMap<String, Job> = mutableMapOf()
    private fun stopPolling(){
        pollingJob?.cancel()
        loopCount = 0
    }
    //点击历史记录的条目
    override fun onReadClick(item: com.vallatix.common.model.UploadItem) {
        //根据item固定跳转，跳转的url类型为10是pdf；7是url
        val type = if(item.type == com.vallatix.common.model.UploadType.WEB) 7 else 10
        // The detail url is built from BASE_H5_URL, with fileUrlId as entryId and entryType 7 for
        // web and 10 for any other type.
        val url = "$BASE_H5_URL/subscribe?entryId=${item.fileUrlId}&entryType=${type}&source=1&from=internal"
        activity?.let {
            MainServiceProvider.toArticleDetail(it,url, item.fileName, null)
        }
        // After a one-second delay on the main thread, deleteUploadHistory is called with the
        // opened item's id, and the view state is refreshed.
        GlobalScope.launch(Dispatchers.Main){
            delay(1000)
            mViewModel.deleteUploadHistory(item.id)
            changeUploadingViewState()
        }
    }

    /**
     * The tapped item is not used; this starts the same permission and picker flow as the upload
     * button.
     */
    override fun uploadOtherClick(item: com.vallatix.common.model.UploadItem) {
        checkPermissionAndPickFile()
    }

    override fun uploadRetryClick(item: com.vallatix.common.model.UploadItem) {
        //直接从上传为止开始上传即可
        when(item.type){
            // A PDF retry counts the upload half as done, sets the bar to 50, asks the server to
            // parse fileUrlId again and restarts polling.
            com.vallatix.common.model.UploadType.PDF -> {
              //随便做一个进度条
                item.progress = 50
                uploadLoadingAdapter.addItemToBeginning(item)
                mBinding?.recyclerViewUploading?.scrollToPosition(0)
                mViewModel.retryParse(item.fileUrlId)
                startPolling()
                changeUploadingViewState()
            }
            com.vallatix.common.model.UploadType.WEB -> {
                //跟单独加文章链接是一样的
                item.progress = if(item?.url?.length == 0) 50 else 0
                uploadLoadingAdapter.addItemToBeginning(item)
                mBinding?.recyclerViewUploading?.scrollToPosition(0)
                GlobalScope.launch {
                    item.url?.let {
                        mViewModel.uploadLink(item.updateLocalId, it, if(item.type == com.vallatix.common.model.UploadType.WEB) "url"  else "pdf")
                    }
                }
                startPolling()
                changeUploadingViewState()
            }
            else -> {}
        }
    }

    override fun uploadDeleteClick(item: com.vallatix.common.model.UploadItem) {
        // Removal is left to deleteUploadHistory; afterwards only the section visibility is
        // refreshed here.
        mViewModel.deleteUploadHistory(item.id)
        changeUploadingViewState()
    }

    override fun uploadCancelClick(item: com.vallatix.common.model.UploadItem) {
        //检查这个文件，如果这个文件是解析中，就停止解析；如果是上传中，就停止上传
        if(item.status == com.vallatix.common.model.UploadParseStatus.PARSE_ING || item.status == com.vallatix.common.model.UploadParseStatus.UPLOAD_SUCCESS) {
            if(item.fileUrlId.isNotEmpty()){
                if(item.type == com.vallatix.common.model.UploadType.WEB){
                    mViewModel.stopUrlParse(item.fileUrlId)
                }else{
                    //停止pdf解析
                    mViewModel.stopParse(item.fileUrlId)
                }
            }
        }else if (item.status == com.vallatix.common.model.UploadParseStatus.UPLOADING) {
            //查看下是不是上传
            try {
                //上传中就停止上传
                uploadJobMap[item.updateLocalId]?.cancel()
                // A row still uploading is cancelled through its job, and the job is dropped from
                // uploadJobMap.
                uploadJobMap.remove(item.updateLocalId)
            }catch (e:Exception){
            }
        }
        changeUploadingViewState()
    }

    override fun onDetach() {
        super.onDetach()
        // Released so the parent fragment is never called after the fragment is detached.
        callback = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment reloads history, and hiding it closes the soft keyboard.
        if (!hidden) {
            //当前可见，请求历史记录
            getUploadHistory()
        }else {
            // 当前隐藏
            //关闭键盘
            val view = mBinding?.editTextUrl?.windowToken
            imm.hideSoftInputFromWindow(view, 0)
        }
    }

    private fun getUploadHistory(){
        // Requests history with arguments 0 and 100. The records arrive through
        // uploadHistoryLiveData.
        mViewModel.getUploadHistory(0,100)
    }
}
