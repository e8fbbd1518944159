/*
 * Robolectric tests of the start-up path. The splash screen and the tab switches either find the
 * exam, lesson and sign JSON files in the app's files folder, or copy them from the local bucket
 * that FirebaseStorage reads. When they can't, they must show the no-internet alert instead.
 * Network loss is simulated through the shadow ConnectivityManager, and a missing object by
 * pointing the bucket property at an empty temporary folder.
 */
package com.talralix.codedelaroute

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.google.firebase.storage.FirebaseStorage
import com.talralix.codedelaroute.ui.misc.HomeActivity
import com.talralix.codedelaroute.ui.misc.SplashActivity
import com.talralix.codedelaroute.ui.lessons.LessonListFragment
import com.talralix.codedelaroute.ui.questions.ExamListFragment
import com.talralix.codedelaroute.ui.signs.SignListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTestSupport() {

    /**
     * With no active network info set, the app sees no connection.
     */
    private fun noNetwork() = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        .setActiveNetworkInfo(null)

    private fun assertNoInternetAlert() {
        // getLatestAlertDialog returns the newest alert created in the test, so each check relies
        // on the step just before it having raised one.
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(alert.isShowing)
        assertEquals(app.getString(R.string.title_no_internet_connexion),
            alert.findViewById<TextView>(R.id.title_custom_alert).text.toString())
        assertEquals(app.getString(R.string.no_internet_connexion),
            alert.findViewById<TextView>(R.id.message_custom_alert).text.toString())
    }

    @Test
    fun withTheExamFileSplashOpensHomeAfterTwoSeconds() {
        storeFiles("exam")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        // Right after idle() nothing has started yet, because home opens only after a delay. The
        // check below uses peekNextStartedActivity, which leaves the intent queued, unlike
        // nextStartedActivity, which removes it.
        assertNull(shadowOf(splash).nextStartedActivity)
        eventually { assertEquals(HomeActivity::class.java.name, shadowOf(splash).peekNextStartedActivity()?.component?.className) }
        assertTrue(splash.isFinishing)
    }

    @Test
    fun firstRunDownloadsTheThreeFilesInTurnThenOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(5)
        for (name in listOf("exam", "lesson", "sign")) {
            // Each downloaded file must match its bucket copy exactly, so a partial copy fails
            // here.
            assertEquals(File("stubs/storage/$name.json").readText(), File(app.filesDir, "$name.json").readText())
        }
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aFileMissingFromStorageStopsTheFirstRun() {
        val bucket = Files.createTempDirectory("bucket").toFile()
        // The local FirebaseStorage reads this property on every getInstance call, so setting it
        // before the splash starts makes every download miss. The finally block restores
        // stubs/storage for the other tests.
        System.setProperty(FirebaseStorage.BUCKET_DIR_PROPERTY, bucket.path)
        try {
            val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
            idle(5)
            assertFalse(File(app.filesDir, "exam.json").exists())
            // No file whose name starts with exam may be left behind, so a failed download must
            // not leave a partial or temporary copy.
            assertTrue(app.filesDir.listFiles()!!.none { it.name.startsWith("exam") })
            assertNoInternetAlert()
            assertNull(shadowOf(controller.get()).nextStartedActivity)
            controller.destroy()
        } finally {
            System.clearProperty(FirebaseStorage.BUCKET_DIR_PROPERTY)
        }
    }

    @Test
    fun withoutFilesOrNetworkSplashAndTheMissingTabsShowTheNoInternetAlert() {
        noNetwork()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        assertNoInternetAlert()
        assertNull(shadowOf(splash).nextStartedActivity)

        val home = launchHome("exam").get()
        // Each tab whose file is missing must raise its own alert. reset clears the previous alert
        // so that a stale dialog cannot pass the check.
        for (tab in listOf(R.id.btn_lesson, R.id.btn_signals)) {
            ShadowAlertDialog.reset()
            home.tab(tab)
            assertNoInternetAlert()
        }
        assertFalse(File(app.filesDir, "lesson.json").exists())
    }

    @Test
    fun aTabWhoseFileIsMissingDownloadsItBeforeOpening() {
        val home = launchHome("exam").get()
        home.tab(R.id.btn_signals)
        assertTrue(File(app.filesDir, "sign.json").exists())
        assertTrue(home.shown() is SignListFragment)

        // Writing an empty array over sign.json lets the check below detect whether a later step
        // copied the file from the bucket again.
        File(app.filesDir, "sign.json").writeText("[]")
        home.tab(R.id.btn_lesson)
        assertTrue(home.shown() is LessonListFragment)
        assertEquals("the signs tab's download is not run again", "[]", File(app.filesDir, "sign.json").readText())
    }

    @Test
    fun leavingAnExamForATabWhoseFileIsMissingDownloadsItFirst() {
        val home = launchHome("exam").get()
        home.tapRow(R.id.exam_recycler_view, 0)
        home.tab(R.id.btn_signals)
        // Leaving a running exam asks for confirmation, and only the confirm button lets the tab
        // switch and its download go ahead.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.btn_dialog_confirm).tap()
        assertTrue(home.shown() is SignListFragment)
        // The list is expected to hold the 2 signs from the bucket's sign.json.
        assertEquals(2, home.list(R.id.sign_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun anExamFileNotYetDownloadedLeavesTheExamListEmpty() {
        val home = launchHome("lesson", "sign").get()
        assertTrue(home.shown() is ExamListFragment)
        // Without exam.json, the exam list opens with no rows instead of failing.
        assertEquals(0, home.list(R.id.exam_recycler_view).adapter!!.itemCount)
    }
}
