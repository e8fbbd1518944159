/*
 * Dialog that shows one item of the sign held in the activity-scoped SignViewModel: its picture
 * read from the assets and its body text. The item position travels in the arguments under
 * CURRENT_SIGN. newInstance writes it, and onViewCreated reads it once to fill the image and text
 * views.
 */
package com.talralix.codedelaroute.ui.signs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.util.CURRENT_SIGN
import com.talralix.codedelaroute.util.getImageFromAsset
import com.talralix.codedelaroute.viewmodel.SignViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows the picture and text of one item of the current sign.
 */
class SignDetailsDialogFragment : DialogFragment() {

    /**
     * Activity-scoped, so the dialog sees the sign already chosen on the screen that opened it.
     */
    private val signViewModel: SignViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_details_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was built without arguments, so create it through newInstance.
        val position = requireArguments().getInt(CURRENT_SIGN)
        // With no current sign both views keep their layout content. A position outside the sign's
        // list throws.
        signViewModel.signLiveData.value?.let {
            val item = it.list[position]
            // The same asset path as the grid cell: "sign<id>/<img>".
            view.findViewById<ImageView>(R.id.img_dialog_sign)
                .setImageBitmap(getImageFromAsset(requireContext(), "sign${it.id}/${item.img}"))
            // Set after the image, inside the same null check.
            view.findViewById<TextView>(R.id.txt_dialog_sign).text = item.body
        }
    }

    companion object {
        /**
         * The position is stored in arguments so that it survives the dialog being recreated.
         */
        fun newInstance(position: Int) = SignDetailsDialogFragment().apply {
            arguments = Bundle().apply { putInt(CURRENT_SIGN, position) }
        }
    }
}
