package com.welvinex.reader

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (see README.md), not a test: boots the app in Robolectric, starts the launcher
 * activity as Android would (or the welvinex:// link or activity class given as -Dlaunch=...),
 * agrees to the privacy dialog when -Dagree is given,
 * lets the main looper run, follows the activities it starts, then prints the texts a user sees
 * and writes the window to target/launch.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun start() {
        val app: Application = RuntimeEnvironment.getApplication()
        val target = System.getProperty("launch").orEmpty()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val intent = when {
            target.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(target))
            target.isNotEmpty() -> Intent().setClassName(app, target)
            else -> launcher
        }
        // -Dagree: a first start from the launcher, pressing the privacy dialog's agree button as a
        // user does; the given link or activity, if any, is opened afterwards
        val agree = System.getProperty("agree") != null
        var activity = follow(app, start(app, if (agree) launcher else intent))
        if (agree) ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<View>(com.vallatix.main.R.id.tv_dialog_confirm)?.let {
                it.performClick()
                // the splash goes on when the server's answers arrive on other threads
                for (i in 0 until 100) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    if (shadowOf(app).peekNextStartedActivity() != null) break
                    Thread.sleep(50)
                }
                activity = follow(app, activity)
                if (target.isNotEmpty()) activity = follow(app, start(app, intent))
            }
        println("== ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println(it) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // a dialog on top (the privacy dialog on a first start) has a window of its own
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            println("== dialog")
            texts(dialog).forEach { println(it) }
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== window written to target/launch.png")
    }

    private fun follow(app: Application, first: Activity): Activity {
        var activity = first
        for (i in 0 until 8) {
            val next = shadowOf(app).nextStartedActivity ?: break
            // a system screen (a permission request) is not the app's: it is named and left
            if (next.component?.packageName.let { it != null && it != app.packageName } ||
                app.packageManager.resolveActivity(next, 0) == null && next.component == null) {
                println("== the app asks the system: $next"); continue
            }
            activity = start(app, next)
        }
        return activity
    }

    private val started = mutableMapOf<String, ActivityController<Activity>>()

    private fun start(app: Application, intent: Intent): Activity {
        val info = intent.component?.let { app.packageManager.getActivityInfo(it, 0) }
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: error("no activity in the manifest takes $intent")
        intent.setClassName(app, info.name)
        println("== starting ${info.name} with $intent")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        // a singleTask activity that runs already gets the intent in onNewIntent, as on a device
        val running = started[info.name]?.takeIf { info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && !it.get().isFinishing }
        val activity = (running?.newIntent(intent) ?: Robolectric.buildActivity(cls, intent).setup().also { started[info.name] = it }).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return activity
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
