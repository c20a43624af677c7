/*
 * Lets the user build a new subscription or edit an existing one from info sources, a display
 * name, keywords and an attention switch. initView picks the mode from the "subscription" intent
 * extra, seeds the working lists and sets the title texts. The chosen sources come back through
 * onActivityResult, and the name and keywords come back from SetNameActivity, told apart by
 * request code. RightColor enables the submit text only while sources and a name exist; submit
 * goes to the view model, and its subscriptionStatus result sends refresh broadcasts and then
 * either returns to the caller or opens the detail screen.
 */
package com.vallatix.main.ui.subscribe

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallatix.common.model.InfoSource
import com.vallatix.common.model.Subscription
import com.vallatix.common.provider.SearchServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.main.R
import com.vallatix.main.databinding.ActivityAddSourceBinding
import com.vallatix.main.ui.adapter.KeyWordAdapter
import com.vallatix.main.ui.adapter.SubscribeAdapter
import com.vallatix.main.ui.home.viewmodel.AddSourceViewModel

@Route(path = "/main/Subscribe/AddSourceActivity")
class AddSourceActivity: BaseMvvmActivity<ActivityAddSourceBinding, AddSourceViewModel>(){

    /**
     * Non-null only in edit mode. Its id is sent with addSubscription and put in the cancel
     * broadcast.
     */
    private var subscription: Subscription? = null
    private lateinit var subscribeAdapter:SubscribeAdapter
    /**
     * Working list of chosen sources. The adapter is handed this list after each change, and its
     * emptiness decides whether submit is allowed.
     */
    private val mInfoSourceList = mutableListOf<InfoSource>() //信源列表
    private val keywordList = mutableListOf<String>() //关键词列表
    private var isEdit:Boolean=false
    private var isOpenMore:Boolean=false
    /**
     * Once true, adding or removing sources no longer replaces the name shown in tvReadName with
     * the generated one.
     */
    private var isUserEditName:Boolean=false
    private lateinit var keyWordAdapter:KeyWordAdapter
    /**
     * Mirrors the status switch and is sent as the attention flag on submit.
     */
    private var isAttention:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same animation pair that finish plays, so the screen enters and leaves the same
        // way.
        overridePendingTransition(R.anim.dialog_bottom_in, R.anim.dialog_bottom_out)
        subscription = intent.getParcelableExtra("subscription")
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarSettingHelper.setStatusBarTranslucent(this)
        StatusBarSettingHelper.statusBarLightMode(this, true)
        subscription = intent.getParcelableExtra("subscription")
        mBinding.titleBar.rightTextView.visible()
        // Must run before the edit branch below, which calls setData on the lateinit adapters;
        // otherwise those calls throw UninitializedPropertyAccessException.
        initRecyclerView()
        initListener()
        if(subscription !=null){
            isEdit = true
            val mSubscription = subscription
            mBinding.titleBar.setMiddleText(getStringFromResource(R.string.subscribe_edit_subscription))
            mBinding.titleBar.setRightText(getStringFromResource(R.string.subscribe_complete))
            mBinding.rlReadName.visibility = View.VISIBLE
            mBinding.setupReadName.visibility = View.GONE
            mBinding.tvReadName.text = mSubscription?.name.toString()
            subscribeAdapter.setData(mSubscription?.info_sources)
            keyWordAdapter.setData(mSubscription?.keywords)

            // The working lists are filled from the received subscription, so submit sends its
            // existing sources and keywords even if the user changes nothing.
            mSubscription?.info_sources?.let { mInfoSourceList.addAll(it) }
            mSubscription?.keywords?.let { keywordList.addAll(it) }

            mBinding.tvCancleSubscription.visibility = View.VISIBLE

            if (mSubscription?.is_attention == true) {
                mBinding.swhStatus.isChecked = true
                isAttention = true
            } else {
                mBinding.swhStatus.isChecked = false
                isAttention = false
            }
            // Keeps the stored name fixed while the user edits sources in edit mode.
            isUserEditName = true
        }else{
            isEdit = false
            mBinding.tvReadName.text = ""
            mBinding.titleBar.setMiddleText(getStringFromResource(R.string.create_subscription))
            mBinding.titleBar.setRightText(getStringFromResource(R.string.subscribe_subscribeaction))
        }
        // Run once after setup. In edit mode the button starts enabled if the subscription has
        // sources and a name; in create mode it starts disabled.
        RightColor()
    }

    /**
     * Called after every change to the sources or the name. The submit text turns blue and is
     * enabled only when both are non-empty, and grey and disabled otherwise.
     */
    fun RightColor(){
        if(mInfoSourceList.isNotEmpty() && !TextUtils.isEmpty(mBinding.tvReadName.text.toString())){
            mBinding.titleBar.setRightTextColor(getColor(R.color.Color_366EF4))
            mBinding.titleBar.rightTextView.isEnabled = true
        }else{
            mBinding.titleBar.setRightTextColor(getColor(com.vallatix.search.R.color.Color_4D000000))
            mBinding.titleBar.rightTextView.isEnabled = false
        }
    }

    fun initListener(){
        // Repeats the RightColor conditions and shows a tip instead of submitting, which covers
        // the case where the text is tapped while enabled but a condition no longer holds.
        mBinding.titleBar.rightTextView.click {
            if (mInfoSourceList.isEmpty()) {
                TipsToast.showTips("请选择信源")
                return@click
            }
            if (mBinding.tvReadName.text.toString().isEmpty()) {
                TipsToast.showTips("信源名字不能为空")
                return@click
            }

            // When creating, subscription is null and the id argument is empty.
            mViewModel.addSubscription(subscription?.subscription_id.orEmpty(),mInfoSourceList,mBinding.tvReadName.text.toString(),keywordList,isAttention)
            // Tracks only new subscriptions. entry_ids joins the source ids with commas, e.g. ids
            // 3 and 7 give "3,7".
            if (subscription == null) {
                EventTrack.getInstance().track("App_AddSubscribe", mapOf(
                    "uid" to (UserServiceProvider.getUserInfo()?.uid ?: ""),
                    "action_type" to 1,
                    "entry_ids" to mInfoSourceList.joinToString (","){ it.info_source_id.toString() }
                ))
            }
        }

        mBinding.swhStatus.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                isAttention = true
            } else {
                isAttention = false
            }
        }

        // The observed value is the subscription id. Both local refresh broadcasts go out before
        // the mode check. In edit mode the id goes back to the caller as a result; in create mode
        // SubscriptionInfoActivity opens with it and this screen closes.
        mViewModel.subscriptionStatus.observe(this, Observer {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().setAction("action_refresh_home"))
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().setAction("action_add_subscribe_refresh"))
            if (isEdit)
            {
                TipsToast.showSuccessTips("修改成功")
                val intent = Intent()
                intent.putExtra("subscription_id",it)
                setResult(RESULT_OK,intent)
                finish()
            }else{
                TipsToast.showSuccessTips("订阅成功")
                val intent = Intent(this, SubscriptionInfoActivity::class.java)
                intent.putExtra("subscription_id", it)
                startActivity(intent)
                finish()
            }
        })

        // After a cancel, one intent carrying the original id and a "cancel" marker is broadcast
        // through the application context and also returned as the result.
        mViewModel.subscriptionunclaStatus.observe(this, Observer {
            val intent = Intent("action_cancel_subscribe_refresh")
            intent.putExtra("subscription_id", subscription?.subscription_id)
            intent.putExtra("subscription_status_cancel", "cancel")
            LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                .sendBroadcast(intent)
            setResult(RESULT_OK,intent)
            finish()
        })

        // Opens search with type 2, tagged with this screen as its origin. The picked sources are
        // expected back in onActivityResult under request code 1001.
        mBinding.addSubscribe.click {
            var extra = Bundle()
            extra.putString("searchFrom", "AddSourceActivity")
            SearchServiceProvider.toSearch(this, 2,extra)
        }

        // Opens the name editor in mode "1" with the current name. The result arrives under
        // request code 1002, and setupReadName below does the same thing.
        mBinding.ivReadName.click {
            var intent: Intent = Intent(this, SetNameActivity::class.java)
            intent.putExtra("readName", mBinding.tvReadName.text)
            intent.putExtra("type", "1")
            startActivityForResult(intent, 1002)
        }

        mBinding.setupReadName.click {
            var intent: Intent = Intent(this, SetNameActivity::class.java)
            intent.putExtra("readName", mBinding.tvReadName.text)
            intent.putExtra("type", "1")
            startActivityForResult(intent, 1002)
        }

        // Keyword entry uses the same editor in mode "2" under request code 1003. The readName
        // extra still carries the subscription name, not a keyword.
        mBinding.addKeyword.click {
            var intent: Intent = Intent(this, SetNameActivity::class.java)
            intent.putExtra("readName", mBinding.tvReadName.text)
            intent.putExtra("type", "2")
            startActivityForResult(intent, 1003)
        }

        mBinding.tvCancleSubscription.click {
            mViewModel.cancelSubscription(subscription)
        }

        // Toggles the name, keyword and status sections together and swaps the arrow icon.
        // isOpenMore holds the state the sections are in now.
        mBinding.tvMore.click {
            if(isOpenMore){
                mBinding.tvMore.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_allow_bellow,0)
                mBinding.llReadName.gone()
                mBinding.llKeyword.gone()
                mBinding.rlStatus.gone()
                isOpenMore = false
            }else{
                mBinding.tvMore.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_arrow_upper,0)
                mBinding.llReadName.visible()
                mBinding.llKeyword.visible()
                mBinding.rlStatus.visible()
                isOpenMore = true
            }
        }
    }

    fun initRecyclerView(){
        subscribeAdapter = SubscribeAdapter()
        mBinding.recyclerViewItem.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = subscribeAdapter
        }

        // Removes the tapped source, refreshes the list and the button, and regenerates the name
        // unless the user set one. Removing the last source leaves an empty name and disables
        // submit.
        subscribeAdapter.setOnItemCollectListener { infoSource, _ ->
            mInfoSourceList.remove(infoSource)
            subscribeAdapter.setData(mInfoSourceList)
            RightColor()
            if(!isUserEditName) {
                mBinding.tvReadName.text = getSourceShowName(mInfoSourceList)
            }
        }

        keyWordAdapter = KeyWordAdapter()
        mBinding.recyclerKeyword?.let {
            val manager = LinearLayoutManager(it.context)
            mBinding.recyclerKeyword.layoutManager = manager
            mBinding.recyclerKeyword.adapter = keyWordAdapter
        }

        keyWordAdapter.setOnItemClickListener { _, position ->
            val item = keyWordAdapter.getItem(position)
            val _length = item?.length ?: 0
        }

        // remove deletes only the first equal string, so duplicate keywords go away one tap at a
        // time.
        keyWordAdapter.setOnItemCollectListener { text, position ->
            if (keyWordAdapter.getItem(position) != null) {
                keywordList.remove(text)
                keyWordAdapter.setData(keywordList)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Requires data; a null data with RESULT_OK is ignored.
        if(requestCode == 1001 && resultCode == RESULT_OK){
            if(data != null){
                // A returned source already in mInfoSourceList is removed by equality and appended
                // again. Duplicates are not kept, and a source picked again moves to the end. For
                // example, [A, B] plus returned [B, C] gives [A, B, C].
                val infoList: ArrayList<InfoSource> = data.getSerializableExtra("infoSourcelist") as ArrayList<InfoSource>
                for (itemTxt in infoList) {
                    if(mInfoSourceList.contains(itemTxt)){
                        mInfoSourceList.remove(itemTxt)
                    }
                    mInfoSourceList.add(itemTxt)
                }

                // Once sources exist, the name row replaces the "set up name" entry.
                subscribeAdapter.setData(mInfoSourceList)
                mBinding.rlReadName.visible()
                mBinding.setupReadName.gone()
                if(!isUserEditName){
                    mBinding.tvReadName.text = getSourceShowName(mInfoSourceList)
                }
                RightColor()
            }
        }else if(requestCode == 1002 && resultCode == RESULT_OK){
            // A missing extra sets null text, which TextView shows as empty, and RightColor then
            // disables submit.
            mBinding.tvReadName.text = data?.getStringExtra("readName")
            isUserEditName = true
            mBinding.rlReadName.visible()
            mBinding.setupReadName.gone()
            RightColor()
        }else if(requestCode == 1003 && resultCode == RESULT_OK){
            // Keywords are appended without a duplicate check.
            var readName = data?.getStringExtra("readName")
            if (readName != null) {
                keywordList.add(readName)
                keyWordAdapter.setData(keywordList)
            }
        }

    }

    /**
     * Generates the default name: empty for no sources, the single source's name (or empty) for
     * one, and otherwise the first name followed by the count, e.g. three sources starting with
     * "News" give "News等3个".
     */
    private fun getSourceShowName(infoSourcelist: MutableList<InfoSource>) : String {
        var result  = ""
        if(infoSourcelist.isNotEmpty()){
            if(infoSourcelist.size > 1){
                result = infoSourcelist[0].info_source_name + "等" +infoSourcelist.size + "个"
            } else{
                result = infoSourcelist[0].info_source_name.orEmpty()
            }
        }
        return result
    }

    /**
     * Plays the animation after super.finish, so every exit path gets it, including both observer
     * branches.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.dialog_bottom_in, R.anim.dialog_bottom_out)
    }
}
