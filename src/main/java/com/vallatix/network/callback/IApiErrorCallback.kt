package com.vallatix.network.callback

import com.vallatix.framework.toast.TipsToast

/**
 * @Description: 接口错误代码处理
 */
interface IApiErrorCallback {
    /**
     * @param code 错误码
     * @param error 错误信息
     */
    fun onError(code: Int?, error: String?) {
        // Shows the message as a toast by default. Implementers override this to handle codes.
        TipsToast.showTips(error)
    }

    // 登录失败时的处理，默认弹出提示
    fun onLoginFail(code: Int?, error: String?) {
        TipsToast.showTips(error)
    }
}
