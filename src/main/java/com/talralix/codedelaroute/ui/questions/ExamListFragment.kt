/*
 * Lists the exams parsed from the "exam" data and opens the chosen one, and can also show an
 * in-app Play review. When the view is created, it sets the toolbar, loads the exams and builds an
 * adapter. Tapping an exam stores it in the shared ExamViewModel, logs a Firebase event and swaps
 * in QuestionFragment. Saved results from ResultViewModel are pushed into the adapter whenever
 * they change. When AppViewModel's rating flag is true, a review is requested and launched, and
 * the flag is set back to false when that flow ends.
 */
package com.talralix.codedelaroute.ui.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.remote.Exam
import com.talralix.codedelaroute.util.AnalyticsUtility
import com.talralix.codedelaroute.util.replaceFragment
import com.talralix.codedelaroute.viewmodel.AppViewModel
import com.talralix.codedelaroute.viewmodel.ExamViewModel
import com.talralix.codedelaroute.viewmodel.ResultViewModel
import com.talralix.codedelaroute.viewmodel.ToolbarViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ExamListFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes these view models to the host activity, so other fragments see
     * the same instances.
     */
    private val examViewModel by sharedViewModel<ExamViewModel>()
    private val toolbarViewModel by sharedViewModel<ToolbarViewModel>()
    private val resultViewModel by sharedViewModel<ResultViewModel>()

    /**
     * Adapter positions index this list, so it must stay the same list that was passed to
     * ExamAdapter.
     */
    private var exams: List<Exam> = ArrayList()
    private lateinit var adapter: ExamAdapter
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var reviewManager: ReviewManager
    /**
     * Set only when a review request succeeds, and reset to null when one fails.
     */
    private var reviewInfo: ReviewInfo? = null

    private val appViewModel by sharedViewModel<AppViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_exam_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        val activity: AppCompatActivity = this.activity as AppCompatActivity
        // Assigned before the rating observer is registered, because showPopupReview reads this
        // lateinit.
        reviewManager = ReviewManagerFactory.create(activity)
        appViewModel.showRatingReviewLiveData.observe(viewLifecycleOwner) { showIt ->
            if (showIt) {
                showPopupReview()
            }
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        toolbarViewModel.getBtnBackLiveData().value = false
        toolbarViewModel.getChronoLiveData().value = false
        toolbarViewModel.getTitleLiveData().value = getString(R.string.txt_menu_examen)

        exams = examViewModel.parseExamsData(activity, "exam")
        // The observer uses the lateinit adapter, which is assigned below. This works because
        // LiveData delivers values only once the view lifecycle is started, after onViewCreated
        // returns.
        resultViewModel.getAllResults().observe(viewLifecycleOwner, Observer { results ->
            results?.let { adapter.setResults(it) }
        })

        // set up the RecyclerView
        adapter = ExamAdapter(exams) { position ->
            examViewModel.currentExamLiveData.value = exams.get(position)
            // The event is sent with the exam category, the clicked action and the tapped exam's
            // title as its label.
            val analyticsUtility: AnalyticsUtility = AnalyticsUtility.newInstance()
            analyticsUtility.sendEventToFirebase(
                firebaseAnalytics,
                resources.getString(R.string.txt_events_category_exam),
                resources.getString(R.string.txt_events_action_clicked),
                exams.get(position).title
            )
            replaceFragment(
                activity.supportFragmentManager,
                QuestionFragment(),
                true
            )
        }
        // Lays out a vertical, non-reversed list. setHasFixedSize tells RecyclerView that content
        // changes don't resize the view itself.
        requireView().findViewById<RecyclerView>(R.id.exam_recycler_view).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.exam_recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.exam_recycler_view)
            .setNestedScrollingEnabled(false)
        requireView().findViewById<RecyclerView>(R.id.exam_recycler_view).adapter = adapter
    }

    /**
     * Asks the review manager for a ReviewInfo asynchronously, then launches the review flow on
     * whichever activity the fragment is attached to when the request completes.
     */
    private fun showPopupReview() {
        val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
        request.addOnCompleteListener(OnCompleteListener<ReviewInfo?> { request ->
            if (request.isSuccessful) {
                // We can get the ReviewInfo object
                reviewInfo = request.getResult()
                if (reviewInfo != null) {
                    // Stays null when there is no activity, so none of the listeners below are
                    // attached.
                    var flow: Task<Void>? = null
                    // The task can complete after the fragment has detached. Then
                    // activity is null, no flow is launched, no listeners are attached,
                    // and showRatingReviewLiveData stays true.
                    activity?.let {
                        flow = reviewManager.launchReviewFlow(it, reviewInfo!!)
                    }
                    flow?.addOnSuccessListener { // The flow has finished, nothing else to do
                    }
                    flow?.addOnFailureListener { // If something goes wrong we hide the rating prompt
                        appViewModel.showRatingReviewLiveData.value = false
                    }
                    // Runs after success or failure, so the flag is cleared whichever way the flow
                    // ends.
                    flow?.addOnCompleteListener { // always hide the rating prompt
                        appViewModel.showRatingReviewLiveData.value = false
                    }
                }
            } else {
                // There was some problem, continue regardless of the result.
                reviewInfo = null
            }
        })
    }
}
