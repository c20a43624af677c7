// Stand-in for ARouter's com.alibaba.android.arouter.facade.template.IProvider (arouter-api):
// a service fetched by route path or by type; ARouter makes one instance and calls init once.
package com.alibaba.android.arouter.facade.template

import android.content.Context

interface IProvider {
    fun init(context: Context?)
}
