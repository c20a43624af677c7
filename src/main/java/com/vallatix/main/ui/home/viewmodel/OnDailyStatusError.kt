package com.vallatix.main.ui.home.viewmodel

private fun onDailyStatusError(errCode: Int, error: String) {
    // 查询失败时不做处理
}
