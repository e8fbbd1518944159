package com.talralix.codedelaroute

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talralix.codedelaroute.data.model.local.DatabaseApp
import com.talralix.codedelaroute.data.model.remote.Exam
import com.talralix.codedelaroute.ui.misc.HomeActivity
import org.junit.After
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/** What every test shares: the app's files from the storage folder, the looper, a fresh database. */
abstract class AppTestSupport {

    val app: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun closeApp() {
        stopKoin()
        val field = DatabaseApp::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as DatabaseApp?)?.close()
        field.set(null, null)
    }

    /** Puts the named files of stubs/storage in the app's files folder, as a past download would. */
    fun storeFiles(vararg names: String) =
        names.forEach { File("stubs/storage/$it.json").copyTo(File(app.filesDir, "$it.json"), true) }

    /** Runs what is due on the main thread, giving background work (Room, timers) time to post. */
    fun idle(rounds: Int = 1) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        if (rounds > 1) Thread.sleep(30)
    }

    /** Retries the check for up to 5 s while background work (Room, timers) posts its results. */
    fun eventually(check: () -> Unit) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            idle()
            try {
                return check()
            } catch (e: AssertionError) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(50)
            }
        }
    }

    /** Room refuses the main thread, which is the test's own. */
    fun <T> onDatabaseThread(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The sample exams, parsed afresh as the app parses them. */
    val exams: List<Exam>
        get() = Gson().fromJson(File("stubs/storage/exam.json").readText(), object : TypeToken<List<Exam>>() {}.type)

    fun launchHome(vararg files: String = arrayOf("exam", "lesson", "sign")): ActivityController<HomeActivity> {
        storeFiles(*files)
        return Robolectric.buildActivity(HomeActivity::class.java).setup().also { idle(10) }
    }

    fun AppCompatActivity.shown(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragment_container)

    fun Activity.list(id: Int): RecyclerView = findViewById<RecyclerView>(id).also {
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 1080, 4000)
    }

    fun Activity.tapRow(listId: Int, position: Int) {
        list(listId).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(5)
    }

    fun Activity.tab(itemId: Int) {
        findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = itemId
        idle(5)
    }

    /** The texts of the visible TextViews in this view. */
    fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    fun View.backgroundRes(): Int = shadowOf(background).createdFromResId

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun View.tap() {
        performClick()
        idle(5)
    }
}
