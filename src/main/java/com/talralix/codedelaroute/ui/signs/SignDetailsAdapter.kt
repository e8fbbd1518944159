/*
 * Shows SignItem entries as rows inflated from row_item_sign_details. The shared SignViewModel is
 * passed to each SignDetailsHolder along with its item, so the holder can build an asset path from
 * the selected sign's id. The click callback receives the tapped row's position.
 */
package com.talralix.codedelaroute.ui.signs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.remote.SignItem
import com.talralix.codedelaroute.viewmodel.SignViewModel

class SignDetailsAdapter(
    private val items: List<SignItem>,
    private val signViewmodel: SignViewModel,
    private val listener: (Int) -> Unit
) :
    RecyclerView.Adapter<SignDetailsHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignDetailsHolder =
        SignDetailsHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_item_sign_details,
                parent,
                false
            )
        )

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SignDetailsHolder, position: Int) {
        // The view model is passed on each bind, not kept in the holder, so each row reads
        // whatever sign signLiveData holds at bind time.
        holder.bind(items[position], signViewmodel, listener)
    }
}
