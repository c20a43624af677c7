/*
 * Holds a card type and a big-card height as LiveData for screens that share this ViewModel.
 */
package com.vallatix.main.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SubscribeSharedViewModel : ViewModel() {
    var cardType: MutableLiveData<Int> = MutableLiveData()
    val bigCardHeight: MutableLiveData<Int> = MutableLiveData()

}
