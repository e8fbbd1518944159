/*
 * Lists Exam rows and pairs each one with the first ResultEntity whose examId equals the exam's
 * id. setResults replaces the results and redraws every row.
 */
package com.talralix.codedelaroute.ui.questions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.local.entity.ResultEntity
import com.talralix.codedelaroute.data.model.remote.Exam
import com.talralix.codedelaroute.databinding.RowItemExamenBinding

class ExamAdapter(
    val items: List<Exam>,
    private val listener: (Int) -> Unit
) :
    RecyclerView.Adapter<ExamHolder>() {

    /**
     * Starts empty, so rows show no score until setResults is called.
     */
    private var results: List<ResultEntity> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: RowItemExamenBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.row_item_examen, parent, false
        )
        return ExamHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ExamHolder, position: Int) {
        val item = items[position]
        // Later entries with the same examId are ignored, and null means the exam has no saved
        // result.
        val examResult = results.firstOrNull { it.examId == item.id }
        holder.bind(items[position], examResult, listener)
    }

    fun setResults(list: List<ResultEntity>) {
        this.results = list
        notifyDataSetChanged()
    }
}
