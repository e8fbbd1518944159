package com.talralix.codedelaroute

import com.talralix.codedelaroute.ui.misc.HomeActivity
import com.talralix.codedelaroute.ui.misc.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start, run as Android would run it (README): the manifest's App, then the launcher
 * SplashActivity on a fresh files folder, downloading through the storage replacement, until
 * HomeActivity shows the exam list; then it prints what the screen shows. Not part of the tests.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp : AppTestSupport() {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        for (round in 1..200) {
            if (next != null) break
            idle(2)
            next = shadowOf(splash).nextStartedActivity
        }
        checkNotNull(next) { "Splash did not open the home screen: is storage.bucket.dir a folder with the three files?" }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        idle(20)
        println("Screen: " + home.text(R.id.txt_title_toolbar))
        val rows = home.list(R.id.exam_recycler_view)
        for (position in 0 until rows.adapter!!.itemCount) {
            println("  - " + rows.findViewHolderForAdapterPosition(position)!!.itemView.texts().joinToString(" | "))
        }
    }
}
