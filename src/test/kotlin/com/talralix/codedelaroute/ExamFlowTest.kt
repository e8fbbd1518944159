/*
 * Robolectric tests that drive the home activity through the exam flow. They cover the exam list
 * with stored results, answering against the 20-second countdown, saving and showing the result,
 * reviewing a question, leaving mid-exam, and a picture that cannot be decrypted. Each test
 * launches home with the sample files, taps views, waits on the main looper through
 * AppTestSupport, and seeds or reads results in Room off the main thread. Each access to exams
 * parses stubs/storage/exam.json again, so changes made to one copy reach the app only when a test
 * hands that copy in, as openResults does.
 */
package com.talralix.codedelaroute

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.talralix.codedelaroute.data.model.local.DatabaseApp
import com.talralix.codedelaroute.data.model.local.entity.ResultEntity
import com.talralix.codedelaroute.data.model.remote.Exam
import com.talralix.codedelaroute.data.repository.ResultRepository
import com.talralix.codedelaroute.ui.misc.HomeActivity
import com.talralix.codedelaroute.ui.questions.ExamHolder
import com.talralix.codedelaroute.ui.questions.ExamListFragment
import com.talralix.codedelaroute.ui.questions.JustificationDialogFragment
import com.talralix.codedelaroute.ui.questions.QuestionFragment
import com.talralix.codedelaroute.ui.result.ResultExamFragment
import com.talralix.codedelaroute.util.decryptPicWithJNCryptorToBitmap
import com.talralix.codedelaroute.util.replaceFragment
import com.talralix.codedelaroute.viewmodel.AppViewModel
import com.talralix.codedelaroute.viewmodel.ExamViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ExamFlowTest : AppTestSupport() {

    /**
     * Looked up on each use, since AppTestSupport closes and clears the database instance after
     * every test.
     */
    private val dao get() = DatabaseApp.getInstance(app).resultDao()

    private fun HomeActivity.openResults(exam: Exam) {
        // The result screen reads this exam, so the chosen answers the test set on it decide what
        // is shown.
        getViewModel<ExamViewModel>().currentExamLiveData.value = exam
        replaceFragment(supportFragmentManager, ResultExamFragment(), true)
        // Three looper rounds let the fragment transaction and its first bind run.
        idle(3)
    }

    private fun HomeActivity.answerRow(position: Int): View =
        list(R.id.response_recycler_view).findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun examListShowsEachExamWithItsStoredResultOrItsBody() {
        // Seeded before launch so the list finds it. Score 24 gives 24/30 and 30 - 24 = 6 errors.
        onDatabaseThread { ResultRepository(dao).upsertResult(ResultEntity(1, 24, 80)) }
        val home = launchHome().get()
        val rows = home.list(R.id.exam_recycler_view)
        assertEquals(2, rows.adapter!!.itemCount)

        val scored = rows.findViewHolderForAdapterPosition(0) as ExamHolder
        // The stored result arrives from Room after the row's first bind, hence the retry.
        eventually { assertEquals(listOf("Série 1", "6 erreur(s)", "Taux de réussite : 80%", "24/30"), scored.itemView.texts()) }
        assertEquals(R.drawable.rectangle_result_green_round, scored.binding.txtScore.backgroundRes())
        val fresh = rows.findViewHolderForAdapterPosition(1)!!.itemView
        // A row with no stored result shows only its title and the exam body string.
        assertEquals(listOf("Série 2", home.getString(R.string.txt_exam_body)), fresh.texts())
    }

    @Test
    fun aScoreOf23OrLessIsRed() {
        // 24 shows green in the test above and 23 red here, so the colour changes between those
        // two scores.
        onDatabaseThread { ResultRepository(dao).upsertResult(ResultEntity(2, 23, 76)) }
        val home = launchHome().get()
        // Position 1 is the second exam, which matches the id 2 seeded above.
        val row = home.list(R.id.exam_recycler_view).findViewHolderForAdapterPosition(1) as ExamHolder
        eventually { assertEquals("23/30", row.binding.txtScore.text.toString()) }
        assertEquals(R.drawable.rectangle_result_red_round, row.binding.txtScore.backgroundRes())
    }

    @Test
    fun tappingAnExamOpensItsQuestionAndATappedAnswerTurnsOrange() {
        val home = launchHome().get()
        home.tapRow(R.id.exam_recycler_view, 0)
        val question = exams[0].question[0]
        assertTrue(home.shown() is QuestionFragment)
        assertEquals("1", home.text(R.id.txt_nbr_question))
        assertEquals(question.title, home.text(R.id.txt_question_title))
        // Each row shows its answer's text as its second visible text, in the question's answer
        // order.
        assertEquals(question.answer.map { it.text }, (0 until question.answer.size).map { home.answerRow(it).texts()[1] })
        assertEquals(View.GONE, home.findViewById<View>(R.id.btn_confirm).visibility)

        // Tapping marks only that row orange and reveals the confirm button.
        home.answerRow(1).tap()
        assertEquals(R.drawable.rectangle_answer_orange, home.answerRow(1).backgroundRes())
        assertEquals(R.drawable.rectangle_answer_white, home.answerRow(0).backgroundRes())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.btn_confirm).visibility)
        assertEquals(home.getString(R.string.txt_btn_next_question), home.text(R.id.btn_confirm))
    }

    @Test
    fun theCountdownColoursTheChronoAndATimedOutQuestionMovesOn() {
        val home = launchHome().get()
        home.tapRow(R.id.exam_recycler_view, 0)
        val chrono = home.findViewById<android.widget.TextView>(R.id.txt_chrono)
        fun colour(id: Int) = ContextCompat.getColor(home, id)

        // Each advance(5) runs five one-second ticks. The chrono shows 20, then 15, then 10, and
        // its colour goes from mine shaft to coral to mandy.
        assertEquals("00:20", chrono.text.toString())
        assertEquals(colour(R.color.colorMineShaft), chrono.currentTextColor)
        advance(5)
        assertEquals("00:15", chrono.text.toString())
        assertEquals(colour(R.color.colorCoral), chrono.currentTextColor)
        advance(5)
        assertEquals("00:10", chrono.text.toString())
        assertEquals(colour(R.color.colorMandy), chrono.currentTextColor)
        assertEquals("1", home.text(R.id.txt_nbr_question))
        // Ten more seconds reach 0. That moves on to question 2 and restarts the chrono at 00:20.
        advance(10)
        assertEquals("2", home.text(R.id.txt_nbr_question))
        assertEquals("00:20", chrono.text.toString())
    }

    @Test
    fun afterTheThirtiethQuestionTheResultIsSavedAndShown() {
        val home = launchHome().get()
        home.tapRow(R.id.exam_recycler_view, 0)
        exams[0].question.forEachIndexed { i, question ->
            assertEquals("${question.id}", home.text(R.id.txt_nbr_question))
            // Any answer other than the right one. With 3 answers and correctAnswer 2, it gives (2
            // + 1) % 3 = 0.
            val wrong = (question.correctAnswer + 1) % question.answer.size
            // 26 right answers and 4 wrong ones.
            home.answerRow(if (i < 26) question.correctAnswer else wrong).tap()
            // Only the thirtieth question, index 29, labels the button for the result.
            val label = if (i == 29) R.string.txt_btn_show_result else R.string.txt_btn_next_question
            assertEquals(home.getString(label), home.text(R.id.btn_confirm))
            home.findViewById<View>(R.id.btn_confirm).tap()
        }
        assertTrue(home.shown() is ResultExamFragment)
        eventually {
            val saved = onDatabaseThread { dao.getByExamId(1) }
            // 26 of 30 is 86.67%, and 86 is expected, so the stored rate drops the fraction.
            assertEquals(26 to 86, saved?.lastResult to saved?.rateSucceeds)
        }
    }

    @Test
    fun resultScreenShowsTheGridErrorCountAndSuccessRate() {
        val home = launchHome().get()
        // The first 27 answers are right and the last 3 are left unchosen. Unchosen answers count
        // as errors: 3 errors and 27 * 100 / 30 = 90%.
        val exam = exams[0].apply { question.forEachIndexed { i, q -> if (i < 27) q.chosenAnswer = q.correctAnswer } }
        home.openResults(exam)

        assertEquals(home.getString(R.string.txt_result), home.text(R.id.txt_title_toolbar))
        assertEquals("3 erreur(s)", home.text(R.id.txt_nbr_error))
        assertEquals("Taux de réussite : 90%", home.text(R.id.txt_success_rate))
        val grid = home.list(R.id.result_recycler_view)
        assertEquals(30, grid.adapter!!.itemCount)
        // All 30 holders exist because list lays the grid out 4000 pixels tall.
        val cells = (0 until 30).map { grid.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals((1..30).map { "$it" }, cells.map { it.texts().single() })
        // Cells follow question order: the 27 answered right are green, the 3 unchosen are red.
        assertEquals(List(27) { R.drawable.rectangle_result_green } + List(3) { R.drawable.rectangle_result_red },
            cells.map { it.backgroundRes() })
    }

    @Test
    fun reviewingAQuestionColoursItsAnswersAndLeadsBackToTheResults() {
        val home = launchHome().get()
        val exam = exams[0]
        val question = exam.question[0]
        val wrong = (question.correctAnswer + 1) % question.answer.size
        // Set on the copy that openResults hands to the app.
        question.chosenAnswer = wrong
        home.openResults(exam)
        home.tapRow(R.id.result_recycler_view, 0)

        assertTrue(home.shown() is QuestionFragment)
        // The chrono is hidden during review.
        assertEquals(View.INVISIBLE, home.findViewById<View>(R.id.txt_chrono).visibility)
        assertEquals(R.drawable.rectangle_answer_green, home.answerRow(question.correctAnswer).backgroundRes())
        assertEquals(R.drawable.rectangle_answer_red, home.answerRow(wrong).backgroundRes())
        // The chosen wrong row can no longer be tapped.
        assertFalse(home.answerRow(wrong).isEnabled)

        home.findViewById<View>(R.id.txt_justification).tap()
        // The dialog is opened in the question fragment's child manager, as its only fragment.
        val dialog = home.shown()!!.childFragmentManager.fragments.single() as JustificationDialogFragment
        assertEquals(listOf(question.justificationText), dialog.requireView().texts())
        dialog.dismiss()
        idle()

        assertEquals(home.getString(R.string.txt_btn_return_to_result), home.text(R.id.btn_confirm))
        home.findViewById<View>(R.id.btn_confirm).tap()
        assertTrue(home.shown() is ResultExamFragment)
        // Returning to the results from a review sets the rating flag. Leaving for the exam list
        // below sets it back to false.
        assertEquals(true, home.getViewModel<AppViewModel>().showRatingReviewLiveData.value)

        // Popping brings the question back, with one rebuilt row per answer.
        home.supportFragmentManager.popBackStack()
        idle(3)
        assertEquals(question.answer.size, home.list(R.id.response_recycler_view).adapter!!.itemCount)
        home.findViewById<View>(R.id.btn_confirm).tap()

        home.onBackPressed()
        idle(3)
        assertTrue(home.shown() is ExamListFragment)
        assertEquals(false, home.getViewModel<AppViewModel>().showRatingReviewLiveData.value)
    }

    @Test
    fun reviewModeMarksEveryOtherAnswerRedWhenNoneWasChosenAndHidesAMissingJustification() {
        val home = launchHome().get()
        val exam = exams[0]
        // Nothing in this test sets chosenAnswer on this fresh copy, so no answer is chosen.
        val index = exam.question.indexOfFirst { it.justificationText.isEmpty() }
        val question = exam.question[index]
        home.openResults(exam)
        home.tapRow(R.id.result_recycler_view, index)

        assertEquals(View.GONE, home.findViewById<View>(R.id.txt_justification).visibility)
        val colours = question.answer.indices.map { home.answerRow(it).backgroundRes() }
        // With no choice made, every answer but the right one is expected red.
        assertEquals(question.answer.indices.map {
            if (it == question.correctAnswer) R.drawable.rectangle_answer_green else R.drawable.rectangle_answer_red
        }, colours)
    }

    @Test
    fun leavingAnExamAsksFirstAndOnlyConfirmLeaves() {
        val home = launchHome().get()
        home.tapRow(R.id.exam_recycler_view, 0)

        // Back during an exam only asks. Cancel closes the dialog and keeps the question.
        home.onBackPressed()
        idle()
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(home.getString(R.string.txt_dialog_exam), dialog.findViewById<android.widget.TextView>(R.id.txt_dialog_body).text.toString())
        dialog.findViewById<View>(R.id.btn_dialog_cancel).tap()
        assertFalse(dialog.isShowing)
        assertTrue(home.shown() is QuestionFragment)

        // Switching tabs mid-exam asks in the same way.
        home.tab(R.id.btn_lesson)
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<View>(R.id.btn_dialog_cancel).tap()
        assertTrue(home.shown() is QuestionFragment)

        home.onBackPressed()
        idle()
        // Only confirm leaves for the exam list.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.btn_dialog_confirm).tap()
        assertTrue(home.shown() is ExamListFragment)
    }

    @Test
    fun aQuestionPictureThatCannotBeDecryptedLeavesThePictureEmpty() {
        val home = launchHome().get()
        home.tapRow(R.id.exam_recycler_view, 0)
        // The view holds a BitmapDrawable with a null bitmap, not a missing drawable.
        assertNull((home.findViewById<ImageView>(R.id.img_question).drawable as BitmapDrawable).bitmap)
        // The decrypt helper returns null for this path instead of throwing.
        assertNull(decryptPicWithJNCryptorToBitmap(home, "lesson/lesson1.html"))
    }
}
