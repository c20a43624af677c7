/*
 * Supplies the host activity's ViewModelStore, so the fragment shares ViewModels with its
 * activity.
 */
package com.vallatix.main.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SubscribeFeedViewModelStoreProvider(
    private val thisActivityViewModels: Fragment
) : Function0<ViewModelStore> {
    /**
     * Throws if called before the fragment is attached.
     */
    override fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}
