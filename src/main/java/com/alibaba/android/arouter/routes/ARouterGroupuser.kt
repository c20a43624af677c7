/*
 * Fills the route table of group "user" with eight entries, seven activities and one provider, all
 * ending with the same -1 and Int.MIN_VALUE. ARouter$$Root$$user maps "user" to this class, and
 * ARouter$$Providers$$user lists the provider again under IUserService.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

// The routes of group "user" (user module), as marked by @Route on each target class. Targets are
// named by class name and loaded when their route is first used.
class `ARouter$$Group$$user` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/user/activity/info"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.user.info.UserInfoActivity", "/user/activity/info", "user", -1, Int.MIN_VALUE)
        atlas["/user/activity/SettingActivity"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.user.setting.SettingActivity", "/user/activity/SettingActivity", "user", -1, Int.MIN_VALUE)
        atlas["/user/activity/ShowSettingActivity"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.user.setting.ShowSettingActivity", "/user/activity/ShowSettingActivity", "user", -1, Int.MIN_VALUE)
        atlas["/user/activity/ThemeSettingActivity"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.user.setting.ThemeSettingActivity", "/user/activity/ThemeSettingActivity", "user", -1, Int.MIN_VALUE)
        atlas["/user/activity/FontSizeSettingActivity"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.user.setting.FontSizeSettingActivity", "/user/activity/FontSizeSettingActivity", "user", -1, Int.MIN_VALUE)
        atlas["/user/activity/ReadingSettingActivity"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.user.setting.ReadingSettingActivity", "/user/activity/ReadingSettingActivity", "user", -1, Int.MIN_VALUE)
        // The path spells "Feedback" while the class is FeedBackActivity. Callers must use the
        // path's spelling, since map keys are compared exactly.
        atlas["/user/activity/FeedbackActivity"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.user.feedback.FeedBackActivity", "/user/activity/FeedbackActivity", "user", -1, Int.MIN_VALUE)
        // Same class and path as the IUserService entry in ARouter$$Providers$$user, so lookup by
        // this path and lookup by that service type resolve to the same class.
        atlas["/user/service/user"] = RouteMeta.build(RouteType.PROVIDER, "com.vallatix.user.service.UserService", "/user/service/user", "user", -1, Int.MIN_VALUE)
    }
}
