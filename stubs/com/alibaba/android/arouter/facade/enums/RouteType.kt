// Stand-in for ARouter's com.alibaba.android.arouter.facade.enums.RouteType (arouter-annotation),
// with the kinds of target this project routes to.
package com.alibaba.android.arouter.facade.enums

enum class RouteType {
    ACTIVITY,
    PROVIDER
}
