/*
 * Returns the host activity's default ViewModel factory; requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package com.vallatix.main.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

fun Fragment.activityViewModelProviderFactory(): ViewModelProvider.Factory {
    val activity = requireActivity()
    return activity.defaultViewModelProviderFactory
}
