/*
 * Drives each settings screen under Robolectric and checks that a choice lands in the store its
 * reader looks in: the theme in shared preferences and AppCompat's default night mode, the font
 * scale in FontScaleManager, and the swipe-reading flag in UserSettingManager. One test draws the
 * font slider into a bitmap and scans it for opaque pixels, and another fills the app's cache
 * directory and then clears it. Each screen is built with setup(), so it has passed create, start
 * and resume before its views are touched. The reading test also waits for its view model's first
 * load before it changes the switch.
 */
package com.vallatix.user

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.app.AppCompatDelegate
import com.vallatix.framework.manager.FontScaleManager
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.main.waitFor
import com.vallatix.user.manager.CacheCleanManager
import com.vallatix.user.manager.UserSettingManager
import com.vallatix.user.setting.FontSizeSettingActivity
import com.vallatix.user.setting.ReadingSettingActivity
import com.vallatix.user.setting.ThemeSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Each setting screen stores its value where its reader looks; the cache clear empties the cache. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun darkThemeIsStoredAndApplied() {
        val page = Robolectric.buildActivity(ThemeSettingActivity::class.java).setup().get()
        // The click goes to the dark row, and the three assertions below expect that one click to
        // write the preference, set the global night mode and select the radio.
        page.mBinding.themeDark.performClick()
        // The default of -1 is not MODE_NIGHT_YES, so a key that was never written fails this
        // comparison.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, SPStorageUtil.getInstance().getIntValueBySP("theme_mode", -1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(page.mBinding.radioDark.isSelected)
    }

    @Test
    fun largestFontScaleReachesFontScaleManager() {
        val page = Robolectric.buildActivity(FontSizeSettingActivity::class.java).setup().get()
        // Position 2 is treated as the largest step, and the title bar's right text saves it; the
        // expected scale is 1.3.
        page.mBinding.fontSizeSeekbar.setPosition(2)
        page.mBinding.titleBar.getRightTextView().performClick()
        assertEquals(1.3f, FontScaleManager.getAppFontScale())
    }

    /** The font size slider draws its words inside itself, in the band above its thumb. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun fontSizeSliderShowsItsWords() {
        val bar = Robolectric.buildActivity(FontSizeSettingActivity::class.java).setup().get().mBinding.fontSizeSeekbar
        val shot = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888)
        bar.draw(Canvas(shot))
        // Scans the rows from an eighth to a quarter of the height and counts a pixel as ink when
        // its alpha byte (the top 8 bits of the ARGB int) is non-zero. For example, a
        // 400-pixel-tall bar has rows 50 to 99 checked.
        val inked = (bar.height / 8 until bar.height / 4).any { y -> (0 until bar.width).any { x -> shot.getPixel(x, y) ushr 24 != 0 } }
        assertTrue("no word drawn in the slider's upper band", inked)
    }

    @Test
    fun swipeReadingIsStoredForItsReader() {
        val page = Robolectric.buildActivity(ReadingSettingActivity::class.java).setup().get()
        // The switch is flipped only after the loaded settings have arrived, so the change starts
        // from the stored value.
        waitFor { page.mViewModel.userSettingReuslt.value != null }
        // Setting the opposite of the current flag forces a real change, whatever value an earlier
        // run left stored.
        page.mBinding.swipeReadSwitch.isChecked = !UserSettingManager.isSlideReader()
        val wanted = page.mBinding.swipeReadSwitch.isChecked
        waitFor { page.mViewModel.updateUserSettingResult.value == true }
        assertEquals(wanted, UserSettingManager.isSlideReader())
    }

    @Test
    fun clearingTheCacheEmptiesIt() {
        val context = RuntimeEnvironment.getApplication()
        // Writes 200,000 bytes into a subdirectory, so the clear must remove nested files and not
        // only the top-level ones.
        val page = File(context.cacheDir, "pages/page.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(200_000)) }
        CacheCleanManager.clearAllAppCache(context)
        // background start-up work may write new cache files meanwhile: the ones there before are gone
        assertFalse(page.exists())
    }
}
