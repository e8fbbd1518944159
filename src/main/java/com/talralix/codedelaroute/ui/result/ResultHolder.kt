/*
 * Renders one result cell with its 1-based number and a green or red background that shows whether
 * the chosen answer equals the correct one. A click reports the cell's position.
 */
package com.talralix.codedelaroute.ui.result

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.remote.Question
import com.talralix.codedelaroute.viewmodel.ExamViewModel
import kotlinx.android.synthetic.main.row_item_result.view.*

class ResultHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(
        question: Question,
        examViewModel: ExamViewModel,
        listener: (position: Int) -> Unit
    ) = with(itemView) {
        // adapterPosition is 0-based, so the first cell reads 1.
        txt_nbr_question.text = ((this@ResultHolder.adapterPosition + 1).toString())
        if (question.chosenAnswer == question.correctAnswer) {
            constraint_question.setBackgroundResource(R.drawable.rectangle_result_green)
        } else {
            constraint_question.setBackgroundResource(R.drawable.rectangle_result_red)
        }
        // adapterPosition is read at click time, not bind time, so the reported index follows the
        // holder's current position.
        itemView.setOnClickListener {
            listener(adapterPosition)
        }
    }
}
