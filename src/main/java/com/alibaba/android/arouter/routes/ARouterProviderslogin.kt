package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup

// ARouter.init finds this table by its "ARouter$$Providers$$" prefix: the providers of the login
// module by the IProvider type they serve, for ARouter.getInstance().navigation(Class).
class `ARouter$$Providers$$login` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>) {
        providers["com.vallatix.common.service.ILoginService"] = RouteMeta.build(RouteType.PROVIDER, "com.vallatix.login.service.LoginService", "/login/service/login", "login", -1, Int.MIN_VALUE)
    }
}
