/*
 * Supplies one result cell per exam question to a RecyclerView: it inflates row_item_result for
 * each cell and hands the ResultHolder the question, the shared ExamViewModel and the click
 * callback.
 */
package com.talralix.codedelaroute.ui.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.remote.Question
import com.talralix.codedelaroute.viewmodel.ExamViewModel

class ResultAdapter(
    private val items: List<Question>,
    private val examViewModel: ExamViewModel,
    private val listener: (position: Int) -> Unit
) :
    RecyclerView.Adapter<ResultHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultHolder {
        val inflatedView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_item_result, parent, false)
        return ResultHolder(inflatedView)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ResultHolder, position: Int) {
        // The holder reports its own adapterPosition to the listener when tapped, not this
        // position argument.
        holder.bind(items.get(position), examViewModel, listener)
    }

}
