/*
 * Performs ARouter injection for MainServiceProvider, assigning its mainService from the service
 * registered under the home route path.
 */
package com.vallatix.common.provider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.service.IMainService

// ARouter finds this injector by the target class name plus "$$ARouter$$Autowired"
class `MainServiceProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val provider = target as MainServiceProvider
        // A target other than MainServiceProvider fails the cast, and a null navigation result
        // fails the cast to non-null IMainService.
        provider.mainService = ARouter.getInstance().build("/main/service/home").navigation() as IMainService
    }
}
