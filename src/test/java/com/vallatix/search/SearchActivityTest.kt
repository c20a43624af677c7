/*
 * Opens SearchActivity as a subscription page would, passing a UserSubscribe for channel c1 in the
 * intent, and searches twice through the activity's text field. The first search must end with one
 * result row and a footer showing the show-all text. The second matches nothing, so it must hide
 * the refresh layout and show the empty view.
 */
package com.vallatix.search

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.vallatix.common.model.UserSubscribe
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.search.page.SearchActivity
import com.vallatix.storage.Storage
import com.welvinex.backend.LocalBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Searching one subscription's articles, as its page opens SearchActivity. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Test
    fun searchShowsTheEndOfItsResultsAndOneWithoutResultsAfterItShowsTheEmptyView() {
        val app = RuntimeEnvironment.getApplication()
        VallaTixAppHelper.init(app, false)
        Storage.getInstance().initialize(app)
        ARouter.init(app)
        LocalBackend.resetShared()
        // Only the channel id is set; Gson leaves every other field of the subscription at its
        // default.
        val subscription = Gson().fromJson("""{"subscription_channel":{"channel_id":"c1"}}""", UserSubscribe::class.java)
        val page = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(app, SearchActivity::class.java).putExtra("subscription", subscription)).setup().get()
        val adapter = page.mBinding.recyclerView.adapter as BaseRecyclerViewAdapter<*, *>
        fun search(words: String) {
            page.mBinding.etContent.setText(words)
            page.mBinding.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        search("papers")
        // The footer is added along with the last page of data, so both conditions are waited for
        // together.
        waitFor { adapter.data.size == 1 && adapter.hasFooterView() }
        // the last page's footer says that all results are shown
        val end = adapter.footerBinding!!.findViewById<TextView>(R.id.tv_msg)!!
        assertEquals(page.getString(R.string.search_has_showall), end.text.toString())
        // isShown needs the footer and all its ancestors to be visible, which can lag behind the
        // text being set, so it is polled rather than asserted.
        waitFor { end.isShown }
        search("nothing-like-this")
        waitFor { page.mBinding.rlEmptyView.visibility == View.VISIBLE }
        // The refresh layout must be gone, not just covered, once the empty view shows.
        assertEquals(View.GONE, page.mBinding.refreshLayout.visibility)
    }
}
