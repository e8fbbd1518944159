/*
 * Stand-in for the output of the Kotlin Android Extensions compiler plugin, which the served
 * compiler refuses to run: the view properties of this layout that the code imports, each a
 * findViewById of the layout's id.
 */
package kotlinx.android.synthetic.main.row_item_result.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talralix.codedelaroute.R

val View.constraint_question: ConstraintLayout get() = findViewById(R.id.constraint_question)
val View.txt_nbr_question: TextView get() = findViewById(R.id.txt_nbr_question)
