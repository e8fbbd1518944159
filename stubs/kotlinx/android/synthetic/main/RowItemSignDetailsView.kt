/*
 * Stand-in for the output of the Kotlin Android Extensions compiler plugin, which the served
 * compiler refuses to run: the view properties of this layout that the code imports, each a
 * findViewById of the layout's id.
 */
package kotlinx.android.synthetic.main.row_item_sign_details.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.talralix.codedelaroute.R

val View.linear_left: LinearLayout get() = findViewById(R.id.linear_left)
val View.img_sign_details: ImageView get() = findViewById(R.id.img_sign_details)
