/*
 * Checks that BaseMvvmActivity builds its binding and view model from its type arguments and sets
 * the binding's root as content before initView runs. The types are given through an open generic
 * subclass, so the base must read them from SampleActivity's declaration. The second test checks
 * what goes into the saved state.
 */
package com.vallatix.framework.base

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class SampleBinding(private val root: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = root

    companion object {
        /**
         * JvmStatic gives SampleBinding a static inflate(LayoutInflater), the same shape that
         * generated view bindings have.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = SampleBinding(FrameLayout(inflater.context))
    }
}

class SampleViewModel : ViewModel()

open class SampleBaseActivity<VM : ViewModel> : BaseMvvmActivity<SampleBinding, VM>() {
    var viewSeenInInitView = false
    override fun initView(savedInstanceState: Bundle?) {
        // The root has a parent only if it was set as content before initView was called.
        viewSeenInInitView = mBinding.root.parent != null
    }
}

class SampleActivity : SampleBaseActivity<SampleViewModel>()

@RunWith(RobolectricTestRunner::class)
class BaseMvvmActivityTest {

    @Test
    fun bindingAndViewModelComeFromTheTypeArguments() {
        val activity = Robolectric.buildActivity(SampleActivity::class.java).setup().get()
        assertTrue(activity.viewSeenInInitView)
        assertTrue(activity.mViewModel is SampleViewModel)
        // The binding root is the first child of the content frame.
        assertSame(activity.mBinding.root, activity.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0))
    }

    @Test
    fun savedStateKeepsTheRegistryButNotFragmentState() {
        val controller = Robolectric.buildActivity(SampleActivity::class.java).setup()
        val out = Bundle()
        controller.saveInstanceState(out)
        // The saved-state registry bundle must be present, but the fragment state key must have
        // been left out of it.
        val registry = out.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
        assertNotNull(registry)
        assertFalse(registry!!.containsKey("android:support:fragments"))
    }
}
