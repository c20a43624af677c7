/*
 * Performs ARouter injection for UserServiceProvider, assigning its userService from the service
 * registered under the user route path.
 */
package com.vallatix.common.provider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.service.IUserService

// ARouter finds this injector by the target class name plus "$$ARouter$$Autowired"
class `UserServiceProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val provider = target as UserServiceProvider
        // A target other than UserServiceProvider fails the cast, and a null navigation result
        // fails the cast to non-null IUserService.
        provider.userService = ARouter.getInstance().build("/user/service/user").navigation() as IUserService
    }
}
