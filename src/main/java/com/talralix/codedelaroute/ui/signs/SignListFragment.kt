/*
 * Displays road signs parsed from a bundled JSON asset in a vertical RecyclerView. A tap publishes
 * the chosen Sign to the activity-shared SignViewModel, logs a Firebase analytics event with its
 * title, and swaps in SignDetailsFragment with back-stack support. The toolbar is also configured
 * through the shared ToolbarViewModel.
 */
package com.talralix.codedelaroute.ui.signs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.remote.Sign
import com.talralix.codedelaroute.util.AnalyticsUtility
import com.talralix.codedelaroute.util.getAssetJsonData
import com.talralix.codedelaroute.util.replaceFragment
import com.talralix.codedelaroute.viewmodel.SignViewModel
import com.talralix.codedelaroute.viewmodel.ToolbarViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SignListFragment : Fragment() {
    private lateinit var adapter: SignAdapter
    /**
     * The click callback reads this list by index, so it must be the same list handed to the
     * adapter.
     */
    private var signs: List<Sign> = ArrayList()
    /**
     * Scoped to the host activity, so the sign set here stays readable by other fragments of that
     * activity.
     */
    private val signViewModel: SignViewModel by sharedViewModel()
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private val toolbarViewModel: ToolbarViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_sign_list, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be an AppCompatActivity, or this cast throws; the same cast is repeated
        // for the asset read and navigation.
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity as AppCompatActivity)

        // Both toolbar flags are cleared each time this list view is created.
        toolbarViewModel.getBtnBackLiveData().value = false
        toolbarViewModel.getChronoLiveData().value = false

        toolbarViewModel.getTitleLiveData().value = getString(R.string.txt_menu_signaux)

        val json = getAssetJsonData(activity as AppCompatActivity, "sign")

        // Déterminer le type de la liste dans le JSON
        val listType = object : TypeToken<List<Sign?>?>() {}.type

        // Utiliser Gson pour convertir le JSON en liste de Sign
        val gson = Gson()
        // Gson returns null for empty JSON input, so the elvis operator falls back to an empty
        // list and the screen shows no rows.
        signs = gson.fromJson<List<Sign>?>(json, listType) ?: emptyList()
        // The sign is posted to the ViewModel before navigating, so it is already set when the
        // details fragment is created.
        adapter = SignAdapter(items = signs, listener = { position ->

            signViewModel.signLiveData.value = signs[position]

            AnalyticsUtility.newInstance().sendEventToFirebase(
                firebaseAnalytics,
                resources.getString(R.string.txt_events_category_sign),
                resources.getString(R.string.txt_events_action_clicked),
                signs[position].title
            )

            replaceFragment(
                (activity as AppCompatActivity).supportFragmentManager, SignDetailsFragment(), true
            )
        })

        // Each setting looks up the same RecyclerView again by its id.
        requireView().findViewById<RecyclerView>(R.id.sign_recycler_view).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.sign_recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.sign_recycler_view).isNestedScrollingEnabled =
            false
        requireView().findViewById<RecyclerView>(R.id.sign_recycler_view).adapter = adapter
    }


}
