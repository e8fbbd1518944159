package com.talralix.codedelaroute

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.ui.misc.HomeActivity
import com.talralix.codedelaroute.ui.misc.SplashActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start, run as Android would run it (README): the manifest's App, then the launcher
 * SplashActivity on a fresh files folder, downloading through the storage replacement, until
 * HomeActivity shows the exam list; then it prints what the screen shows. Not part of the tests.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        while (next == null) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(splash).nextStartedActivity ?: null.also { Thread.sleep(50) }
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.exam_recycler_view)
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        println("Screen: " + home.findViewById<TextView>(R.id.txt_title_toolbar).text)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            val texts = listOf(R.id.txt_item_body, R.id.txt_item_last_result, R.id.txt_item_rate_succeeds, R.id.txt_score)
                .map { row.findViewById<TextView>(it) }.filter { it.visibility == android.view.View.VISIBLE }
            val title = ((row as android.view.ViewGroup).getChildAt(1) as android.view.ViewGroup).getChildAt(0) as TextView
            println("  - ${title.text}: ${texts.joinToString(" | ") { it.text }}")
        }
    }
}
