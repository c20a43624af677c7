package com.vallatix.main.manager

import com.vallatix.common.model.ABTestConfigRespData
import com.vallatix.network.ServiceCreator
import com.vallatix.network.api.ApiInterface
import com.vallatix.network.constant.PUB_URL
import com.vallatix.network.repository.BaseRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A/B 测试分组：启动时从 api/feed/v1/ab/cate 拉取一次，之后按组取值。
 * Until a fetch succeeds every group reads as "0", the classic branch.
 */
object ABTestManager {

    private const val DEFAULT_GROUP = "0"

    @Volatile
    private var config: ABTestConfigRespData? = null

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val repository by lazy { BaseRepository() }
    private val service by lazy { ServiceCreator.create(PUB_URL, ApiInterface::class.java) }

    /**
     * Fetches the configuration in the background; a failure keeps the one already held.
     */
    fun fetchConfig() {
        scope.launch {
            try {
                config = repository.requestResponse { service.getABTestConfig(mutableMapOf()) }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The group of the subscribe-tab guide: "0" adds the home-tab step, "1" goes home on confirm.
     */
    fun getGuideToHomeGroup(): String = config?.group?.takeIf { it.isNotEmpty() } ?: DEFAULT_GROUP
}
