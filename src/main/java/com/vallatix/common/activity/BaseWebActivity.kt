package com.vallatix.common.activity

import com.vallatix.main.ui.home.viewmodel.BaseWebModel

/**
 * The H5 container base that LibraryModuleActivity imports here is main's jsbridge
 * BaseWebActivity, with its page view model BaseWebModel.
 */
typealias BaseWebActivity<B> = com.vallatix.main.ui.jsbridge.BaseWebActivity<B, BaseWebModel>
