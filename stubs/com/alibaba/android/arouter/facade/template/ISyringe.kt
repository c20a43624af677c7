// Stand-in for ARouter's com.alibaba.android.arouter.facade.template.ISyringe (arouter-api):
// the X$$ARouter$$Autowired injector that ARouter.inject(X) finds by class name.
package com.alibaba.android.arouter.facade.template

interface ISyringe {
    fun inject(target: Any?)
}
