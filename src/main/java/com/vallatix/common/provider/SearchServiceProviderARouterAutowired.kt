/*
 * Performs ARouter injection for SearchServiceProvider, assigning its searchService from the
 * service registered under the search route path.
 */
package com.vallatix.common.provider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.service.ISearchService

// ARouter finds this injector by the target class name plus "$$ARouter$$Autowired"
class `SearchServiceProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val provider = target as SearchServiceProvider
        // Both casts throw on mismatch: the target must be a SearchServiceProvider, and a null
        // navigation result cannot become a non-null ISearchService.
        provider.searchService = ARouter.getInstance().build("/search/service/search").navigation() as ISearchService
    }
}
