/*
 * An empty subclass of JPush's JCommonService that keeps all inherited behaviour.
 */
package com.welvinex.reader

import cn.jpush.android.service.JCommonService

class PushService : JCommonService()
