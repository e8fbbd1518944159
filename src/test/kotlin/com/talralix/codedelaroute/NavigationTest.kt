/*
 * Robolectric tests of moving between screens. They cover the toolbar title and the visibility of
 * the back arrow and txt_chrono on each screen, what back does at each level, and when
 * interstitials load and show. They also check the analytics events that taps send. Ads and events
 * are observed only through ShadowLog messages, so a change to a logged tag or text breaks these
 * counts.
 */
package com.talralix.codedelaroute

import android.view.View
import com.talralix.codedelaroute.ui.misc.HomeActivity
import com.talralix.codedelaroute.ui.questions.ExamListFragment
import com.talralix.codedelaroute.ui.questions.QuestionFragment
import com.talralix.codedelaroute.ui.result.ResultExamFragment
import com.talralix.codedelaroute.ui.signs.SignDetailsFragment
import com.talralix.codedelaroute.ui.signs.SignListFragment
import com.talralix.codedelaroute.util.replaceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NavigationTest : AppTestSupport() {

    /**
     * Counts entries of the tag whose message equals the text exactly. Entries pile up over the
     * test, so every count is a running total.
     */
    private fun logged(tag: String, message: String) = ShadowLog.getLogsForTag(tag).count { it.msg == message }

    private fun adsShown() = logged("FireBaseMessagingService", "Ad showed fullscreen content.")

    /**
     * Packs the title with the visibility of img_back and txt_chrono so that one assertEquals
     * checks all three.
     */
    private fun HomeActivity.toolbar() = Triple(text(R.id.txt_title_toolbar),
        findViewById<View>(R.id.img_back).visibility, findViewById<View>(R.id.txt_chrono).visibility)

    @Test
    fun theToolbarFollowsEachScreenAndItsBackArrowGoesBack() {
        val home = launchHome().get()
        // The start screen is the exam list. Both icons are INVISIBLE there, hidden but still
        // taking space, rather than GONE.
        assertEquals(Triple(home.getString(R.string.txt_menu_examen), View.INVISIBLE, View.INVISIBLE), home.toolbar())
        home.tab(R.id.btn_signals)
        assertEquals(Triple(home.getString(R.string.txt_menu_signaux), View.INVISIBLE, View.INVISIBLE), home.toolbar())
        home.tapRow(R.id.sign_recycler_view, 1)
        assertEquals(Triple("Panneaux d'interdiction", View.VISIBLE, View.INVISIBLE), home.toolbar())

        home.findViewById<View>(R.id.img_back).tap()
        assertTrue(home.shown() is SignListFragment)
        assertEquals(Triple(home.getString(R.string.txt_menu_signaux), View.INVISIBLE, View.INVISIBLE), home.toolbar())

        home.tab(R.id.btn_exam)
        home.tapRow(R.id.exam_recycler_view, 1)
        // Only the exam screen is expected to show txt_chrono as well as the back arrow.
        assertEquals(Triple(exams[1].title, View.VISIBLE, View.VISIBLE), home.toolbar())
    }

    @Test
    fun backPopsDetailsTakesResultsToTheExamListAndClosesFromAList() {
        val home = launchHome().get()
        home.tab(R.id.btn_signals)
        home.tapRow(R.id.sign_recycler_view, 0)
        home.onBackPressed()
        idle()
        assertTrue(home.shown() is SignListFragment)

        replaceFragment(home.supportFragmentManager, ResultExamFragment(), true)
        idle()
        home.onBackPressed()
        idle()
        // Back from the results screen lands on the exam list without finishing the activity. A
        // further back from a list finishes it.
        assertTrue(home.shown() is ExamListFragment)
        assertFalse(home.isFinishing)

        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun everyThirdExitFromADetailScreenShowsAnInterstitial() {
        val home = launchHome().get()
        home.tab(R.id.btn_signals)
        // Each of six rounds opens and leaves the same sign detail and records the running ad
        // count. The expected [0, 0, 1, 1, 1, 2] means an ad after the third and the sixth exit.
        val shownAfterEachExit = (1..6).map {
            home.tapRow(R.id.sign_recycler_view, 0)
            assertTrue(home.shown() is SignDetailsFragment)
            home.onBackPressed()
            idle()
            adsShown()
        }
        assertEquals(listOf(0, 0, 1, 1, 1, 2), shownAfterEachExit)
    }

    @Test
    fun anInterstitialIsLoadedAtHomeAndShownAfterAnExam() {
        val home = launchHome().get()
        // One load is logged once home is up, and the assertion further down expects a second load
        // after the ad is shown.
        assertEquals(1, logged("FireBaseMessagingService", "Ad was loaded."))
        home.tapRow(R.id.exam_recycler_view, 0)
        // The question screen must still be up at the start of each of the 30 rounds of
        // advance(20). After the last round and idle(), the result screen must be showing.
        repeat(30) {
            assertTrue(home.shown() is QuestionFragment)
            advance(20)
        }
        idle()
        assertTrue(home.shown() is ResultExamFragment)
        assertEquals(1, adsShown())
        assertEquals(2, logged("FireBaseMessagingService", "Ad was loaded."))
    }

    @Test
    fun tapsOnAnExamALessonAndASignSendTheirEvents() {
        val home = launchHome().get()
        home.tab(R.id.btn_lesson)
        home.tapRow(R.id.lesson_recycler_view, 0)
        home.tab(R.id.btn_signals)
        home.tapRow(R.id.sign_recycler_view, 1)
        home.tab(R.id.btn_exam)
        home.tapRow(R.id.exam_recycler_view, 1)
        assertEquals(listOf(
            "event lesson {action=clicked, label=La signalisation}",
            "event screen_view {item_name=La signalisation}",
            "event sign {action=clicked, label=Panneaux d'interdiction}",
            "event exam {action=clicked, label=Série 2}",
        ), ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg })
    }
}
