/*
 * Fills one answer row and colours its background. In result mode the row is disabled and marked
 * green or red from the current question's correctAnswer and chosenAnswer. Otherwise the row
 * matching examViewModel.clickCount is orange and the rest are white, and a click records the new
 * choice.
 */
package com.talralix.codedelaroute.ui.questions

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.remote.Answer
import com.talralix.codedelaroute.viewmodel.ExamViewModel

class AnswerHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(
        answer: Answer,
        currentQuestion: Int,
        isComingFromResult: Boolean,
        examViewModel: ExamViewModel,
        listener: (Int) -> Unit
    ) = with(itemView) {
        val txtResponse:TextView =  findViewById(R.id.txt_response)
        txtResponse.text = answer.text
        val txtResponseIndex: TextView =  findViewById(R.id.txt_nbr_response)
        // The label shows the answer's id, not its row position.
        txtResponseIndex.text = answer.id.toString()
        if (isComingFromResult) {
            isEnabled = false
            // With no current exam the bind stops here and the background is left as it was.
            val currentExam = examViewModel.currentExamLiveData.value ?: return@with
            if (currentExam.question[currentQuestion].correctAnswer == adapterPosition) {
                findViewById<ConstraintLayout>(R.id.item_response).setBackgroundResource(R.drawable.rectangle_answer_green)
            } else if (currentExam.question[currentQuestion].chosenAnswer == adapterPosition && currentExam.question[currentQuestion].chosenAnswer != currentExam.question[currentQuestion].correctAnswer) {
                findViewById<ConstraintLayout>(R.id.item_response).setBackgroundResource(R.drawable.rectangle_answer_red)
            } else if (currentExam.question[currentQuestion].chosenAnswer == -1) {
                findViewById<ConstraintLayout>(R.id.item_response).setBackgroundResource(R.drawable.rectangle_answer_red)
            }
        } else {
            if (examViewModel.clickCount == adapterPosition) {
                findViewById<ConstraintLayout>(R.id.item_response).setBackgroundResource(R.drawable.rectangle_answer_orange)
            } else {
                findViewById<ConstraintLayout>(R.id.item_response).setBackgroundResource(R.drawable.rectangle_answer_white)
            }
            // The position goes to setCountOfResponse before the listener runs, so the listener
            // sees the choice already recorded.
            setOnClickListener {
                examViewModel.setCountOfResponse(adapterPosition)
                listener(adapterPosition)
            }
        }
    }
}
