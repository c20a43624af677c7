package com.vallatix.framework.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/** A BaseDataBindFragment with the fragment-scoped view model named by its second type argument. */
abstract class BaseMvvmFragment<VB : ViewBinding, VM : ViewModel> : BaseDataBindFragment<VB>() {

    lateinit var mViewModel: VM

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this)[typeArgumentOf(this, BaseMvvmFragment::class.java, 1) as Class<VM>]
    }
}
