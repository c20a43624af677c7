/*
 * Fills the route table of group "main" with ten entries, eight activities and two providers. Each
 * entry is keyed by the same path string that it passes as the third argument to RouteMeta.build.
 * ARouter$$Root$$main maps the group name "main" to this class, and ARouter$$Providers$$main
 * repeats the two provider entries keyed by the type they serve.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

// The routes of group "main" (main module), as marked by @Route on each target class. Targets are
// named by class name and loaded when their route is first used.
class `ARouter$$Group$$main` : IRouteGroup {
    /**
     * Writes into the caller's map, so a path already present is overwritten. Keys are matched
     * exactly, so the "/main/Subscribe/..." routes must be navigated with the capital S.
     */
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/main/activity/home"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.main.MainActivity", "/main/activity/home", "main", -1, Int.MIN_VALUE)
        atlas["/main/activity/SetNameActivity"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.main.ui.subscribe.SetNameActivity", "/main/activity/SetNameActivity", "main", -1, Int.MIN_VALUE)
        // This route is separate from /user/activity/SettingActivity, which opens
        // com.vallatix.user.setting.SettingActivity. The two classes share a simple name, and only
        // the path picks one.
        atlas["/main/activity/SettingActivity"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.main.ui.mine.SettingActivity", "/main/activity/SettingActivity", "main", -1, Int.MIN_VALUE)
        atlas["/main/article/WebPageActivity"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.main.ui.article.WebPageActivity", "/main/article/WebPageActivity", "main", -1, Int.MIN_VALUE)
        atlas["/main/article/ArticleDetailActivity"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.main.ui.article.ArticleDetailActivity", "/main/article/ArticleDetailActivity", "main", -1, Int.MIN_VALUE)
        atlas["/main/article/adapternew"] = RouteMeta.build(RouteType.PROVIDER, "com.vallatix.main.ui.adapter.ArticleNewAdapter", "/main/article/adapternew", "main", -1, Int.MIN_VALUE)
        atlas["/main/player/AudioPlayerActivity"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.main.player.AudioPlayerActivity", "/main/player/AudioPlayerActivity", "main", -1, Int.MIN_VALUE)
        atlas["/main/Subscribe/AddSourceActivity"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.main.ui.subscribe.AddSourceActivity", "/main/Subscribe/AddSourceActivity", "main", -1, Int.MIN_VALUE)
        atlas["/main/Subscribe/SubscriptionInfoActivity"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.main.ui.subscribe.SubscriptionInfoActivity", "/main/Subscribe/SubscriptionInfoActivity", "main", -1, Int.MIN_VALUE)
        atlas["/main/service/home"] = RouteMeta.build(RouteType.PROVIDER, "com.vallatix.main.service.MainService", "/main/service/home", "main", -1, Int.MIN_VALUE)
    }
}
