/*
 * Gives each screen built on it a shared setup: on creation it restores any retained custom
 * Bundle, sets the status bar from the night-mode flag, then calls the subclass hooks for layout,
 * views and data in that order and plays a slide-in animation. Subclasses supply the layout id and
 * view setup, and may override the save/restore pair that carries a Bundle across
 * configuration-change recreation. It also offers loading-dialog and toast helpers, strips
 * fragment and activity-result entries from saved state, and reads inset and night-mode values.
 */
package com.vallatix.framework.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.vallatix.framework.R
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.LoadingUtils
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.framework.wrapper.CustomContextWrapper

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Defaults to the runtime subclass's simple name, not BaseActivity.
     */
    var TAG:String = javaClass.simpleName

    /**
     * Created on first use, so dismissLoading before any showLoading also builds it.
     */
    private val dialogUtils: LoadingUtils by lazy {
        LoadingUtils(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Holds what saveCustomState returned before a recreation; null on a first launch, so
        // restore is skipped.
        @Suppress("DEPRECATION")
        val dataMap = lastCustomNonConfigurationInstance as? Bundle
        if (dataMap != null) {
            restoreCustomState(dataMap)
        }

        // Assigning replaces any other visibility flags already set on the decor view.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        StatusBarSettingHelper.setImmersiveMode(this)

        // With uiMode night bits equal to UI_MODE_NIGHT_YES, darkModeStatus is true and the helper
        // gets false.
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val darkModeStatus = nightMode == Configuration.UI_MODE_NIGHT_YES
        StatusBarSettingHelper.statusBarLightMode(this, !darkModeStatus)

        // The layout is set before initView so subclasses can look up views, and initData runs
        // once views exist.
        setContentLayout()
        initView(savedInstanceState)
        initData()
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun finish() {
        super.finish()
        // Reverses the opening slide, so a closing screen leaves to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    abstract fun getLayoutResId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Every activity's base context goes through the wrapper before the framework attaches it.
     */
    override fun attachBaseContext(newBase: Context) {
        val wrapper = CustomContextWrapper(newBase)
        super.attachBaseContext(wrapper)
    }

    open fun initData() {}

    open fun setContentLayout(){
        val layout = getLayoutResId()
        setContentView(layout)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 移除已保存的 Fragment 和 ActivityResult 狀態
        val bundle: Bundle? = outState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
        if (bundle != null) {
            bundle.remove("android:support:fragments")
            bundle.remove("android:support:activity-result")
            outState.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        }
    }

    /**
     * The default saveCustomState returns an empty Bundle, so after a configuration change
     * restoreCustomState still runs with an empty bundle.
     */
    override fun onRetainCustomNonConfigurationInstance(): Any? {
        //返回一些自定数据
        return saveCustomState()
    }

    /**
     * 保存数据，供restoreCustomState恢复使用
     */
    protected open fun saveCustomState(): Bundle? {
        return Bundle()
    }

    protected open fun restoreCustomState(savedState: Bundle) {
    }

    fun showLoading() {
        showLoading(getString(R.string.default_loading))
    }

    fun showLoading(msg : String?){
        dialogUtils?.showLoading(msg)
    }

    fun showLoading(msg : String?, canCancel : Boolean){
        dialogUtils?.showLoading(msg, canCancel)
    }

    fun showLoading(res : Int){
        showLoading(getString(res))
    }

    /**
     * Exceptions from dismissing are printed and swallowed so callers never fail here.
     */
    fun dismissLoading() {
        try {
            dialogUtils?.dismissLoading()
        } catch (e : Exception){
            e.printStackTrace()
        }

    }

    fun showToast(msg: String) {
        TipsToast.showTips(msg)
    }

    fun showToast(resId: Int) {
        TipsToast.showTips(resId)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()


    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A missing theme_mode reads as -1 and triggers a recreate; a stored choice keeps the
        // current instance.
        if (SPStorageUtil.getInstance().getIntValueBySP("theme_mode", -1) == -1) {
            // -1 表示使用者尚未選擇主題模式
            recreate()
        }
    }

    fun isGestureNavigation(view: View): Boolean {
        // A view with no root insets yet, such as one not attached, reports false.
        val rootWindowInsets = ViewCompat.getRootWindowInsets(view) ?: return false
        val gestureInsets: Insets = rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemGestures())
        val mandatoryGestureInsets: Insets =
            rootWindowInsets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())

        // Side gesture areas are reported only with gesture navigation
        return gestureInsets.left > 0 || gestureInsets.right > 0 ||
                mandatoryGestureInsets.left > 0 || mandatoryGestureInsets.right > 0
    }

    /**
     * Three-button navigation with a 126px bottom inset returns 126; gesture navigation or missing
     * insets return 0.
     */
    fun getNavigationBarHeight(view: View): Int {
        val navigationBarInsets: Insets? =
            ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.navigationBars())
        return if (!isGestureNavigation(view) && navigationBarInsets != null) {
            navigationBarInsets.bottom
        } else {
            0
        }
    }

    /** The same, in the property form callers read. */
    val isDarkMode: Boolean
        /**
         * The getter would otherwise share the JVM signature isDarkMode() with the function below.
         */
        @JvmName("isDarkModeValue") get() = isDarkMode()

    fun isDarkMode(): Boolean {
        val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return nightMode == Configuration.UI_MODE_NIGHT_YES
    }
}
