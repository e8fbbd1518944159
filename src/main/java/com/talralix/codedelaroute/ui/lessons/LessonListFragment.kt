/*
 * Shows the lesson list read from a bundled JSON asset. When the view is created it resets the
 * shared toolbar state, parses the asset with Gson into lessons and binds them to a vertical
 * RecyclerView. Tapping a row stores the chosen lesson in the activity-scoped LessonViewModel and
 * logs two analytics events. It then swaps in LessonDetailsFragment, so the lesson is set before
 * the replacement starts.
 */
package com.talralix.codedelaroute.ui.lessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.remote.Lesson
import com.talralix.codedelaroute.util.AnalyticsUtility
import com.talralix.codedelaroute.util.getAssetJsonData
import com.talralix.codedelaroute.util.replaceFragment
import com.talralix.codedelaroute.viewmodel.LessonViewModel
import com.talralix.codedelaroute.viewmodel.ToolbarViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LessonListFragment : Fragment() {
    /**
     * Koin's sharedViewModel scopes both view models to the host activity, so other fragments in
     * that activity see the values set here.
     */
    private val lessonViewModel by sharedViewModel<LessonViewModel>()
    private val toolbarViewModel by sharedViewModel<ToolbarViewModel>()
    private lateinit var adapter: LessonAdapter
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * The click handler indexes this same list that the adapter was built from, so a row position
     * maps directly to its lesson.
     */
    private var lessons: List<Lesson> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_lesson, container, false)
    }

    /**
     * Runs each time the view is recreated, so the asset is re-read and re-parsed on every pass.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //init analytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)

        // These use value rather than postValue, so the toolbar changes apply at once on the main
        // thread.
        toolbarViewModel.getBtnBackLiveData().value = false
        toolbarViewModel.getChronoLiveData().value = false
        toolbarViewModel.getTitleLiveData().value = getString(R.string.txt_menu_cours)

        // Get Json Data from assets
        val readJson = getAssetJsonData(activity as AppCompatActivity, "lesson")

        // Get the list of lesson from Json
        val lessonType = object : TypeToken<List<Lesson?>?>() {}.type
        // Gson returns null for empty input, and the elvis turns that into an empty list, so the
        // adapter shows no rows instead of receiving null.
        lessons = Gson().fromJson<List<Lesson>?>(readJson, lessonType) ?: emptyList()

        //populate lesson into lesson recyclerview
        adapter = LessonAdapter(lessons) { position ->
            //share lesson object with the next fragment
            lessonViewModel.lessonLiveData.value = lessons[position]
            //send event to firebase
            AnalyticsUtility.newInstance().sendEventToFirebase(
                firebaseAnalytics,
                resources.getString(R.string.txt_events_category_lesson),
                resources.getString(R.string.txt_events_action_clicked),
                lessons[position].title
            )
            //send analytics event
            AnalyticsUtility.newInstance().sendEventsToFireBase(
                firebaseAnalytics,
                FirebaseAnalytics.Event.SCREEN_VIEW,
                lessons[position].title
            )
            //replace with lesson detail fragment
            replaceFragment(
                (activity as AppCompatActivity).supportFragmentManager, LessonDetailsFragment(), true
            )
        }

        //init recycler view
        requireView().findViewById<RecyclerView>(R.id.lesson_recycler_view).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The list's size does not depend on its items, so layout can skip re-measuring the
        // RecyclerView when items change.
        requireView().findViewById<RecyclerView>(R.id.lesson_recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.lesson_recycler_view).isNestedScrollingEnabled =
            false
        // The adapter is attached last, after the layout manager is set.
        requireView().findViewById<RecyclerView>(R.id.lesson_recycler_view).adapter = adapter
    }
}
