package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup

// ARouter.init finds this table by its "ARouter$$Providers$$" prefix: the providers of the user
// module by the IProvider type they serve, for ARouter.getInstance().navigation(Class).
class `ARouter$$Providers$$user` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>) {
        providers["com.vallatix.common.service.IUserService"] = RouteMeta.build(RouteType.PROVIDER, "com.vallatix.user.service.UserService", "/user/service/user", "user", -1, Int.MIN_VALUE)
    }
}
