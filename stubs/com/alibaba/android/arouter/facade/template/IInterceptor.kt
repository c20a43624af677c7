// Stand-in for ARouter's com.alibaba.android.arouter.facade.template.IInterceptor (arouter-api):
// runs before an activity route; the callback goes on with the route or stops it.
package com.alibaba.android.arouter.facade.template

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback

interface IInterceptor : IProvider {
    fun process(postcard: Postcard, callback: InterceptorCallback)
}
