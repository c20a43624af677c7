/*
 * Returns the host activity's ViewModelStore, so ViewModels stored there are shared at activity
 * scope; requireActivity throws if the fragment is detached.
 */
package com.vallatix.main.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

fun Fragment.activityViewModelStore(): ViewModelStore {
    val activity = requireActivity()
    return activity.viewModelStore
}
