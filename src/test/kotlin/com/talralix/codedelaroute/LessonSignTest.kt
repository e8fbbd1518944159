/*
 * Robolectric tests that open the lessons and signs tabs from the home screen and check what the
 * lists, detail screens and sign dialog show against lesson.json and sign.json in stubs/storage.
 * Each test switches tab, checks one list row, taps a row, then checks the screen that row opens.
 * Titles and colours are taken from the parsed JSON, so the assertions follow those files rather
 * than fixed strings.
 */
package com.talralix.codedelaroute

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.talralix.codedelaroute.data.model.remote.Lesson
import com.talralix.codedelaroute.data.model.remote.Sign
import com.talralix.codedelaroute.ui.lessons.LessonDetailsFragment
import com.talralix.codedelaroute.ui.lessons.LessonListFragment
import com.talralix.codedelaroute.ui.signs.SignDetailsDialogFragment
import com.talralix.codedelaroute.ui.signs.SignDetailsFragment
import com.talralix.codedelaroute.ui.signs.SignListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LessonSignTest : AppTestSupport() {

    /**
     * The relative paths resolve against the JVM working directory, so the tests must run from the
     * folder that holds stubs/storage. The assertions below assume the lists show the entries in
     * the order of these arrays.
     */
    private val lessons = Gson().fromJson(File("stubs/storage/lesson.json").readText(), Array<Lesson>::class.java)
    private val signs = Gson().fromJson(File("stubs/storage/sign.json").readText(), Array<Sign>::class.java)

    @Test
    fun lessonsTabListsTheLessonsAndOpensALessonPage() {
        val home = launchHome().get()
        home.tab(R.id.btn_lesson)
        assertTrue(home.shown() is LessonListFragment)
        assertEquals(home.getString(R.string.txt_menu_cours), home.text(R.id.txt_title_toolbar))
        val rows = home.list(R.id.lesson_recycler_view)
        val lesson = lessons[1]
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the !!
        // fails the test if row 1 is not on screen.
        val row = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(lessons.size, rows.adapter!!.itemCount)
        assertEquals(listOf(lesson.title), row.texts())
        // Color.parseColor turns the JSON colour string into the int that the separator's
        // ColorDrawable holds. A string it cannot parse throws IllegalArgumentException.
        assertEquals(Color.parseColor(lesson.color), (row.findViewById<View>(R.id.vertical_separator).background as ColorDrawable).color)
        // createdFromResId records which drawable resource the image was set from.
        assertEquals(R.drawable.rectangle_answer_green, shadowOf(row.findViewById<ImageView>(R.id.img_lesson).drawable).createdFromResId)

        home.tapRow(R.id.lesson_recycler_view, 1)
        assertTrue(home.shown() is LessonDetailsFragment)
        assertEquals(lesson.title, home.text(R.id.txt_title_toolbar))
        val progress = home.findViewById<ProgressBar>(R.id.progressbar)
        val webView = home.findViewById<WebView>(R.id.web_view_lesson)
        val page = shadowOf(webView)
        assertEquals("file:///android_asset/lesson/lesson2.html", page.lastLoadedUrl)
        // Opening and closing the asset fails the test if lesson2.html is missing from the assets,
        // which the recorded URL alone would not show.
        home.assets.open("lesson/lesson2.html").close()
        assertEquals(View.VISIBLE, progress.visibility)
        // The shadow WebView does not load pages, so onPageFinished is called by hand on the
        // client the fragment installed. The progress bar must turn from VISIBLE to GONE only at
        // that point.
        page.webViewClient.onPageFinished(webView, page.lastLoadedUrl)
        assertEquals(View.GONE, progress.visibility)
    }

    @Test
    fun signsTabOpensASignsGridAndAnItemDialog() {
        val home = launchHome().get()
        home.tab(R.id.btn_signals)
        assertTrue(home.shown() is SignListFragment)
        val sign = signs[0]
        val row = home.list(R.id.sign_recycler_view).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf(sign.title), row.texts())
        assertEquals(Color.parseColor(sign.color), (row.findViewById<View>(R.id.vertical_separator).background as ColorDrawable).color)

        home.tapRow(R.id.sign_recycler_view, 0)
        assertTrue(home.shown() is SignDetailsFragment)
        assertEquals(sign.title, home.text(R.id.txt_title_toolbar))
        val grid = home.list(R.id.sign_details_recycler_view)
        assertEquals(4, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(sign.list.size, grid.adapter!!.itemCount)
        // Cell 2 ties the tap and the dialog check below to sign.list[2], so the first sign needs
        // at least three entries.
        val cell = grid.findViewHolderForAdapterPosition(2)!!.itemView
        assertNotNull((cell.findViewById<ImageView>(R.id.img_sign_details).drawable as BitmapDrawable).bitmap)

        cell.tap()
        // The dialog is looked up by tag in the shown fragment's child manager, so it has to be
        // shown from that fragment and not from the activity.
        val dialog = home.shown()!!.childFragmentManager.findFragmentByTag("fragment_sign_details") as SignDetailsDialogFragment
        assertEquals(listOf(sign.list[2].body), dialog.requireView().texts())
        assertNotNull((dialog.requireView().findViewById<ImageView>(R.id.img_dialog_sign).drawable as BitmapDrawable).bitmap)
    }
}
