/*
 * Supplies ARouter with a small route table for tests. The root maps the group names "routingtest"
 * and "Home" to their group classes. Each group fills the atlas with path-to-RouteMeta entries.
 * The provider index maps the CountingProvider class name to the same target as the
 * "/routingtest/provider" path. ARouter fills a group's routes from its class only when a path in
 * that group is first used, so a path resolves only if its group is also listed in the root.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

// Test route tables: ARouter.init finds them on the test class path beside the app's tables.
class `ARouter$$Root$$routingtest` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
        routes["routingtest"] = `ARouter$$Group$$routingtest`::class.java
        routes["Home"] = `ARouter$$Group$$Home`::class.java
    }
}

class `ARouter$$Group$$routingtest` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // Both routes of this group name classes declared in RoutingTest: a plain activity and a
        // provider.
        atlas["/routingtest/page"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.common.provider.RoutedActivity", "/routingtest/page", "routingtest", -1, Int.MIN_VALUE)
        atlas["/routingtest/provider"] = RouteMeta.build(RouteType.PROVIDER, "com.vallatix.common.provider.CountingProvider", "/routingtest/provider", "routingtest", -1, Int.MIN_VALUE)
    }
}

class `ARouter$$Group$$Home` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // This path also opens RoutedActivity, but RoutingTest expects a logged-out user to be
        // sent to the login page instead.
        atlas["/Home/locateSubscription"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.common.provider.RoutedActivity", "/Home/locateSubscription", "Home", -1, Int.MIN_VALUE)
    }
}

class `ARouter$$Providers$$routingtest` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>) {
        // The key is the class name, so navigation(CountingProvider::class.java) finds this entry,
        // and it points at the same class as the path lookup.
        providers["com.vallatix.common.provider.CountingProvider"] = RouteMeta.build(RouteType.PROVIDER, "com.vallatix.common.provider.CountingProvider", "/routingtest/provider", "routingtest", -1, Int.MIN_VALUE)
    }
}
