package cc.evrivan.util

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HelperTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun toastShowsItsText() {
        Helper.toastPlus(context, "saved")
        assertEquals("saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun alertShowsTitleAndMessage() {
        Helper.alertPlus(context, "Title", "Body")
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Title", dialog.title)
        assertEquals("Body", dialog.message)
    }

    @Test
    fun alertCallsItsListenerFromTheButton() {
        var clicked = 0
        // The listener gets the pressed button as its second argument.
        Helper.alertPlus(context, "Title", "Body") { _, which -> clicked = which }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DialogInterface.BUTTON_NEGATIVE, clicked)
    }

    @Test
    fun callsFromAWorkerThreadReturnAndShowOnTheMainThread() {
        // Calls from a worker thread must return rather than throw or block. What they show
        // appears only after the main looper idles.
        val worker = Thread {
            Helper.toastPlus(context, "saved")
            Helper.alertPlus(context, "Title", "Body")
            Helper.alertPlus(context, "Title", "Body") { _, _ -> }
        }.apply { isDaemon = true; start(); join(5000) }
        assertFalse(worker.isAlive)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("saved", ShadowToast.getTextOfLatestToast())
        // Both alerts are shown, the one with a listener and the one without.
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun nextStartsTheActivityAndFinishesTheCaller() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Helper.next(activity, Activity::class.java)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Activity::class.java.name, started.component!!.className)
        // The flags must be exactly FLAG_ACTIVITY_SINGLE_TOP, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, started.flags)
        assertTrue(activity.isFinishing)
    }
}
