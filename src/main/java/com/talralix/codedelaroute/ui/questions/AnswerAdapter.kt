/*
 * Binds the Answer list of one question to row_item_response rows, handing each AnswerHolder the
 * question index, the result-mode flag, the shared ExamViewModel and the click listener unchanged.
 */
package com.talralix.codedelaroute.ui.questions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.remote.Answer
import com.talralix.codedelaroute.viewmodel.ExamViewModel

class AnswerAdapter(
    private val items: List<Answer>,
    private val currentQuestion: Int,
    private val isComingFromResult: Boolean,
    private val examViewModel: ExamViewModel,
    private val listener: (Int) -> Unit
) :
    RecyclerView.Adapter<AnswerHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(
            R.layout.row_item_response,
            parent, false
        )
        return AnswerHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only the Answer differs per row; the holder compares its own adapterPosition with the view
     * model's state.
     */
    override fun onBindViewHolder(holder: AnswerHolder, position: Int) {
        val item = items[position]
        holder.bind(item, currentQuestion, isComingFromResult, examViewModel, listener)
    }
}
