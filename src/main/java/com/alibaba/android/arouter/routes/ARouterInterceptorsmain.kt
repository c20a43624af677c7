package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IInterceptorGroup

// ARouter.init finds this table by its "ARouter$$Interceptors$$" prefix: the interceptors of the
// main module by their @Interceptor priority; a lower number runs first.
class `ARouter$$Interceptors$$main` : IInterceptorGroup {
    override fun loadInto(interceptors: MutableMap<Int, String>) {
        interceptors[1] = "com.vallatix.main.scheme.LoginInterceptor"
        interceptors[2] = "com.vallatix.main.scheme.MainExistInterceptor"
    }
}
