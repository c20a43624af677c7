// Stand-in for ARouter's com.alibaba.android.arouter.facade.model.RouteMeta (arouter-annotation):
// one route of a table. The target is named by class name and loaded when the route is first used.
package com.alibaba.android.arouter.facade.model

import com.alibaba.android.arouter.facade.enums.RouteType

open class RouteMeta(
    var type: RouteType? = null,
    var className: String? = null,
    var path: String? = null,
    var group: String? = null,
    var priority: Int = -1,
    var extra: Int = Int.MIN_VALUE
) {
    /** The loaded target class, set by ARouter when the route is completed. */
    var destination: Class<*>? = null

    companion object {
        @JvmStatic
        fun build(type: RouteType, className: String, path: String, group: String, priority: Int, extra: Int): RouteMeta =
            RouteMeta(type, className, path, group, priority, extra)
    }
}
