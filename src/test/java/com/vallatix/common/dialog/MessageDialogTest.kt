/*
 * Checks MessageDialog.Builder end to end. It sets the title, message and button texts, shows the
 * dialog, and reads the texts back through their view ids. A click on confirm must call the
 * listener with the dialog itself and then close it. The main looper is drained after the click so
 * work posted by the click has run before the assertions.
 */
package com.vallatix.common.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vallatix.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageDialogTest {

    @Test
    fun showsTitleAndMessageAndRunsConfirmThenCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var confirmedWith: Any? = null
        val dialog = MessageDialog.Builder(activity)
            .setTitle("删除标签")
            .setMessage("删除后不可恢复")
            .setConfirm("确定")
            .setCancel("")
            .setCancelable(false)
            .setonConfirmListener { confirmedWith = it }
            .show()

        assertTrue(dialog.isShowing)
        assertEquals("删除标签", dialog.findViewById<TextView>(R.id.tv_dialog_message_title)!!.text.toString())
        assertEquals("删除后不可恢复", dialog.findViewById<TextView>(R.id.tv_dialog_message_message)!!.text.toString())
        // an empty cancel text hides the cancel button
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.tv_dialog_message_cancel)!!.visibility)

        // The listener gets the dialog as its argument, which assertSame checks after the looper
        // is idle.
        dialog.findViewById<TextView>(R.id.tv_dialog_message_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(dialog, confirmedWith)
        assertFalse(dialog.isShowing)
    }
}
