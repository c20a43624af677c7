/*
 * Shows a web screen whose pager holds up to two pages: an article page built from originalUrl and
 * an origin page built from sourceUrl, picked by which intent extras are non-empty. initData reads
 * the extras, then initTopbar wires the top-bar buttons and initTabLayout builds the titles,
 * fragments, tab bar and pager. The tab bar and pager listeners keep each other on the same
 * position and switch the right-side icons: position 0 shows the extract icon, any other position
 * shows share and explore. When the screen is destroyed and an infoId was passed, a content-action
 * event is tracked.
 */
package com.vallatix.main.ui.jsbridge

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.TimeUtils
import com.vallatix.main.R
import com.vallatix.main.databinding.ActivityJsWebviewBinding
import com.vallatix.main.ui.home.viewmodel.BaseWebModel
import com.vallatix.main.ui.tablayout.listener.OnTabSelectListener
import com.vallatix.share.share.Share

@Route(path = "/vallatix/jsbridge/activity")
class JSWebViewActivity : BaseWebActivity<ActivityJsWebviewBinding, BaseWebModel>() {

    private var originalUrl: String? = ""
    private var title: String? = ""
    private var sourceUrl: String? = ""
    private var trackId: String? = ""
    private var infoId: String? = ""
    /**
     * Stays Int.MIN_VALUE when the "source" extra is missing or empty, and that value is what
     * onDestroy reports as source_type.
     */
    private var source = Int.MIN_VALUE
    private lateinit var mTitles: Array<String>
    /**
     * Filled once by initTabLayout in the same order as mTitles, so the pager position equals the
     * list index.
     */
    private val mFragments = ArrayList<Fragment>()

    interface OnRightViewClickListener {
        fun onRightViewClick()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun getJsBridgeFileName(): String {
        return "jsweb_jsbridge.json"
    }

    override fun initData() {
        // Each string extra falls back to "", so later `!!` reads of these fields do not meet
        // null.
        originalUrl = intent?.getStringExtra("originalUrl") ?: ""
        sourceUrl = intent?.getStringExtra("sourceUrl") ?: ""
        title = intent?.getStringExtra("title") ?: ""
        trackId = intent?.getStringExtra("trackId") ?: ""
        infoId = intent?.getStringExtra("infoId") ?: ""
        val sourceStr = intent?.getStringExtra("source")
        if (!sourceStr.isNullOrEmpty()) {
            // A non-numeric "source" extra makes toInt throw NumberFormatException.
            source = sourceStr.toInt()
        }
        // initTopbar runs first, but its click lambdas read mFragments only when tapped, after
        // initTabLayout has filled the list.
        initTopbar()
        initTabLayout()
    }

    private fun initTopbar() {
        mBinding.iconBack.click {
            finish()
        }

        mBinding.iconRightExplore.click {
            if (sourceUrl?.isEmpty() == false) {
                val uri = Uri.parse(sourceUrl)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }

        mBinding.iconShare.click {
            if (sourceUrl?.isEmpty() == false) {
                Share.getInstance().copyLink(this, sourceUrl!!)
            }
        }

        mBinding.iconRightExtract.click {
            // The tap is forwarded only when the first fragment implements
            // OnRightViewClickListener; otherwise it does nothing.
            if (mFragments[0] is OnRightViewClickListener) {
                (mFragments[0] as OnRightViewClickListener).onRightViewClick()
            }
        }

        // sourceUrl 无内容，标题和tablayout 同时存在时，隐藏tablayout显示title
        if (sourceUrl?.isEmpty() == true) {
            mBinding.mainTopTab.gone()
            mBinding.tvTitle.visible()
            mBinding.tvTitle.text = title
        }
    }

    private fun initTabLayout() {
        // Three cases: empty sourceUrl with a non-empty originalUrl gives only the article tab;
        // empty originalUrl with a non-empty sourceUrl gives only the origin tab; anything else,
        // including both empty, gives both tabs. Example: originalUrl "x", sourceUrl "" gives one
        // title, shows the extract icon and hides the tab bar.
        if (sourceUrl?.isEmpty() == true && originalUrl!!.isNotEmpty()) {
            mTitles = arrayOf(getString(R.string.web_title_toptab_article))
            mBinding.iconRightExtract.visible()
            mBinding.mainTopTab.gone()
        } else if (originalUrl?.isEmpty() == true && sourceUrl!!.isNotEmpty()) {
            mTitles = arrayOf(getString(R.string.web_title_toptab_origin))
            mBinding.iconShare.visible()
            mBinding.iconRightExplore.visible()
            mBinding.mainTopTab.gone()
        } else {
            mTitles = arrayOf(
                getString(R.string.web_title_toptab_article),
                getString(R.string.web_title_toptab_origin)
            )
            mBinding.iconRightExtract.visible()
            mBinding.mainTopTab.visible()
        }


        // Fragments are chosen by comparing each title with the same localized string resources,
        // so mFragments follows mTitles in order and count.
        for (s in mTitles) {
            if (s == getString(R.string.web_title_toptab_article)) {
                val articleFragment = DLWebFragment(originalUrl!!)
                mFragments.add(articleFragment)
            } else if (s == getString(R.string.web_title_toptab_origin)) {
                val originFragment = OriginWebFragment(sourceUrl!!)
                mFragments.add(originFragment)
            }
        }
        mBinding.mainTopTab.setTabData(mTitles)
        mBinding.mainTopTab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    mBinding.iconRightExtract.visible()
                    mBinding.iconShare.gone()
                    mBinding.iconRightExplore.gone()
                } else {
                    mBinding.iconRightExtract.gone()
                    mBinding.iconShare.visible()
                    mBinding.iconRightExplore.visible()
                }
                // Moves the pager to the tapped tab; onPageSelected then sets currentTab back to
                // the same position, so taps and swipes end in the same state.
                mBinding.viewPager.setCurrentItem(position, true)
            }

            override fun onTabReselect(position: Int) {

            }
        })

        // getItem hands out the instances already built in mFragments rather than creating new
        // ones per position.
        mBinding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getCount(): Int {
                return mFragments.size
            }
        }
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    mBinding.iconRightExtract.visible()
                    mBinding.iconShare.gone()
                    mBinding.iconRightExplore.gone()
                } else {
                    mBinding.iconRightExtract.gone()
                    mBinding.iconShare.visible()
                    mBinding.iconRightExplore.visible()
                }
                // Keeps the tab bar's highlight in step with a swipe.
                mBinding.mainTopTab.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * 隐藏标题栏
     */
    fun hideTitleBar() {
        // Hides the whole app bar, which contains the tab bar, title and icons.
        mBinding.appbarLayout.gone()
    }

    /**
     * 显示标题栏
     */
    fun showTitleBar() {
        mBinding.appbarLayout.visible()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tracking happens only when infoId is non-empty; the LinkedHashMap keeps the keys in the
        // order they are put.
        if (!infoId.isNullOrEmpty()) {
            val resultMap: MutableMap<String, Any> = LinkedHashMap()
            resultMap["trace_id"] = trackId!!
            resultMap["entry_id"] = infoId!!
            resultMap["source_type"] = source
            resultMap["timestamp"] = TimeUtils.getCurrentTimestamp10()
            val userInfo = UserServiceProvider.getUserInfo()
            // A missing user, or a user with a null uid, is reported as an empty uid.
            val uid = userInfo?.uid ?: ""
            resultMap["uid"] = uid
            resultMap["action_type"] = 4
            EventTrack.getInstance().track("App_Content_Action", resultMap)
        }
    }

    override fun callH5AppFrontBack(isFront: Boolean) {
        mFragments.forEachIndexed { _, _ ->
        }
    }
}
