package cc.evrivan.ui

import android.app.ActionBar
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.evrivan.R
import cc.evrivan.StringFog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SelectApkActivityTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Registers a package whose APK is a file of exactly this many bytes, so its shown size is
     * known. Returns that file's path.
     */
    private fun install(pkg: String, label: String, bytes: Int): String {
        val apk = tmp.newFile("$pkg.apk").apply { writeBytes(ByteArray(bytes)) }
        val app = ApplicationInfo().apply { packageName = pkg; sourceDir = apk.path; nonLocalizedLabel = label }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
        return apk.path
    }

    // Starts the manifest's launcher activity and waits for the presenter's list.
    private fun launchAndList(): Pair<Activity, RecyclerView> {
        val context = RuntimeEnvironment.getApplication()
        // Finds the launcher activity through the manifest instead of naming its class.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.selectApkList)
        val deadline = System.currentTimeMillis() + 10_000
        // The list arrives from a worker thread. Poll for up to 10 s, idling the main looper so
        // that posted UI updates run.
        while (list.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Nothing lays the list out under Robolectric. Unmeasured, the RecyclerView binds no rows
        // for row() to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return Pair(activity, list)
    }

    /**
     * Only attached rows count, and single() fails if the package shows in no row or in several.
     */
    private fun row(list: RecyclerView, pkg: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.appPackageName).text == pkg }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    // Taps the row, then the given button of the dialog that it opens, which closes the dialog.
    private fun clickButton(row: View, button: Int) {
        row.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun backArrowFinishes() {
        val (activity, _) = launchAndList()
        assertTrue(activity.actionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun listsInstalledAppsAndHandsBackTheChosenApkPath() {
        val alphaPath = install("com.example.alpha", "Alpha", 500)
        install("com.example.beta", "Beta", 2048)
        val (activity, list) = launchAndList()

        assertEquals(View.GONE, activity.findViewById<View>(R.id.selectApkLoading).visibility)
        val alpha = row(list, "com.example.alpha")
        val beta = row(list, "com.example.beta")
        assertEquals("Alpha", text(alpha, R.id.appName))
        assertEquals("Beta", text(beta, R.id.appName))
        // Sizes show without a unit: 500 bytes as "500" and 2048 bytes as "2".
        assertEquals("500", text(alpha, R.id.appSize))
        assertEquals("2", text(beta, R.id.appSize))

        // The neutral button closes the dialog and leaves the activity running with no result set.
        clickButton(alpha, DialogInterface.BUTTON_NEUTRAL)
        assertFalse(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)

        // The negative button hands the path back and finishes the activity, as checked below.
        clickButton(alpha, DialogInterface.BUTTON_NEGATIVE)

        assertTrue(activity.isFinishing)
        assertEquals(101, shadowOf(activity).resultCode)
        assertEquals(alphaPath, shadowOf(activity).resultIntent.getStringExtra(StringFog.decrypt("")))
    }
}
