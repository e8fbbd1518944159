/*
 * Shows a list of Sign values as RecyclerView rows inflated from row_item_sign. Every SignHolder
 * gets the same click callback, which receives the tapped row's position rather than the Sign
 * itself.
 */
package com.talralix.codedelaroute.ui.signs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.remote.Sign

class SignAdapter(private val items: List<Sign>, private val listener: (Int) -> Unit) :
    RecyclerView.Adapter<SignHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignHolder =
        SignHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_item_sign,
                parent,
                false
            )
        )

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SignHolder, position: Int) {
        // The position indexes items directly, so items must hold as many entries as getItemCount
        // reported.
        holder.bind(items[position], listener)
    }
}
