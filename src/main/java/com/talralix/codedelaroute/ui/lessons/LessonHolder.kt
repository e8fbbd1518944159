/*
 * Fills one lesson row with the title, a separator color parsed from the lesson's color string,
 * and an icon found by the lesson's image name. A click reports the row's adapter position instead
 * of the lesson, so the caller maps that position back to its own list.
 */
package com.talralix.codedelaroute.ui.lessons

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.remote.Lesson
import com.talralix.codedelaroute.util.getDrawableResourceByName

class LessonHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(lesson: Lesson, listener: (Int) -> Unit) {
        with(itemView) {
            findViewById<TextView>(R.id.txt_title_lesson).text = lesson.title
            // Color.parseColor throws IllegalArgumentException when the string is not a recognised
            // color such as "#RRGGBB".
            findViewById<LinearLayout>(R.id.vertical_separator).setBackgroundColor(
                Color.parseColor(
                    lesson.color
                )
            )
            findViewById<ImageView>(R.id.img_lesson).setImageResource(
                getDrawableResourceByName(
                    context,
                    lesson.img
                )
            )
                // The position is read when the click happens, not at bind time.
                setOnClickListener { listener(adapterPosition) }
        }

    }

}
