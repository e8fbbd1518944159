/*
 * Runs the app's main screen: one fragment container switched by a bottom navigation bar, a
 * toolbar whose countdown text is recoloured as time runs low, and a full-screen interstitial ad.
 * Tab taps and the back button both inspect the fragment currently in the container. While a
 * question screen is showing and the toolbar view model's coming-from value is false, they ask for
 * confirmation before leaving it. The sign and lesson tabs open their list only if a local file
 * exists; otherwise they start a copy through the app view model and open the list once its
 * current-download value moves away from 1. An ad is requested at start-up and requested again
 * after each one is dismissed or fails to show.
 */
package com.talralix.codedelaroute.ui.misc

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.databinding.ActivityHomeBinding
import com.talralix.codedelaroute.ui.lessons.LessonDetailsFragment
import com.talralix.codedelaroute.ui.lessons.LessonListFragment
import com.talralix.codedelaroute.ui.questions.ExamListFragment
import com.talralix.codedelaroute.ui.questions.QuestionFragment
import com.talralix.codedelaroute.ui.result.ResultExamFragment
import com.talralix.codedelaroute.ui.signs.SignDetailsFragment
import com.talralix.codedelaroute.ui.signs.SignListFragment
import com.talralix.codedelaroute.util.AlertUtility
import com.talralix.codedelaroute.util.NoticeDialogListener
import com.talralix.codedelaroute.util.TAG
import com.talralix.codedelaroute.util.checkFileIsExist
import com.talralix.codedelaroute.util.copyFile
import com.talralix.codedelaroute.util.isDeviceConnectedToInternet
import com.talralix.codedelaroute.util.replaceFragment
import com.talralix.codedelaroute.viewmodel.AppViewModel
import com.talralix.codedelaroute.viewmodel.ExamViewModel
import com.talralix.codedelaroute.viewmodel.TimerViewModel
import com.talralix.codedelaroute.viewmodel.ToolbarViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeActivity: AppCompatActivity() {

    /**
     * Holds the single loaded ad. It is null until a load succeeds and null again after the ad is
     * dismissed or fails to show, and showInterstitial does nothing while it is null.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Put back to false whenever a load completes, whether it succeeded or failed.
     */
    private var mAdIsLoading: Boolean = false

    /**
     * Each view model is obtained lazily through Koin's viewModel delegate, so it is created or
     * fetched on first access and tied to this activity.
     */
    private val appViewModel: AppViewModel by viewModel()
    private val examViewModel: ExamViewModel by viewModel()
    private val toolbarViewModel: ToolbarViewModel by viewModel()
    private val timerViewModel: TimerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityHomeBinding>(this, R.layout.activity_home)

        // Setting the lifecycle owner lets the layout's bindings to toolbarViewModel observe
        // LiveData and refresh when it changes.
        binding.lifecycleOwner = this
        binding.viewmodel = toolbarViewModel

        // The completion callback is empty, so loadAd below runs straight away without waiting for
        // initialisation to finish.
        MobileAds.initialize(this@HomeActivity) {}

        loadAd()

        // Colour bands for the countdown: above 15 uses the neutral colour, 11 to 15 uses coral,
        // and 10 or below, including zero, uses mandy. For example, 12 shows in coral and 7 in
        // mandy.
        timerViewModel.timeLeft.observe(this) {
            when {
                it in 11..15 -> {
                    this.findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.txt_chrono)
                        .setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.colorCoral))
                }
                it <= 10 -> {
                    this.findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.txt_chrono)
                        .setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.colorMandy))
                }
                else -> {
                    this.findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.txt_chrono)
                        .setTextColor(ContextCompat.getColor(this@HomeActivity, R.color.colorMineShaft))
                }
            }
            // The seconds are zero-padded, so 5 seconds displays as "00:05".
            this.findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.txt_chrono).text = "00:%02d".format(it)
        }

        // The toolbar arrow goes through onBackPressed, so it gets the same exam confirmation and
        // ad counting as the system back button.
        this.findViewById<View>(R.id.toolbar).findViewById<ImageView>(R.id.img_back).setOnClickListener {
            onBackPressed()
        }

        appViewModel.showInterstitialAdLiveData.observe(this) {
            if (it) {
                showInterstitial()
                // This works as a one-shot request. LiveData hands its stored value to an observer
                // again, for example after re-creation, so the flag must be cleared or another ad
                // would be shown.
                appViewModel.showInterstitialAdLiveData.value = false
            }
        }

        // Captured so the anonymous dialog listeners below, where this refers to the listener
        // object, can still reach the activity.
        val activity = this

        // Default open page when app opened
        replaceFragment(supportFragmentManager, ExamListFragment(), false)

        // Each handled tab returns true, so the tapped item is marked as selected even while a
        // confirmation dialog is open or a file is still being copied.
        this.findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.btn_signals -> {
                    // An exam counts as in progress only when the coming-from value is exactly
                    // false. A null or true value skips the dialog.
                    if (supportFragmentManager.findFragmentById(R.id.fragment_container) is QuestionFragment && toolbarViewModel.isComingFromLiveData().value == false) {
                        AlertUtility.showPositiveAndNegativeAlert(this, getString(R.string.txt_dialog_exam),
                            object : NoticeDialogListener {
                                override fun onButtonClick(dialog: AlertDialog) {
                                    dialog.dismiss()
                                    // The exam is left, so the tab is selected again to check or download its file.
                                    toolbarViewModel.isComingFromLiveData().value = null
                                    // Assigning selectedItemId runs this listener again. Because
                                    // the value is now null, the dialog condition fails and the
                                    // second pass goes on to the file check.
                                    activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.btn_signals
                                }
                            },
                            object : NoticeDialogListener {
                                override fun onButtonClick(dialog: AlertDialog) {
                                    dialog.dismiss()
                                }
                            })
                    } else if (checkFileIsExist(activity, "sign")) {
                        // The file is already present, so the list opens without checking the
                        // network.
                        replaceFragment(activity.supportFragmentManager, SignListFragment(), false)
                    } else {
                        if (isDeviceConnectedToInternet(activity)) {
                            // An earlier tab's observer is removed first, so it neither copies its
                            // file again nor opens its list.
                            appViewModel.getCurrentDownloadFile().removeObservers(this)
                            // Setting 1 before observing means the new observer first receives 1
                            // and starts the copy. Any later value other than 1, including null,
                            // opens the list.
                            appViewModel.setCurrentDownloadFile(1)
                            appViewModel.getCurrentDownloadFile().observe(this) {verify ->
                                if (verify != null && verify == 1) {
                                    copyFile(this, appViewModel, "sign", "json", "")
                                } else {
                                    replaceFragment(activity.supportFragmentManager, SignListFragment(), false)
                                }
                            }

                        } else {
                            // With no connection, only a notice is shown and the current screen
                            // stays.
                            AlertUtility.showNeutralAlert(this, resources.getString(R.string.title_no_internet_connexion),
                                resources.getString(R.string.no_internet_connexion),
                                resources.getString(R.string.message_ok))
                        }
                    }
                    true
                }

                R.id.btn_exam -> {
                    if (supportFragmentManager.findFragmentById(R.id.fragment_container) is QuestionFragment && toolbarViewModel.isComingFromLiveData().value == false) {
                        AlertUtility.showPositiveAndNegativeAlert(this, getString(R.string.txt_dialog_exam),
                            object : NoticeDialogListener {
                                override fun onButtonClick(dialog: AlertDialog) {
                                    dialog.dismiss()
                                    // Confirming swaps straight to the exam list. This tab needs
                                    // no file, so there is no second pass through the listener.
                                    replaceFragment(activity.supportFragmentManager, ExamListFragment(), false)
                                }
                            },
                            object : NoticeDialogListener {
                                override fun onButtonClick(dialog: AlertDialog) {
                                    dialog.dismiss()
                                }
                            })
                    } else {
                        replaceFragment(activity.supportFragmentManager, ExamListFragment(), false)
                    }
                    true
                }

                R.id.btn_lesson -> {
                    // Follows the same flow as the sign tab, using the lesson file and the lesson
                    // list.
                    if (supportFragmentManager.findFragmentById(R.id.fragment_container) is QuestionFragment && toolbarViewModel.isComingFromLiveData().value == false) {
                        AlertUtility.showPositiveAndNegativeAlert(this, getString(R.string.txt_dialog_exam),
                            object : NoticeDialogListener {
                                override fun onButtonClick(dialog: AlertDialog) {
                                    dialog.dismiss()
                                    toolbarViewModel.isComingFromLiveData().value = null
                                    activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.btn_lesson
                                }
                            },
                            object : NoticeDialogListener {
                                override fun onButtonClick(dialog: AlertDialog) {
                                    dialog.dismiss()
                                }
                            })
                    } else if (checkFileIsExist(activity, "lesson")) {
                        replaceFragment(activity.supportFragmentManager, LessonListFragment(), false)
                    } else {
                        if (isDeviceConnectedToInternet(activity)) {
                            appViewModel.getCurrentDownloadFile().removeObservers(this)
                            appViewModel.setCurrentDownloadFile(1)
                            appViewModel.getCurrentDownloadFile().observe(this) {verify ->
                                if (verify != null && verify == 1) {
                                    copyFile(this, appViewModel, "lesson", "json", "")
                                } else {
                                    replaceFragment(activity.supportFragmentManager, LessonListFragment(), false)
                                }
                            }
                        } else {
                            AlertUtility.showNeutralAlert(this, resources.getString(R.string.title_no_internet_connexion),
                                resources.getString(R.string.no_internet_connexion),
                                resources.getString(R.string.message_ok))
                        }
                    }
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Chooses by the fragment in the container. A list screen closes the activity, and an exam in
     * progress asks for confirmation. A result screen returns to the exam list. Any other screen
     * uses the default back behaviour, with detail pages first counting towards an ad.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) is LessonListFragment ||
            supportFragmentManager.findFragmentById(R.id.fragment_container) is SignListFragment ||
            supportFragmentManager.findFragmentById(R.id.fragment_container) is ExamListFragment) {
            // The three lists are the top-level screens, so back from any of them closes the
            // activity.
            finish()
        } else if (supportFragmentManager.findFragmentById(R.id.fragment_container) is QuestionFragment && toolbarViewModel.isComingFromLiveData().value == false) {
            AlertUtility.showPositiveAndNegativeAlert(this, getString(R.string.txt_dialog_exam),
                object : NoticeDialogListener {
                    override fun onButtonClick(dialog: AlertDialog) {
                        // Runs only when the user confirms. Cancelling leaves the count and the
                        // current screen untouched.
                        examViewModel.setCountOfResponse(-1)
                        dialog.dismiss()
                        replaceFragment(supportFragmentManager, ExamListFragment(), false)
                    }
                },
                object  : NoticeDialogListener {
                    override fun onButtonClick(dialog: AlertDialog) {
                        dialog.dismiss()
                    }
                })
        } else {
            if (supportFragmentManager.findFragmentById(R.id.fragment_container) is ResultExamFragment){
                // Returns early so super.onBackPressed does not also act after the exam list has
                // been shown.
                replaceFragment(supportFragmentManager, ExamListFragment(), false)
                return
            } else if (supportFragmentManager.findFragmentById(R.id.fragment_container) is LessonDetailsFragment ||
                supportFragmentManager.findFragmentById(R.id.fragment_container) is SignDetailsFragment){
                // Show an interstitial every third time a detail page is left
                val value = appViewModel.showPubLiveData.value
                if (value != null) {
                    // With the counter at 3, the ad is shown and the counter becomes 4. At 4 and 5
                    // only the counter moves, so the next ad comes at 6. A null counter shows
                    // nothing and is not advanced.
                    if (value % 3 == 0) {
                        // If no ad has loaded yet, nothing is shown, but the counter still
                        // advances, so the missed turn is not retried.
                        showInterstitial()
                    }
                    appViewModel.showPubLiveData.value = value + 1
                }
            }
            // Reached for detail pages after counting and for any screen not matched above.
            super.onBackPressed()
        }
    }

    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        // The ad unit id comes from resources. Loading is asynchronous, and the callback either
        // stores the ad or clears the reference.
        InterstitialAd.load(this,getString(R.string.admob_interstitial), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, adError.message)
                mInterstitialAd = null
                mAdIsLoading = false
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d(TAG, "Ad was loaded.")
                this@HomeActivity.mInterstitialAd = interstitialAd
                mAdIsLoading = false
            }
        })
    }

    /**
     * The callback is attached before show, so that dismissal or failure clears the stored ad and
     * requests the next one.
     */
    private fun showInterstitial() {
        mInterstitialAd?.let {
            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "Ad was dismissed.")
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    mInterstitialAd = null
                    loadAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(TAG, "Ad failed to show.")
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    mInterstitialAd = null
                    loadAd()
                }

                // Nothing is cleared or reloaded here; a new ad is requested only after this one
                // is dismissed or fails to show.
                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "Ad showed fullscreen content.")
                }
            }
            mInterstitialAd?.show(this)
        }
    }
}
