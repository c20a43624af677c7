// Stand-in for Expo (expo-splash-screen), which needs the React Native runtime the registry does not
// serve. Replaces expo.modules.splashscreen.SplashScreenManager: puts a plain splash (the window
// background) in place before the activity draws its first frame; the root view then covers it.
package expo.modules.splashscreen

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

object SplashScreenManager {
    fun registerOnActivity(activity: Activity) {
        activity.window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }
}
