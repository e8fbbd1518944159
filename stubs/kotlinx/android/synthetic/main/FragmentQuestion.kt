/*
 * Stand-in for the output of the Kotlin Android Extensions compiler plugin, which the served
 * compiler refuses to run: the view properties of this layout that the code imports, each a
 * findViewById of the layout's id.
 */
package kotlinx.android.synthetic.main.fragment_question

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.R

val Fragment.nestedScrollView: NestedScrollView get() = requireView().findViewById(R.id.nestedScrollView)
val Fragment.txt_nbr_question: TextView get() = requireView().findViewById(R.id.txt_nbr_question)
val Fragment.txt_question_title: TextView get() = requireView().findViewById(R.id.txt_question_title)
val Fragment.img_question: ImageView get() = requireView().findViewById(R.id.img_question)
val Fragment.response_recycler_view: RecyclerView get() = requireView().findViewById(R.id.response_recycler_view)
val Fragment.txt_justification: TextView get() = requireView().findViewById(R.id.txt_justification)
val Fragment.btn_confirm: Button get() = requireView().findViewById(R.id.btn_confirm)
