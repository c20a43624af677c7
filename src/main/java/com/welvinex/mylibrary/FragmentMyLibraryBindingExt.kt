package com.welvinex.mylibrary

import android.view.View
import com.vallatix.main.databinding.FragmentMyLibraryBinding

/**
 * The back button of fragment_my_library. The kept binding class for that layout
 * (com.vallatix.main.databinding) has no field for it, so it is looked up by id.
 */
val FragmentMyLibraryBinding.backButton: View?
    get() = root.findViewById(R.id.back_button)
