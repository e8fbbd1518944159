/*
 * Stand-in for the output of the Kotlin Android Extensions compiler plugin, which the served
 * compiler refuses to run: the view properties of this layout that the code imports, each a
 * findViewById of the layout's id.
 */
package kotlinx.android.synthetic.main.row_item_sign.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talralix.codedelaroute.R

val View.txt_title_sign: TextView get() = findViewById(R.id.txt_title_sign)
val View.vertical_separator: LinearLayout get() = findViewById(R.id.vertical_separator)
val View.img_sign: ImageView get() = findViewById(R.id.img_sign)
