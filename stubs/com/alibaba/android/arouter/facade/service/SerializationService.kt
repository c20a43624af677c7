// Stand-in for ARouter's com.alibaba.android.arouter.facade.service.SerializationService
// (arouter-api): the provider type the generated injectors ask for by type; none is registered
// here, so they get null as with ARouter when no module provides one.
package com.alibaba.android.arouter.facade.service

import com.alibaba.android.arouter.facade.template.IProvider

interface SerializationService : IProvider
