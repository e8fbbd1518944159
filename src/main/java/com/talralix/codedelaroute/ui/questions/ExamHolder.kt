/*
 * Binds one exam row through data binding and loads its image by name. With a saved result it
 * shows the error count, success rate and score and hides the body text. Without one it does the
 * reverse.
 */
package com.talralix.codedelaroute.ui.questions

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.local.entity.ResultEntity
import com.talralix.codedelaroute.data.model.remote.Exam
import com.talralix.codedelaroute.databinding.RowItemExamenBinding
import com.talralix.codedelaroute.util.getDrawableResourceByName

class ExamHolder(val binding: RowItemExamenBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(exam: Exam, result: ResultEntity?, listener: (Int) -> Unit) =
        with(itemView) {
            binding.exam = exam
            binding.executePendingBindings()
            binding.imgItemExamen.setImageResource(getDrawableResourceByName(context, exam.img))
            if (result != null) {
                binding.txtItemLastResult.visibility = View.VISIBLE
                binding.txtItemRateSucceeds.visibility = View.VISIBLE
                binding.txtScore.visibility = View.VISIBLE
                binding.txtItemBody.visibility = View.GONE
                // Errors are the question count minus lastResult; for example, 30 questions and
                // lastResult 26 show 4.
                binding.txtItemLastResult.text =
                    String.format(context.getString(R.string.txt_nbr_error), (exam.question.size - result.lastResult))
                binding.txtItemRateSucceeds.text = context.getString(R.string.txt_success_rate) + " ${result.rateSucceeds}%"
                // The denominator is fixed at 30 whatever the exam's question count.
                binding.txtScore.text = result.lastResult.toString() + "/30"
                // A score of 24 or more gets green; 23 and below get red.
                if (result.lastResult > 23) {
                    binding.txtScore.background =
                        ContextCompat.getDrawable(context, R.drawable.rectangle_result_green_round)
                } else {
                    binding.txtScore.background = ContextCompat.getDrawable(context, R.drawable.rectangle_result_red_round)
                }
            } else {
                binding.txtItemLastResult.visibility = View.GONE
                binding.txtItemRateSucceeds.visibility = View.GONE
                binding.txtScore.visibility = View.GONE
                binding.txtItemBody.visibility = View.VISIBLE
            }
            // The listener receives the row position, not the exam id.
            setOnClickListener { listener(adapterPosition) }
        }
}
