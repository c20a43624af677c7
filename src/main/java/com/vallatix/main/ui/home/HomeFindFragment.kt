/*
 * Shows a search entry and a tab strip of category pages. When the view model publishes a
 * non-empty category list, one source page is made per category and a new pager adapter is
 * installed. The tab layout is then bound to that pager. The adapter reads the shared title and
 * fragment lists, so both are rebuilt before it is set.
 */
package com.vallatix.main.ui.home

import android.os.Bundle
import android.view.View
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.vallatix.common.model.InfoSourceCategory
import com.vallatix.common.provider.SearchServiceProvider
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.visible
import com.vallatix.main.databinding.FragmentHomeFindBinding
import com.vallatix.main.ui.home.viewmodel.HomeFindViewModel
import com.vallatix.main.ui.tablayout.listener.OnTabSelectListener

class HomeFindFragment : BaseMvvmFragment<FragmentHomeFindBinding, HomeFindViewModel>(),
    OnTabSelectListener {

    private var mAdapter: MyPagerAdapter? = null
    private val list: MutableList<InfoSourceCategory> = ArrayList()

    private val mFragments = ArrayList<Fragment>()
    private val mTitles = ArrayList<String>()

    override fun initView(view: View, savedInstanceState: Bundle?) {


        mBinding?.homeFindSearch?.click {
            SearchServiceProvider.toSearch(requireContext(), 1)
        }

    }

    override fun initData() {

        mViewModel.subscriptionsLiveData.observe(this) { subscriptions ->
            if (subscriptions.isNullOrEmpty()) return@observe
            list.clear()
            list.addAll(subscriptions)

            mTitles.clear()
            mFragments.clear()
            // Titles and pages are added in the same pass, so index i of each list refers to the
            // same category.
            subscriptions.forEach {
                mTitles.add(it.name)

                mFragments.add(
                    HomeFindSourceFragment.newInstance(
                        it
                    )
                )
            }
            mAdapter = MyPagerAdapter(childFragmentManager)
            mBinding?.viewPager?.adapter = mAdapter

            mBinding?.tablayout?.setViewPager(mBinding?.viewPager, mTitles.toTypedArray())
            // The offscreen limit equals the tab count, so every page is kept once it is created;
            // with 5 categories the limit is 5.
            mBinding?.viewPager?.offscreenPageLimit = mTitles.size
            mBinding?.tablayout?.visible()

            mBinding?.tablayout?.get(0)?.isSelected = true

        }
        // The observer is registered before this request so its result is not missed.
        mViewModel.getFindTabList()
    }


    override fun onTabSelect(position: Int) {
    }

    override fun onTabReselect(position: Int) {
    }


    /**
     * The adapter reads its count, titles and pages live from the outer fragment's lists, which
     * initData rebuilds before it creates each new adapter.
     */
    inner class MyPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

}
