package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Topic 是主题的完整信息
@Parcelize
data class Topic(
    var topic_id: String,                //主题的ID
    val name: String,               //主题的名称
    val hook: String,               //主题的钩子, 用于吸引住用户
    val surface_url: String,        //主题封面图片
    val single_doc_cnt: Int,        //这个主题下相关的文档数量
    val last_update_time: Long,     //这个主题最近的一次更新时间
    val user_update_cnt: Int,       //这个主题包含的用户更新的推送数量
    val user_subscribe_cnt: Int,    //订阅了这个主题的用户数量
    val abstract: String,           //关于主题的简介
    val related_article: List<ArticleListData>,
    val related_topic: List<Topic>,    //相关主题
    val theme_color: ThemeColor? = null,
    val is_today_cluster: Boolean = false,
    val is_new_since_last_view: Boolean = false,
    val display_order: String,
    var is_tag: Boolean = false,
    @Transient
    var isOverlayVisible: Boolean = false
) : Parcelable
