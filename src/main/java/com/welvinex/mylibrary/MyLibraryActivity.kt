/*
 * Hosts a single MyLibraryFragment in my_library_container. initView calls showMyLibrary, which
 * creates the fragment lazily, adds it on the first call, only shows it on later calls, and then
 * makes the container visible.
 */
package com.welvinex.mylibrary

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import com.vallatix.framework.base.BaseDataBindActivity
import com.welvinex.mylibrary.databinding.ActivityLibraryBinding

/**
 * Callers must navigate with exactly this path string to reach the activity.
 */
@Route(path = "/library/activity/MylibraryActivity")
class MyLibraryActivity : BaseDataBindActivity<ActivityLibraryBinding>() {

    private var myLibraryFragment: MyLibraryFragment? = null

    override fun initView(savedInstanceState: Bundle?) {
        this.showMyLibrary()
    }

    fun showMyLibrary() {
        // Lazy creation lets repeated calls reuse one fragment instance.
        if (myLibraryFragment == null) {
            myLibraryFragment =  MyLibraryFragment()
        }

        // isAdded chooses between show and add, because adding an already added fragment makes
        // FragmentManager throw.
        if (myLibraryFragment?.isAdded == true) {
            supportFragmentManager.beginTransaction().show(myLibraryFragment!!).commit()
        } else {
            supportFragmentManager.beginTransaction().add(R.id.my_library_container, myLibraryFragment!!).commit()
        }

        mBinding.myLibraryContainer.visibility = View.VISIBLE
    }
}
