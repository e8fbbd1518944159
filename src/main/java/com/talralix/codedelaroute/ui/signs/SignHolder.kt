/*
 * Fills one row of the sign list with a title, a separator tinted with the sign's color and a
 * drawable looked up by name, and reports taps by position.
 */
package com.talralix.codedelaroute.ui.signs

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.data.model.remote.Sign
import com.talralix.codedelaroute.util.getDrawableResourceByName
import kotlinx.android.synthetic.main.row_item_sign.view.*

class SignHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(sign: Sign, listener: (Int) -> Unit) {
        with(itemView) {
            txt_title_sign.text = sign.title
            // Color.parseColor throws IllegalArgumentException if sign.color is not a color string
            // it accepts, such as "#RRGGBB".
            vertical_separator.setBackgroundColor(Color.parseColor(sign.color))
            img_sign.setImageResource(getDrawableResourceByName(context, sign.img))

            // The position is read when the row is tapped, so it gives the row's current place in
            // the adapter.
            setOnClickListener { listener(adapterPosition) }
        }
    }
}
