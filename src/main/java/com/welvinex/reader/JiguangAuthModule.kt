/*
 * Passes the user's consent for Jiguang data collection from JavaScript to the SDKs. One
 * promise-based method hands the flag to JCollectionAuth, then to JVerificationInterface by
 * reflection, and starts JPush only when consent is given.
 */
package com.welvinex.reader

import android.content.Context

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class JiguangAuthModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String {
    return "JiguangAuthModule"
  }

  /**
   * 设置极光 SDK 的采集授权。
   * @param enabled true=同意采集并初始化 SDK；false=拒绝采集。
   */
  @ReactMethod
  fun setAuthEnabled(enabled: Boolean, promise: Promise) {
    try {
      val ctx = reactApplicationContext.applicationContext

      // 1. JCollectionAuth - 控制采集授权
      JCollectionAuth.setAuth(ctx, enabled)

      // 2. JVerificationInterface - 通过反射调 setAuth
      setJVerificationAuth(ctx, enabled)

      // 3. 用户同意时初始化 JPush
      if (enabled) {
        JPushInterface.init(ctx)
      }
      promise.resolve(null)
    } catch (e: Throwable) {
      // Failures from JCollectionAuth or the JPush init land here; failures in the verification
      // step never do, because the helper swallows them.
      promise.reject("JIGUANG_AUTH_ERROR", e)
    }
  }

  private fun setJVerificationAuth(ctx: Context, enabled: Boolean) {
    try {
      val cls = Class.forName("cn.jiguang.verifysdk.api.JVerificationInterface")
      // javaPrimitiveType is needed to match a setAuth(Context, boolean) signature; the boxed
      // Boolean class would not be found.
      val m = cls.getMethod("setAuth", Context::class.java, Boolean::class.javaPrimitiveType)
      m.invoke(null, ctx, enabled)
    } catch (_: Throwable) {
      // 类或方法不可用时静默忽略
    }
  }
}
