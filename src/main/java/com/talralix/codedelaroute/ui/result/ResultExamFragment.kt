/*
 * Shows the results of the exam held in the activity-shared ExamViewModel as a five-column grid of
 * numbered question cells, with an error count and a success rate. When the view is created, it
 * shows the toolbar's back button, hides the chrono and sets the toolbar title. It then copies the
 * current exam's questions into a local list that backs ResultAdapter. Tapping a cell replaces
 * this screen with a QuestionFragment for that position, created with a true flag.
 */
package com.talralix.codedelaroute.ui.result

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.remote.Exam
import com.talralix.codedelaroute.data.model.remote.Question
import com.talralix.codedelaroute.ui.questions.QuestionFragment
import com.talralix.codedelaroute.util.calculatCorrectAnswer
import com.talralix.codedelaroute.util.calculerPercentageOfSuccess
import com.talralix.codedelaroute.util.replaceFragment
import com.talralix.codedelaroute.viewmodel.ExamViewModel
import com.talralix.codedelaroute.viewmodel.ToolbarViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ResultExamFragment : Fragment() {
    private val examViewModel by sharedViewModel<ExamViewModel>()
    private val toolbarViewModel by sharedViewModel<ToolbarViewModel>()
    private val questions: MutableList<Question> = mutableListOf<Question>()
    private lateinit var adapter: ResultAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_result_exam, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarViewModel.getBtnBackLiveData().value = true
        toolbarViewModel.getChronoLiveData().value = false
        toolbarViewModel.getTitleLiveData().value = getString(R.string.txt_result)
        val exam: Exam? = examViewModel.currentExamLiveData.value
        // If no exam is loaded, nothing is bound, and the grid and texts keep their layout
        // defaults.
        exam?.let {
            // The list is a fragment field that outlives the view, so clearing it first keeps a
            // recreated view from appending the questions a second time.
            questions.clear()
            questions.addAll(exam.question)
            adapter = ResultAdapter(questions, examViewModel) { position ->
                val fragment = QuestionFragment.newInstance(position, true)
                replaceFragment((activity as AppCompatActivity).supportFragmentManager, fragment, true)
            }
            requireView().findViewById<RecyclerView>(R.id.result_recycler_view).apply {
                // Five cells per row, so 40 questions fill 8 rows.
                this.layoutManager = GridLayoutManager(activity as Context, 5)
                this.setHasFixedSize(true)
                this.isNestedScrollingEnabled = false
                this.adapter = this@ResultExamFragment.adapter
            }
            // Errors are the total minus the count from calculatCorrectAnswer: 40 questions with
            // 35 correct show 5.
            requireView().findViewById<TextView>(R.id.txt_nbr_error).text = String.format(
                getString(R.string.txt_nbr_error),
                questions.size - calculatCorrectAnswer(questions)
            )
            // The percentage from calculerPercentageOfSuccess is appended after the label with a
            // space and a % sign.
            requireView().findViewById<TextView>(R.id.txt_success_rate).text =
                getString(R.string.txt_success_rate) + " ${calculerPercentageOfSuccess(questions)}%"
        }
    }
}
