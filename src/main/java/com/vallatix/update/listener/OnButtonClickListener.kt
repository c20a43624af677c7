package com.vallatix.update.listener

/**
 * 更新按钮点击监听：DownloadManager reports the update being started ([UPDATE]) or cancelled
 * ([CANCEL]).
 */
interface OnButtonClickListener {
    companion object {
        const val UPDATE = 0
        const val CANCEL = 1
    }

    fun onButtonClick(id: Int)
}
