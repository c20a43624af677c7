/*
 * Runs the hobby step of a guide flow: it highlights a keyword in the title, loads a category tree
 * through GuideViewModel and shows top-level categories with their direct children in one list.
 * The view model owns the selection and sends it back through LiveData. Once three items are
 * picked, the button submits them as parent chains, then checks subscriptions to choose between
 * the main screen and the next guide step. The host must call setFragmentInterface first, or the
 * save and switch steps are skipped. A local broadcast on token timeout clears user info and
 * reloads the categories.
 */
package com.vallatix.main.ui.guide

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallatix.common.model.NoviceGuideCategory
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.R
import com.vallatix.main.databinding.FragmentGuideSelectHobbyBinding
import com.vallatix.main.ui.adapter.CategoryAdapter
import com.vallatix.main.ui.guide.viewmodel.GuideViewModel

class GuideSelcetHobbyFragment : BaseMvvmFragment<FragmentGuideSelectHobbyBinding, GuideViewModel>() {

    /**
     * Null until setFragmentInterface is called, so the safe calls on it do nothing before then.
     */
    private var fragmentInterface: GuideActivity.FragmentInterface? = null

    /**
     * Replaced by each categoriesSelectList emission and read only when submitting.
     */
    private var selectList: MutableList<NoviceGuideCategory> = mutableListOf()

    /**
     * Full tree from the last categoriesList emission, searched to find the parents of each
     * selected item.
     */
    private var allDataList: MutableList<NoviceGuideCategory> = mutableListOf()

    /**
     * Clicks only go to the view model; the adapter's selection comes back through the observers.
     */
    private val categoryAdapter = CategoryAdapter(
        { category, position -> mViewModel.toggleCategorySelection(category, position) },
        { category, position -> mViewModel.toggleTagSelection(category, position) }
    )


    override fun initView(view: View, savedInstanceState: Bundle?) {
        // 高亮标题中的关键字
        val text = getString(R.string.guide_select_hobby_title)
        val spannableString = SpannableString(text)
        val colorSpan =
            ForegroundColorSpan(Color.parseColor("#339EFF"))
        val highLightText = getStringFromResource(R.string.guide_select_hobby_title_heighlight)
        // The span covers only the first place the highlight text occurs; with
        // SPAN_EXCLUSIVE_INCLUSIVE, text typed right after it also takes the colour.
        spannableString.setSpan(
            colorSpan,
            text.indexOf(highLightText),
            text.indexOf(highLightText) + highLightText.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        mBinding?.tvGuide?.setText(spannableString)
        setupRecyclerView()
    }

    override fun initData() {
        // Observers are attached before the fetch so the first result is received.
        observeViewModel()
        mViewModel.getCategoryList()
    }

    private fun setupRecyclerView() {
        mBinding?.categoryRecyclerView?.apply {
            adapter = categoryAdapter
            layoutManager = LinearLayoutManager(requireActivity())
        }
    }


    private fun observeViewModel() {
        mViewModel.categoriesList.observe(this) {
            allDataList = it
            val mutableListOf = mutableListOf<NoviceGuideCategory>()
            // 展开一级和二级分类
            for (category in it) {
                if (category.level == 1) {
                    mutableListOf.add(category)
                    mutableListOf.addAll(category.sub_categories)
                }
            }
            categoryAdapter.setData(mutableListOf)
        }
        mViewModel.categoriesSelectList.observe(this) {
            updateBottomHint(it)
            selectList = it
        }
        mViewModel.uiState.observe(this) {
            if (it.isLoading) {
                showLoading()
            } else {
                dismissLoading()
            }
        }

        mViewModel.haveSubscriptionsLiveData.observe(this) {
            // Any subscription with is_uniq false leaves the guide. An empty list, or one where
            // every item is unique, moves to the next step.
            if (it.filter { it.is_uniq == false }.isNotEmpty()) {
                gotoMainActivity()
            } else {
                fragmentInterface?.switchFragment()
            }
        }

    }

    private fun updateBottomHint(categories: MutableList<NoviceGuideCategory>?) {
        val size = categories?.size ?: 0
        // Three is the minimum. With one pick the button stays disabled and asks for two more.
        if (size < 3) {
            mBinding?.bottomHint?.isEnabled = false
            mBinding?.bottomHint?.text = "已选${size} 个，还需再选 ${3 - size} 个"
        } else {
            mBinding?.bottomHint?.isEnabled = true
            mBinding?.bottomHint?.text = "下一步"
            // The listener is set again on each emission with three or more picks, replacing the
            // one before. The subscription result reaches the haveSubscriptionsLiveData observer.
            mBinding?.bottomHint?.setOnClickListener {
                submitCategoryList()
                mViewModel.getHaveSubscriptionList()
                //埋点
                val properties = HashMap<String?, String?>()
                properties["page_type"] = "tagpage"
                properties["btn_type"] = "next"
                EventTrack.getInstance().track(
                    "App_Guidance_Step_Btn_Click",
                    properties
                )
            }
        }
    }

    private fun submitCategoryList() {
        val submitList = mutableListOf<NoviceGuideCategory>()
        // Duplicates are removed using the elements' equality before matching.
        selectList = selectList.distinct() as MutableList<NoviceGuideCategory>
        // Picks are matched by name against third-level entries only. Each match adds its own
        // first → second → pick chain. Two picks under the same second-level category give two
        // top-level entries, and a name found in two branches gives two chains.
        for (noviceGuideCategory in selectList) {
            for (firstCategory in allDataList) {
                for (secondCategory in firstCategory.sub_categories) {
                    for (noviceGuideCategoryy in secondCategory.sub_categories) {
                        if (noviceGuideCategory.name == noviceGuideCategoryy.name) {
                            val secondCopy = secondCategory.copyNoviceGuideCategory()
                            secondCopy.sub_categories = mutableListOf(noviceGuideCategory)
                            val firstCopy = firstCategory.copyNoviceGuideCategory()
                            firstCopy.sub_categories = mutableListOf(secondCopy)
                            submitList.add(firstCopy)
                        }
                    }
                }
            }
        }
        // The host and the view model get the same list.
        fragmentInterface?.saveNoviceGuideCategoryList(submitList)
        mViewModel.submitCategoryList(submitList)
    }

    fun setFragmentInterface(fragmentInterface: GuideActivity.FragmentInterface) {
        this.fragmentInterface = fragmentInterface
    }

    private fun gotoMainActivity() {
        MainServiceProvider.toMain(requireActivity())
        // Finishing the activity takes the guide off the back stack.
        requireActivity().finish()
    }

    private val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Only login_token_timeout is acted on, and intents with no action are ignored.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) {
                return
            }
            if ("login_token_timeout" == intent.action) {
                UserServiceProvider.clearUserInfo()
                mViewModel.getCategoryList()
            }
        }
    }

    /**
     * The receiver is registered here and unregistered in onDestroy. Both use requireActivity, so
     * the fragment must be attached at those points.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerActionReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterActionReceiver()
    }

    private fun registerActionReceiver() {
        val filter = IntentFilter()
        filter.addAction("login_token_timeout")
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(actionReceiver, filter)
    }

    private fun unregisterActionReceiver() {
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(actionReceiver)
    }
}
