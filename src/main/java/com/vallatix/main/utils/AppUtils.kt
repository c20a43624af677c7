/*
 * Small Android and Compose helpers: ending the task and killing the current process, reading the
 * status bar height, and converting between pixels and Dp with the current Density.
 */
package com.vallatix.main.utils

import android.app.Activity
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

fun Activity.killAppAndRemoveTask() {
    // Step 1: 结束 Activity 并从任务管理器彻底移除。
    finishAndRemoveTask()
    // Step 2: 结束整个应用进程。
    // 这一步会确保没有任何残留的服务或活动在运行。
    android.os.Process.killProcess(android.os.Process.myPid())
}

fun Resources.getStatusBarHeight(): Int {
    var result = 0
    val resourceId = getIdentifier("status_bar_height", "dimen", "android")
    // getIdentifier returns 0 when nothing matches, so the height then stays 0.
    if (resourceId > 0) {
        result = getDimensionPixelSize(resourceId)
    }
    return result
}

@Composable
fun ProvidableCompositionLocal<Density>.px2dp(px: Int) = current.run { px.toDp() }

@Composable
fun ProvidableCompositionLocal<Density>.dp2px(dp: Dp) = current.run { dp.roundToPx() }
