/*
 * Tests for stored exam results. Saving twice for one exam through ResultViewModel must leave a
 * single row with the newer values, and the exam list must then show them. The score helpers must
 * count correct choices and truncate the percentage.
 */
package com.talralix.codedelaroute

import android.app.Application
import com.talralix.codedelaroute.data.model.local.DatabaseApp
import com.talralix.codedelaroute.data.model.local.entity.ResultEntity
import com.talralix.codedelaroute.data.model.remote.Answer
import com.talralix.codedelaroute.data.model.remote.Question
import com.talralix.codedelaroute.util.calculatCorrectAnswer
import com.talralix.codedelaroute.util.calculerPercentageOfSuccess
import com.talralix.codedelaroute.viewmodel.ResultViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultStoreTest : AppTestSupport() {

    @Test
    fun aResultSavedTwiceForOneExamKeepsOneRowWithTheLatestScore() {
        val results = ResultViewModel(app as Application)
        runBlocking {
            // join() waits for each save to finish, so the second write lands after the first and
            // is the one expected to remain.
            results.upsertResult(ResultEntity(1, 20, 66)).join()
            results.upsertResult(ResultEntity(1, 27, 90)).join()
        }
        val dao = DatabaseApp.getInstance(app).resultDao()
        val (rows, saved) = onDatabaseThread { dao.isExist(1) to dao.getByExamId(1) }
        assertEquals(1, rows)
        assertEquals(27 to 90, saved.lastResult to saved.rateSucceeds)

        val home = launchHome().get()
        val row = home.list(R.id.exam_recycler_view).findViewHolderForAdapterPosition(0)!!.itemView
        // With 27 of 30 correct, the row shows 3 mistakes and the stored 90 %.
        eventually { assertEquals(listOf("Série 1", "3 erreur(s)", "Taux de réussite : 90%", "27/30"), row.texts()) }
    }

    @Test
    fun theScoreCountsChosenAnswersThatAreCorrectAndThePercentageTruncates() {
        val answers = listOf(Answer(1, "a"), Answer(2, "b"))
        // Seven questions carry 1 in the fourth argument and two carry -1, and 7 is expected.
        // Since 7 / 9 is 77.8 %, the expected 77 shows that the percentage is truncated, not
        // rounded.
        val questions = List(9) { Question(it, "q$it", "", if (it < 7) 1 else -1, 1, "", answers) }
        assertEquals(7, calculatCorrectAnswer(questions))
        assertEquals(77, calculerPercentageOfSuccess(questions))
    }
}
