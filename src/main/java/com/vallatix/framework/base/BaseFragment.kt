package com.vallatix.framework.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.vallatix.framework.R
import com.vallatix.framework.utils.LoadingUtils
import com.vallatix.framework.utils.StatusBarSettingHelper

/**
 * A fragment whose view is the binding named by its type argument (null outside the view's life).
 * onFragmentVisible(true) comes on resume while not hidden and when shown again, false on pause
 * and when hidden; hosts may also call it (MainActivity does on tab changes).
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    var mBinding: VB? = null

    // Call form of mBinding that LibrarySearchAnnotationsFragment uses.
    @JvmName("mBindingCall")
    fun getMBinding(): VB? = mBinding

    private var loadingUtils: LoadingUtils? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: VB = inflateBinding(typeArgumentOf(this, BaseFragment::class.java, 0), inflater, container)
        mBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view, savedInstanceState)
        initData()
    }

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    open fun initData() {}

    open fun onFragmentVisible(isVisibleToUser: Boolean) {
        if (isVisibleToUser && activity != null) changeStatusBarLightMode()
    }

    /** Dark status bar icons unless the night theme is on. */
    open fun changeStatusBarLightMode() {
        val night = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        StatusBarSettingHelper.statusBarLightMode(requireActivity(), !night)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) onFragmentVisible(true)
    }

    override fun onPause() {
        super.onPause()
        onFragmentVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) onFragmentVisible(!hidden)
    }

    fun showLoading() = showLoading(getString(R.string.default_loading))

    fun showLoading(msg: String?) {
        val host = activity ?: return
        (loadingUtils ?: LoadingUtils(host).also { loadingUtils = it }).showLoading(msg)
    }

    fun dismissLoading() {
        loadingUtils?.dismissLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingUtils?.dismissLoading()
        mBinding = null
    }
}
