/*
 * Backs the subscription management screen. It loads the user's subscriptions into a LiveData
 * list, and falls back to locally cached info sources when the request fails and nothing is shown
 * yet. Each subscription's dialog choice is routed to one of four actions: set special attention,
 * clear it, cancel, or open the add-source screen. The attention toggle changes list elements in
 * place and then reassigns the same list so observers redraw. Every network call goes through the
 * inherited launchUI, which shows the error text as a toast.
 */
package com.vallatix.main.ui.home.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.model.Subscription
import com.vallatix.common.model.SubscriptionItem
import com.vallatix.common.model.User
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.toast.TipsToast
import com.vallatix.main.ui.home.dialog.ManageSubscriptionDialog
import com.vallatix.room.manager.InfoResourceCacheManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ManageSubscriptionViewModel : HomeFindSourceViewModel() {

    /**
     * Shared list state: the attention toggle edits its elements directly rather than building a
     * new list.
     */
    val subscriptionsLiveData = MutableLiveData<MutableList<Subscription>>()

    /**
     * Set to true after a successful attention update and to false after a failed one, so
     * observers can react to either result.
     */
    val attentionStatusChangeLiveData = MutableLiveData<Boolean>()

    fun getSubscriptionList(){
        // The list request is sent with an empty header map.
        val header: MutableMap<String, String> = mutableMapOf(  )
        launchUI(
            block = {
                val response = homeRepository.getSubscriptionList( header )
                subscriptionsLiveData.value = response?.subscriptions
            },
            errBlock = {_,msg->
                // Fall back to the locally cached sources when nothing has been loaded yet
                if (subscriptionsLiveData.value.isNullOrEmpty()){
                   // Only fills the list when it is null or empty, so a failed refresh never
                   // replaces a list that is already shown.
                   subscriptionsLiveData.value = transferSubscription().toMutableList()
                }
                TipsToast.showTips( msg )
            }
        )
    }

    /**
     * Dialog results map to actions: 1 sets special attention, 2 clears it, 3 cancels, 4 opens
     * AddSourceActivity. The two !! reads throw if either flag is null.
     */
    fun showSelectDialog(context: Context, subscription: Subscription,position:Int){
        val isSpecialAttention = subscription.is_attention!!
        val canCancel = subscription.can_cancel!!
        ManageSubscriptionDialog(context,isSpecialAttention,canCancel){
            when(it){
                1 -> {
                    specialAttentionSubscription(subscription,true)
                }
                2 -> {
                    specialAttentionSubscription(subscription,false)
                }
                3 ->{
                    // Exactly one info source passes that source to cancelSubscription, while zero
                    // or several pass null. A null subscription_id skips the call entirely.
                    if (subscription.info_sources?.size == 1) {
                        subscription.subscription_id?.let {
                            cancelSubscription(it, subscription.info_sources?.get(0),position)
                        }
                    } else {
                        subscription.subscription_id?.let {
                            cancelSubscription(it, null,position)
                        }
                    }
                }
                4 ->{
                    ARouter.getInstance()
                        .build( "/main/Subscribe/AddSourceActivity" )
                        .withParcelable("subscription",subscription)
                        .navigation()

                }

            }
        }.show()
    }

    /**
     * 特别关注、取消特别关注接口
     */
    private fun specialAttentionSubscription(subscription: Subscription,isSpecialAttention:Boolean){
        // A logged-out user only triggers the login signal, and no request is made.
        if (!UserServiceProvider.isLogin()) {
            toLoginPage.value = true
            return
        }
        val user: User? = UserServiceProvider.getUserInfo( )

        // U-Id is the user's uid, or an empty string when there is no user. The !! throws if that
        // uid is null.
        val header: MutableMap<String, Any> = mutableMapOf(
            "U-Id" to (if (user == null) "" else user.uid)!!
        )
        // apply sets the new flag on the list's own object before sending, so the request body
        // already carries it.
        val body: MutableMap<String, Any> = mutableMapOf(
            "subscription" to subscription.apply { is_attention = isSpecialAttention }
        )
        println("d -- > ${Gson().toJson(body)}")
        // On success the list is reassigned to itself to notify observers. On failure the flag is
        // set to the opposite of the requested value.
        launchUI(
            block = {
                homeRepository.upsertSubscription( header,body )
                subscription.is_attention = isSpecialAttention
                subscriptionsLiveData.value = subscriptionsLiveData.value
                attentionStatusChangeLiveData.value  = true
                TipsToast.showSuccessTips(if (isSpecialAttention )"特别关注成功" else "取消特别关注成功" )

            },
            errBlock = {_,msg->

                TipsToast.showTips( msg )
                subscription.is_attention = !isSpecialAttention
                attentionStatusChangeLiveData.value  = false
            }
        )
    }

    private fun transferSubscription():List<Subscription>{
        // Cached resources are serialized to JSON and parsed back as Subscription, so only fields
        // with matching JSON names carry over.
        val temp = Gson().toJson(InfoResourceCacheManager.getInfoResourceList()).toString()
        val type: Type = object : TypeToken<List<Subscription>>() {}.type
        val persons : List<Subscription> = Gson().fromJson(temp,type)
        return persons
    }

    fun reportUserBehaviorReq(subscriptionItemList: List<SubscriptionItem>){
        // The behavior type and value are fixed. behavior_time is in whole seconds, so
        // 1700000000123 ms becomes 1700000000.
        launchUI(
            block = {
                val body: MutableMap<String, Any> = mutableMapOf()
                body["item_list"] = subscriptionItemList
                body["behavior_type"] = 5
                body["behavior_value"] = "1"
                // Seconds since epoch
                body["behavior_time"] = System.currentTimeMillis() / 1000
                homeRepository.reportUserBehaviorReq( body )
            },
            errBlock = {_,msg->
                TipsToast.showTips( msg )
            }
        )
    }

}
