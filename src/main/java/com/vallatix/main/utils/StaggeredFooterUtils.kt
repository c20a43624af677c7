/*
 * Adds a footer to a staggered-grid adapter so that it stretches across all columns, then asks the
 * surrounding RecyclerView to redraw. Failures are logged and swallowed.
 */
package com.vallatix.main.utils

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.log.LogUtil

/**
 * 瀑布流布局 FooterView 处理工具类
 * 
 * 功能：处理瀑布流布局的 FooterView 添加，自动添加 FullSpan 属性
 * 
 */
object StaggeredFooterUtils {
    
    /**
     * 为瀑布流布局添加 FooterView（自动处理 FullSpan）
     * 
     * @param adapter 适配器实例
     * @param footerView FooterView
     * @param index 添加位置，-1 表示添加到末尾
     */
    fun <T> addFooterView(
        adapter: BaseRecyclerViewAdapter<T, *>,
        footerView: View,
        index: Int = -1
    ) {
        try {
            // 获取或创建布局参数
            val params = footerView.layoutParams ?: StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            
            // 设置FullSpan属性
            if (params is StaggeredGridLayoutManager.LayoutParams) {
                // Full span is set only when the params are staggered-grid params; a view already
                // carrying another LayoutParams type is added without it.
                params.isFullSpan = true
                footerView.layoutParams = params
            }
            
            adapter.addFootView(footerView, index)
            
            // 查找RecyclerView并更新（FooterView作为item，需要通知适配器）
            findRecyclerViewParent(footerView)?.post {
                // Reached only when an ancestor RecyclerView is found; the full refresh is posted
                // so it runs later on the UI thread, and with no such ancestor nothing is notified
                // here.
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            LogUtil.e("StaggeredFooterUtils", "添加 FooterView 失败: ${e.message}")
        }
    }
    
    /**
     * 查找 RecyclerView 父布局
     */
    private fun findRecyclerViewParent(view: View): RecyclerView? {
        // Walks up the parent chain and returns the nearest RecyclerView, or null once the top is
        // reached.
        var parent = view.parent
        while (parent != null) {
            if (parent is RecyclerView) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }
}
