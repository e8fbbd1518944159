/*
 * Dialog that fills one text view with a question's justification. The exam comes from the
 * activity-scoped ExamViewModel, and the question index comes from the fragment arguments under
 * CURRENT_QUESTION. newInstance writes that index. onViewCreated reads it once, after the layout
 * is inflated.
 */
package com.talralix.codedelaroute.ui.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.util.CURRENT_QUESTION
import com.talralix.codedelaroute.viewmodel.ExamViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows the justification text of one question of the current exam.
 */
class JustificationDialogFragment : DialogFragment() {

    /**
     * Scoped to the host activity, so the dialog sees the exam already set there, not a new empty
     * model.
     */
    private val examViewModel by sharedViewModel<ExamViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_justification_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was built without arguments, so create it through newInstance.
        val questionIndex = requireArguments().getInt(CURRENT_QUESTION)
        // With no current exam the text view keeps whatever the layout gave it. An index outside
        // the exam's questions throws.
        examViewModel.currentExamLiveData.value?.let {
            view.findViewById<TextView>(R.id.txt_dialog_justification).text =
                it.question[questionIndex].justificationText
        }
    }

    companion object {
        /**
         * Arguments survive the fragment being recreated, unlike a constructor parameter.
         */
        fun newInstance(questionIndex: Int) = JustificationDialogFragment().apply {
            arguments = Bundle().apply { putInt(CURRENT_QUESTION, questionIndex) }
        }
    }
}
