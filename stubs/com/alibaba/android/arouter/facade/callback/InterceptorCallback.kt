// Stand-in for ARouter's com.alibaba.android.arouter.facade.callback.InterceptorCallback
// (arouter-api): an interceptor's answer, go on with the route or stop it.
package com.alibaba.android.arouter.facade.callback

import com.alibaba.android.arouter.facade.Postcard

interface InterceptorCallback {
    fun onContinue(postcard: Postcard?)

    fun onInterrupt(exception: Throwable?)
}
