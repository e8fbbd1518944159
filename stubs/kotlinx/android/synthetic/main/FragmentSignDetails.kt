/*
 * Stand-in for the output of the Kotlin Android Extensions compiler plugin, which the served
 * compiler refuses to run: the view properties of this layout that the code imports, each a
 * findViewById of the layout's id.
 */
package kotlinx.android.synthetic.main.fragment_sign_details

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.R

val Fragment.sign_details_recycler_view: RecyclerView get() = requireView().findViewById(R.id.sign_details_recycler_view)
