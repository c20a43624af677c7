/*
 * Registers global default header and footer factories on SmartRefreshLayout. The task declares no
 * dependencies.
 */
package com.vallatix.common.task

import com.vallatix.stater.task.Task
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class InitRefreshLayoutTask : Task() {
    override fun run() {
        // Set global default header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(android.R.color.white)
            // These lambdas run each time a layout needs a header, so the white primary color is
            // applied to that layout before the classic header is returned.
            ClassicsHeader(context)
        }
        // Refresh Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context)
        }
    }

    override fun needWait(): Boolean {
        return true
    }
}
