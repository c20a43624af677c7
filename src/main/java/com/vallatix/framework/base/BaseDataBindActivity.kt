package com.vallatix.framework.base

import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

/**
 * An activity whose layout is the binding named by its type argument, made by the binding's own
 * inflate; a data binding observes live data for as long as the activity lives.
 */
abstract class BaseDataBindActivity<VB : ViewBinding> : BaseActivity() {

    lateinit var mBinding: VB

    override fun getLayoutResId(): Int = 0

    override fun setContentLayout() {
        mBinding = inflateBinding(typeArgumentOf(this, BaseDataBindActivity::class.java, 0), layoutInflater)
        (mBinding as? ViewDataBinding)?.setLifecycleOwner(this)
        setContentView(mBinding.root)
    }
}
