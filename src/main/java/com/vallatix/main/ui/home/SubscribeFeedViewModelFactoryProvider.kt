/*
 * Supplies the host activity's default ViewModel factory, so the fragment's ViewModels are built
 * at activity scope.
 */
package com.vallatix.main.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SubscribeFeedViewModelFactoryProvider(
    private val thisActivityViewModels: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
