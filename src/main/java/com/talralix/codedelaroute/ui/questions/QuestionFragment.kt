/*
 * Shows one question of the exam held in the shared ExamViewModel, either in a timed answering
 * mode or in a review mode reached from the result screen. The question index and mode come from
 * the arguments that newInstance sets. onViewCreated fills the question text, the decrypted
 * picture and an AnswerAdapter over a local answers list, and wires up the toolbar, the timer and
 * the confirm button. In answering mode, the timer reaching zero or a tap on confirm calls
 * nextQuestion, which moves this same fragment on to the next index in place. Past index 29 it
 * saves a ResultEntity and swaps in ResultExamFragment.
 */
package com.talralix.codedelaroute.ui.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.local.entity.ResultEntity
import com.talralix.codedelaroute.data.model.remote.Answer
import com.talralix.codedelaroute.ui.result.ResultExamFragment
import com.talralix.codedelaroute.util.CURRENT_QUESTION
import com.talralix.codedelaroute.util.IS_COMING_FROM
import com.talralix.codedelaroute.util.calculatCorrectAnswer
import com.talralix.codedelaroute.util.calculerPercentageOfSuccess
import com.talralix.codedelaroute.util.decryptPicWithJNCryptorToBitmap
import com.talralix.codedelaroute.util.replaceFragment
import com.talralix.codedelaroute.viewmodel.AppViewModel
import com.talralix.codedelaroute.viewmodel.ExamViewModel
import com.talralix.codedelaroute.viewmodel.ResultViewModel
import com.talralix.codedelaroute.viewmodel.TimerViewModel
import com.talralix.codedelaroute.viewmodel.ToolbarViewModel
import kotlinx.android.synthetic.main.fragment_question.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class QuestionFragment: Fragment() {

    /**
     * These view models are shared with the host activity, so the toolbar, timer, exam and result
     * state outlive this fragment and are seen by the other screens.
     */
    private val examViewModel by sharedViewModel<ExamViewModel>()
    private val toolbarViewModel by sharedViewModel<ToolbarViewModel>()
    private val resultViewModel by sharedViewModel<ResultViewModel>()
    private val timerViewModel by sharedViewModel<TimerViewModel>()
    private val appViewModel by sharedViewModel<AppViewModel>()

    /**
     * Assigned only in onViewCreated, and only when currentExamLiveData holds an exam;
     * nextQuestion relies on it already being set.
     */
    internal lateinit var adapter: AnswerAdapter

    /**
     * Index into exam.question, read from the arguments and incremented by nextQuestion; values 0
     * to 29 address a question.
     */
    internal var currentQuestion = 0
    /**
     * The adapter is handed this same list, so nextQuestion refills it in place and only needs
     * notifyDataSetChanged rather than a new adapter.
     */
    private val answers: MutableList<Answer> = mutableListOf()
    private var isComingFromResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // If the argument keys are absent, getInt and getBoolean fall back to 0 and false,
            // which opens the first question in answering mode.
            currentQuestion = getInt(CURRENT_QUESTION)
            isComingFromResult = getBoolean(IS_COMING_FROM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarViewModel.getBtnBackLiveData().value = true
        if (isComingFromResult) {
            // Show the justification text only when the question has one
            examViewModel.currentExamLiveData.value?.let {
                if (it.question[currentQuestion].justificationText.isNullOrEmpty()) {
                    txt_justification.visibility = View.GONE
                } else {
                    txt_justification.visibility = View.VISIBLE
                }
            }

            // Manage the behavior of the [NestedScrollView]
            nestedScrollView.post {
                // Scroll to the bottom of the nested scroll view
                nestedScrollView?.fullScroll(View.FOCUS_DOWN)
            }

            // Review mode needs no countdown, so the toolbar chrono is hidden and the timer's
            // onFinish is called directly.
            toolbarViewModel.getChronoLiveData().value = false
            timerViewModel.timer.onFinish()
        } else {
            txt_justification.visibility = View.GONE
            toolbarViewModel.getChronoLiveData().value = true
            timerViewModel.timer.start()
            // The observer is tied to the view lifecycle, so it stops when the view is destroyed;
            // a value of 0L moves on even when no answer was chosen.
            timerViewModel.timeLeft.observe(viewLifecycleOwner, {
                if (it==0L) {
                    // Timer has finished move to the next question
                    nextQuestion()
                }
            })
        }

        toolbarViewModel.isComingFromLiveData().value = isComingFromResult
        toolbarViewModel.getTitleLiveData().value = examViewModel.currentExamLiveData.value?.title
        examViewModel.currentExamLiveData.value?.let { exam ->
            // A view made again for this same fragment must not show the answers twice.
            answers.clear()
            answers.addAll(exam.question[currentQuestion].answer)
            // The callback writes the choice into the question object of the shared exam, which
            // the result calculation in nextQuestion later reads. It looks up currentQuestion when
            // it runs, so after nextQuestion it targets the new question.
            adapter = AnswerAdapter(answers, currentQuestion, isComingFromResult, examViewModel) {
                exam.question[currentQuestion].chosenAnswer = it
                adapter.notifyDataSetChanged()
            }
            // [Smooth scrolling behavior] -> [scrollpane disabled]
            response_recycler_view.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            // Nested scrolling is turned off so that the surrounding NestedScrollView does all the
            // scrolling.
            response_recycler_view.setHasFixedSize(true)
            response_recycler_view.isNestedScrollingEnabled = false
            response_recycler_view.adapter = adapter
        }
        setDataQuestion()

        // A count of -1 is the reset value set in nextQuestion. In answering mode it hides confirm
        // until another count arrives. At index 29 the button then reads as show result, and at
        // lower indexes as next question.
        examViewModel.getCountOfResponse().observe(viewLifecycleOwner, {
            if (it == -1) {
                if (isComingFromResult) {
                    // Show button to return to previous page
                    btn_confirm.visibility = View.VISIBLE
                    btn_confirm.text = context?.getString(
                        R.string.txt_btn_return_to_result)
                } else {
                    btn_confirm.visibility = View.GONE
                }
            } else {
                btn_confirm.visibility = View.VISIBLE
                if (currentQuestion == 29) {
                    // Last question: show button to see the result
                    btn_confirm.text = context?.getString(
                        R.string.txt_btn_show_result)
                } else {
                    btn_confirm.text = context?.getString(
                        R.string.txt_btn_next_question)
                }
            }
        })

        // In review mode the button only returns to the results and raises the rating flag; in
        // answering mode it advances.
        btn_confirm.setOnClickListener {
            if (isComingFromResult) {
                appViewModel.showRatingReviewLiveData.value = true
                val supportFragmentManager = (activity as AppCompatActivity).supportFragmentManager
                replaceFragment(supportFragmentManager, ResultExamFragment(), true)
            } else {
                nextQuestion()
            }
        }

        txt_justification.setOnClickListener {
            // Only the index is passed; the dialog gets nothing else from this fragment.
            JustificationDialogFragment.newInstance(currentQuestion).show(childFragmentManager, "justification_dialog_fragment")
        }
    }


    /**
     * The picture path is built from the exam id and the image name. For example, exam id 3 and
     * img "q1.png" give "exam3/q1.png", which is decrypted to a Bitmap.
     */
    private fun setDataQuestion() {
        examViewModel.currentExamLiveData.value?.let { exam ->
            // Set question title
            txt_question_title.text = exam.question[currentQuestion].title
            txt_nbr_question.text = exam.question[currentQuestion].id.toString()
            // Set question picture
            img_question.setImageBitmap(
                decryptPicWithJNCryptorToBitmap(
                    activity as AppCompatActivity, "exam${exam.id}/${exam.question[currentQuestion].img}")
            )
        }
    }

    /**
     * The count is reset first so the confirm button is hidden before the next question shows.
     */
    private fun nextQuestion() {
        // Reset count of response
        examViewModel.setCountOfResponse(-1)
        // From 29 this becomes 30, which fails the check below and leads to saving the result
        // instead of showing a question.
        currentQuestion ++
        if (currentQuestion < 30) {
            setDataQuestion()
            examViewModel.currentExamLiveData.value?.let {
                // Clear old data
                answers.clear()
                // Add answers to questions
                answers.addAll(it.question[currentQuestion].answer)
                adapter.notifyDataSetChanged()
                // Start timer
                timerViewModel.timer.start()
            }
        } else {
            examViewModel.currentExamLiveData.value?.let { exam ->
                // Save exam result
                val result = ResultEntity(exam.id,
                    calculatCorrectAnswer(exam.question),
                    calculerPercentageOfSuccess(exam.question))
                // The list of results is reloaded after the upsert. The interstitial flag is
                // raised before the result screen replaces this fragment.
                resultViewModel.upsertResult(result)
                resultViewModel.getAllResults()
                appViewModel.showInterstitialAdLiveData.value = true
                val supportFragmentManager = (activity as AppCompatActivity).supportFragmentManager
                replaceFragment(supportFragmentManager, ResultExamFragment(), true)
            }
        }
    }

    companion object {
        /**
         * The index and mode go through the arguments so that onCreate can read them back when the
         * fragment is created again.
         */
        fun newInstance(questionPos: Int, isFrom: Boolean) = QuestionFragment().apply {
            arguments = Bundle().apply {
                putInt(CURRENT_QUESTION, questionPos)
                putBoolean(IS_COMING_FROM, isFrom)
            }
        }
    }
}
