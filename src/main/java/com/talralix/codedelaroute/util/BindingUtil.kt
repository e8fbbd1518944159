/*
 * Lets layouts bind a RecyclerView adapter through the setAdapter attribute, marking the list as
 * fixed-size before attaching the adapter.
 */
package com.talralix.codedelaroute.util

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("setAdapter")
fun RecyclerView.bindRecyclerViewAdapter(adapter: RecyclerView.Adapter<*>) {
    this.setHasFixedSize(true)
    this.adapter = adapter
}
