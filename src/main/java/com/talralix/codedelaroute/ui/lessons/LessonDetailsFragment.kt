/*
 * Shows one lesson's HTML page from the app's assets. When its view is created, it reads the
 * selected lesson once from the LessonViewModel shared at activity scope. It then sets the shared
 * toolbar state, tints the loading spinner with the lesson's color, and attaches WebViewClients
 * before loading the page. The lesson must already be in lessonLiveData by then, because later
 * changes are not observed.
 */
package com.talralix.codedelaroute.ui.lessons

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.util.WebViewClients
import com.talralix.codedelaroute.viewmodel.LessonViewModel
import com.talralix.codedelaroute.viewmodel.ToolbarViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LessonDetailsFragment : Fragment() {

    private val lessonViewModel: LessonViewModel by sharedViewModel()
    private val toolbarViewModel: ToolbarViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lesson_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These values are set synchronously through value, so this code must run on the main
        // thread.
        toolbarViewModel.getBtnBackLiveData().value = true
        toolbarViewModel.getChronoLiveData().value = false
        toolbarViewModel.getTitleLiveData().value = lessonViewModel.lessonLiveData.value?.title

        lessonViewModel.lessonLiveData.value?.color?.let { color ->
            requireView().findViewById<ProgressBar>(R.id.progressbar).indeterminateDrawable.setColorFilter(
                Color.parseColor(color),
                PorterDuff.Mode.MULTIPLY
            )
        }

        // The client is attached before loadUrl so that it gets the callbacks for this first load,
        // and it is handed the same progress bar.
        requireView().findViewById<WebView>(R.id.web_view_lesson).webViewClient =
            WebViewClients(requireView().findViewById(R.id.progressbar))

        // For example, a lesson with id 3 loads lesson3.html from the lesson folder of the assets.
        requireView().findViewById<WebView>(R.id.web_view_lesson)
            .loadUrl("file:///android_asset/lesson/lesson${lessonViewModel.lessonLiveData.value?.id}.html")
    }

}
