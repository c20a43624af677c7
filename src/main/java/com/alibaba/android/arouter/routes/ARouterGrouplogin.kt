package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

// The routes of group "login" (login module), as marked by @Route on each target class. Targets are
// named by class name and loaded when their route is first used.
class `ARouter$$Group$$login` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/login/activity/login"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.login.login.LoginActivity", "/login/activity/login", "login", -1, Int.MIN_VALUE)
        atlas["/login/activity/login/account"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.login.login.LoginAccountActivity", "/login/activity/login/account", "login", -1, Int.MIN_VALUE)
        atlas["/login/service/login"] = RouteMeta.build(RouteType.PROVIDER, "com.vallatix.login.service.LoginService", "/login/service/login", "login", -1, Int.MIN_VALUE)
    }
}
