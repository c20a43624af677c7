/*
 * Constants shared by the search code: three string keys and one integer type code.
 */
package com.vallatix.search

const val SEARCH_TYPE = "search_type"
const val SEARCH_INFO_RESOURCE_ARTICLE = 3          //知识解析
const val SEARCH_SUBSCRIPTIPN ="subscription"       //订阅动态
const val SEARCH_INFO_SEARCH_FROM = "searchFrom"
