package com.vallatix.framework.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

/**
 * A BaseFragment for layouts with data binding; the binding comes from the binding class's own
 * inflate, and a data binding observes live data for as long as the fragment's view lives.
 */
abstract class BaseDataBindFragment<VB : ViewBinding> : BaseFragment<VB>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (mBinding as? ViewDataBinding)?.setLifecycleOwner(viewLifecycleOwner)
        super.onViewCreated(view, savedInstanceState)
    }
}
