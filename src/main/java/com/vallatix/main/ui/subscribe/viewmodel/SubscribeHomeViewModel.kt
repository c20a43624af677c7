/*
 * View model that builds its home repository lazily, on first access to homeRepository, rather
 * than at construction.
 */
package com.vallatix.main.ui.subscribe.viewmodel

import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel

class  SubscribeHomeViewModel: BaseViewModel() {

    val homeRepository : HomeRepository by lazy { HomeRepository() }

    fun getProjectTab() {

    }

    fun categoryList(page: Int, tabName: String) {

    }

}
