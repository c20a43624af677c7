/*
 * Loads recommended channels for the new-user guide for one category, sending the current user's
 * id as a U-Id header, and publishes the returned channels to feedListLiveData. Request errors
 * show a toast, and opening the login page is handed to LoginServiceProvider.
 */
package com.vallatix.main.ui.home.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.SubChannelCategory
import com.vallatix.common.model.SubscriptionChannel
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.toast.TipsToast
import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.network.viewmodel.UiState

open class GuideChannelViewModel : BaseViewModel() {

    /**
     * Protected so subclasses reuse the same repository, which is built only on first use.
     */
    protected val homeRepository by lazy {
        HomeRepository()
    }

    val feedListLiveData = MutableLiveData<List<SubscriptionChannel>>()

    val subscriptionStatus = MutableLiveData<Int>()

    val toLoginPage = MutableLiveData<Boolean>()


    private fun changeShowLoadingState(isLoading: Boolean) {
        _uiState.postValue(UiState(showLoading = isLoading))
    }

    /**
     * 获取新手引导推荐频道
     */
    fun getGuideInfoSourceFeedList(infoSourceCategory: SubChannelCategory) {
        val userInfo = UserServiceProvider.getUserInfo()
        // A caller with no user info sends an empty U-Id, while a logged-in user's uid is asserted
        // non-null.
        val uuid = if (userInfo == null) {
            ""
        } else {
            userInfo.uid!!
        }
        val headers = mutableMapOf<String, Any>("U-Id" to uuid)
        val map = mutableMapOf<String, Any?>()
        // A single page from offset 0, so only the first 100 channels of the category are
        // requested.
        map["limit"] = 100
        map["offset"] = 0
        map["category"] = infoSourceCategory.category
        launchUI(
            errorBlock = { code, errMsg ->
                TipsToast.showTips(errMsg)
            }) {
            val result = homeRepository.getGuideInfoSourceFeedList(headers, map)
            // A null result posts nothing, so observers keep the previous list.
            if (null != result) {
                feedListLiveData.value = result.channels
            }
        }
    }

    fun toLogin(activity: FragmentActivity) {
        LoginServiceProvider.jump2LoginPage(activity)
    }
}
