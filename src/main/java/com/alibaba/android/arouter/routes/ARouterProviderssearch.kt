package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup

// ARouter.init finds this table by its "ARouter$$Providers$$" prefix: the providers of the search
// module by the IProvider type they serve, for ARouter.getInstance().navigation(Class).
class `ARouter$$Providers$$search` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>) {
        providers["com.vallatix.common.service.ISearchService"] = RouteMeta.build(RouteType.PROVIDER, "com.vallatix.search.service.SearchService", "/search/service/search", "search", -1, Int.MIN_VALUE)
    }
}
