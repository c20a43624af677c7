package com.vallatix.framework.base

import androidx.viewbinding.ViewBinding

/** A BaseFragment for layouts with data binding; the binding comes from the binding class's own inflate. */
abstract class BaseDataBindFragment<VB : ViewBinding> : BaseFragment<VB>()
