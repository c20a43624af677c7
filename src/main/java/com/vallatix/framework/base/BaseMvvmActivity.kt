package com.vallatix.framework.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/** A BaseDataBindActivity with the activity-scoped view model named by its second type argument. */
abstract class BaseMvvmActivity<VB : ViewBinding, VM : ViewModel> : BaseDataBindActivity<VB>() {

    lateinit var mViewModel: VM

    @Suppress("UNCHECKED_CAST")
    override fun setContentLayout() {
        mViewModel = ViewModelProvider(this)[typeArgumentOf(this, BaseMvvmActivity::class.java, 1) as Class<VM>]
        super.setContentLayout()
    }
}
