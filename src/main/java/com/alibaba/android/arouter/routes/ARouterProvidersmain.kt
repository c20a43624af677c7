package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup

// ARouter.init finds this table by its "ARouter$$Providers$$" prefix: the providers of the main
// module by the IProvider type they serve, for ARouter.getInstance().navigation(Class).
class `ARouter$$Providers$$main` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>) {
        providers["com.vallatix.common.service.IMainService"] = RouteMeta.build(RouteType.PROVIDER, "com.vallatix.main.service.MainService", "/main/service/home", "main", -1, Int.MIN_VALUE)
        providers["com.vallatix.main.ui.adapter.ArticleNewAdapter"] = RouteMeta.build(RouteType.PROVIDER, "com.vallatix.main.ui.adapter.ArticleNewAdapter", "/main/article/adapternew", "main", -1, Int.MIN_VALUE)
    }
}
