/*
 * Shows the entries of the sign held in the shared SignViewModel as a four-column grid and opens
 * SignDetailsDialogFragment for a tapped entry. Both view models come from Koin's sharedViewModel,
 * so they are shared with the host activity and signLiveData must already be set by another
 * screen. The fragment reads only the current value and never observes it. The toolbar is set to
 * show its back button and the sign's title.
 */
package com.talralix.codedelaroute.ui.signs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.remote.SignItem
import com.talralix.codedelaroute.viewmodel.SignViewModel
import com.talralix.codedelaroute.viewmodel.ToolbarViewModel
import kotlinx.android.synthetic.main.fragment_sign_details.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SignDetailsFragment : Fragment() {

    private val signViewModel: SignViewModel by sharedViewModel()
    private val toolbarViewModel: ToolbarViewModel by sharedViewModel()

    private lateinit var adapter: SignDetailsAdapter
    private var signs: List<SignItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigning value directly needs the main thread, and onViewCreated runs there.
        toolbarViewModel.getBtnBackLiveData().value = true
        toolbarViewModel.getTitleLiveData().value = signViewModel.signLiveData.value?.title
        // If no sign or no list is set, this block is skipped, so the recycler view gets no
        // adapter and shows nothing.
        signViewModel.signLiveData.value?.list?.let {
            adapter = SignDetailsAdapter(it, signViewModel) { position ->
                val signDetailsDialogFragment: SignDetailsDialogFragment =
                    SignDetailsDialogFragment.newInstance(position)

                // Showing it on childFragmentManager ties the dialog to this fragment. The dialog
                // gets only the position, not the SignItem.
                signDetailsDialogFragment.show(
                    childFragmentManager,
                    "fragment_sign_details"
                )
            }
            // The span count of 4 must match the (adapterPosition + 1) % 4 check in
            // SignDetailsHolder. For example, position 3 is the fourth column, so its left
            // separator is hidden.
            sign_details_recycler_view.layoutManager = GridLayoutManager(activity, 4)
            sign_details_recycler_view.setHasFixedSize(true)
            sign_details_recycler_view.isNestedScrollingEnabled = false
            sign_details_recycler_view.adapter = adapter
        }
    }
}
