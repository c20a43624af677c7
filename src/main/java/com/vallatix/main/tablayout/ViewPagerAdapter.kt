/*
 * Supplies ViewPager2 pages from a mutable fragment list, keeping a parallel subscription list
 * and, per subscription id, a count of child pages inserted right after that subscription's page.
 * setupShowFragment and setFragments rebuild everything, addFragments opens a group after a page,
 * addMoreFragments grows it, and removeFragments collapses it using the recorded count. Item ids
 * come from the subscription id's hash, or else the fragment's own hash, so ViewPager2 can match
 * pages across these inserts and removals.
 */
package com.vallatix.main.tablayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.vallatix.common.model.UserSubscribe
import com.vallatix.main.ui.home.SubscribeFeedFragment

/**
 * ViewPager2 的 Adapter
 * 管理 Fragment 列表
 */
class ViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * The getter gets a different JVM name because its default name would clash with the
     * getFragments() function below.
     */
    @get:JvmName("fragmentList") val fragments = mutableListOf<Fragment>()
    private val dataList = mutableListOf<UserSubscribe>()
    // 记录订阅与插入count的映射：key为订阅id，value为插入count
    private val positionPutCountMap = mutableMapOf<String, Int>()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun setupShowFragment(list: List<UserSubscribe>){
        try{
            // Existing fragments are indexed by subscription id so pages whose subscription is
            // still in the new list keep their fragment instance and state.
            val map = mutableMapOf<String, Fragment>()
            for (fragment in fragments) {
                // 目前只有 SubscribeFeedFragment
                fragment.getSubscriptionId()?.let { id->
                    map[id] = fragment
                }
            }
            fragments.clear()
            dataList.clear()
            dataList.addAll(list)
            // Recorded group counts are dropped because the rebuilt list holds only the given
            // subscriptions.
            positionPutCountMap.clear()
            for(item in list){
                var temp = map[item.id]
                if(temp==null){
                    val subscribeFeedFragment = SubscribeFeedFragment()
                    subscribeFeedFragment.setSubscription(item, true)
                    temp = subscribeFeedFragment
                }
                fragments.add(temp)
            }
            notifyDataSetChanged()
        }catch (ex: Exception){
            ex.printStackTrace()
        }
    }

    fun addFragments(position: Int, newFragments: List<SubscribeFeedFragment>) {
        // Children go directly after the parent page: for position 2 and three fragments they fill
        // 3 to 5, and the count 3 is stored under the id of the page at 2, replacing any earlier
        // count.
        fragments.addAll(position + 1, newFragments)
        dataList.addAll(position + 1, newFragments.mapNotNull { it.mSubscription })
        notifyItemRangeInserted(position + 1, newFragments.size)

        // 记录插入count
        fragments[position].getSubscriptionId()?.let {
            positionPutCountMap[it] = newFragments.size
        }

    }

    fun addMoreFragments(groupPosition: Int, morePosition: Int, newFragments: List<SubscribeFeedFragment>) {
        // fragments[groupPosition] is read after this insertion, so groupPosition must lie before
        // morePosition to still name the group page whose count grows.
        fragments.addAll(morePosition, newFragments)
        dataList.addAll(morePosition, newFragments.mapNotNull { it.mSubscription })
        notifyItemRangeInserted(morePosition, newFragments.size)

        // 更新插入count
        fragments[groupPosition].getSubscriptionId()?.let {
            val count = positionPutCountMap[it] ?: 0
            positionPutCountMap[it] = count + newFragments.size
        }
    }

    fun removeFragments(position: Int) {
        val id = fragments[position].getSubscriptionId() ?: return

        // 使用记录的插入count而不是重新计算
        val insertCount = positionPutCountMap[id] ?: 0
        // With position 2 and a recorded count of 3, pages 3 to 5 are removed; a page with no
        // count removes nothing and notifies an empty range, and nothing happens when the page is
        // last or the range runs past the end.
        val startRemove = position + 1

        if (startRemove < 0 || startRemove >= fragments.size) return
        val endRemove = startRemove + insertCount
        if (endRemove > fragments.size) return

        // 移除指定范围的fragment和对应的sub
        fragments.subList(startRemove, endRemove).clear()
        dataList.subList(startRemove, endRemove).clear()
        notifyItemRangeRemoved(startRemove, insertCount)

        // 移除位置记录
        positionPutCountMap.remove(id)
    }

    /**
     * 获取指定位置插入的fragment数量
     * @param position 要查询的位置
     * @return 该位置插入的fragment数量，如果该位置没有插入则返回0
     */
    fun getPositionPutCount(position: Int): Int {
        if (position < 0 || position >= fragments.size) return 0
        val id = fragments[position].getSubscriptionId() ?: return 0
        return positionPutCountMap[id] ?: 0
    }

    /**
     * Only SubscribeFeedFragment pages with a subscription set yield an id; any other fragment
     * gives null.
     */
    private fun Fragment.getSubscriptionId(): String? {
        return if (this is SubscribeFeedFragment) {
            this.mSubscription?.id
        } else {
            null
        }
    }

    /**
     * 设置Fragment列表
     * @param newFragments 新的Fragment列表
     * @param isNotify 是否立即通知数据变化，默认为true
     */
    fun setFragments(newFragments: List<Fragment>, isNotify: Boolean = true) {
        fragments.clear()
        fragments.addAll(newFragments)
        dataList.clear()
        dataList.addAll(newFragments.mapNotNull { (it as? SubscribeFeedFragment)?.mSubscription })
        // Passing isNotify as false leaves notifying to the caller.
        positionPutCountMap.clear()
        if (isNotify) {
            notifyDataSetChanged()
        }
    }

    fun getFragments() = fragments.toList()

    override fun getItemId(position: Int): Long {
        // 通过位置获取fragment
        val fragment = fragments.getOrNull(position)
        return if (fragment != null) {
            // ViewPager2 uses these ids to keep or drop fragments after data changes, so
            // containsItem derives ids the same way: subscription id hash first, fragment hash as
            // fallback.
            fragment.getSubscriptionId()?.hashCode()?.toLong() ?: fragment.hashCode().toLong()
        } else {
            RecyclerView.NO_ID
        }
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { fragment ->
            val id = fragment.getSubscriptionId()
            if (id != null) {
                id.hashCode().toLong() == itemId
            } else {
                fragment.hashCode().toLong() == itemId
            }
        }
    }


}
