/*
 * Fills one cell of the sign details grid. It shows or hides the cell's left separator according
 * to its column, loads the item's image from assets under a folder named after the selected sign's
 * id, and reports taps by position.
 */
package com.talralix.codedelaroute.ui.signs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.data.model.remote.SignItem
import com.talralix.codedelaroute.util.getImageFromAsset
import com.talralix.codedelaroute.viewmodel.SignViewModel
import kotlinx.android.synthetic.main.row_item_sign_details.view.*

class SignDetailsHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(signItem: SignItem, signViewmodel: SignViewModel, listener: (Int) -> Unit) {
        with(itemView) {

            // Hide the left separator on the last column of the 4-column grid
            if ((adapterPosition + 1) % 4 == 0) {
                // INVISIBLE rather than GONE keeps the separator's space, so the cell's layout
                // does not shift.
                linear_left.visibility = View.INVISIBLE
            } else {
                // This is set explicitly because a recycled holder may still be INVISIBLE from an
                // earlier position.
                linear_left.visibility = View.VISIBLE
            }
            signViewmodel.signLiveData.value?.let {
                // For a sign with id 2 and an img of "a.png", the asset path is "sign2/a.png".
                img_sign_details.setImageBitmap(
                    getImageFromAsset(
                        context,
                        "sign${it.id}/${signItem.img}"
                    )
                )
            }

            // adapterPosition is read when the tap happens, not when the row is bound.
            setOnClickListener { listener(adapterPosition) }
        }
    }
}
