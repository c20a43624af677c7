/*
 * Performs ARouter injection for LoginServiceProvider: inject receives the provider object and
 * assigns its loginService from the service registered under a route path.
 */
package com.vallatix.common.provider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.service.ILoginService

// ARouter finds this injector by the target class name plus "$$ARouter$$Autowired"
class `LoginServiceProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val provider = target as LoginServiceProvider
        // The target must be a LoginServiceProvider or the cast throws; if navigation yields null,
        // the cast to non-null ILoginService throws as well.
        provider.loginService = ARouter.getInstance().build("/login/service/login").navigation() as ILoginService
    }
}
