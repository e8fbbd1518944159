/*
 * Binds a fixed list of lessons into RecyclerView rows by inflating row_item_lesson for each
 * holder and leaving the filling and click wiring to LessonHolder. Every row gets the same click
 * callback, and it receives the clicked row's position.
 */
package com.talralix.codedelaroute.ui.lessons

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.remote.Lesson

class LessonAdapter(
    val items: List<Lesson>,
    private val listener: (Int) -> Unit
) : RecyclerView.Adapter<LessonHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonHolder {
        return LessonHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_item_lesson, parent, false))
    }
    
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LessonHolder, position: Int) {
       holder.bind(items[position], listener)
    }

}
