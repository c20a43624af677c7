/*
 * Declares a view model that adds nothing to its BaseViewModel parent.
 */
package com.vallatix.main.ui.mylibrary.viewmodel

import com.vallatix.network.viewmodel.BaseViewModel

class MyLibraryViewModel : BaseViewModel()
