/*
 * Shows a splash screen, then opens HomeActivity once local data is in place. If an "exam" file
 * already exists, a Timer opens home after two seconds. Otherwise, when online, it sets the
 * download counter in AppViewModel to 1 and observes it. Values 1 to 3 each call copyFile for
 * exam, lesson or sign, and any other value disposes the interval and opens home. Offline, it only
 * shows an alert, and onDestroy disposes the interval and cancels the timer.
 */
package com.talralix.codedelaroute.ui.misc

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.util.AlertUtility
import com.talralix.codedelaroute.util.checkFileIsExist
import com.talralix.codedelaroute.util.copyFile
import com.talralix.codedelaroute.util.isDeviceConnectedToInternet
import com.talralix.codedelaroute.viewmodel.AppViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SplashActivity : AppCompatActivity() {
    private val appViewModel: AppViewModel by lazy {
        getViewModel<AppViewModel>()
    }

    /**
     * Assigned only on the download path; the observer's else branch dereferences it with !!, so
     * it must be set before that branch can run.
     */
    var timerDisposable: Disposable? = null
    private val timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        //Check files exist or not
        if (checkFileIsExist(this, "exam")) {
            //Set delay for splash and go to home
            timer.schedule(object : TimerTask() {
                // TimerTask runs on the Timer's own thread, so starting the activity and finishing
                // are posted to the UI thread.
                override fun run() {
                    runOnUiThread {
                        startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
                        finish()
                    }
                }
            }, 2000L)
        } else if (isDeviceConnectedToInternet(this)) {
            // The interval is started before observe is registered, so timerDisposable already
            // exists when the observer first receives this value.
            appViewModel.setCurrentDownloadFile(1)
            runTimerDisposable()
            appViewModel.getCurrentDownloadFile().observe(this, Observer {
                when (it) {
                    1 -> {
                        copyFile(this, appViewModel, "exam", "json", "")
                    }
                    2 -> {
                        copyFile(this, appViewModel, "lesson", "json", "")
                    }
                    3 -> {
                        copyFile(this, appViewModel, "sign", "json", "")
                    }
                    else -> {
                        timerDisposable!!.dispose()
                        startActivity(Intent(this, HomeActivity::class.java))
                        finish()
                    }
                }
            })
        } else {
            // Nothing is scheduled here, so the activity stays on the splash screen after the
            // alert.
            AlertUtility.showNeutralAlert(
                this,
                resources.getString(R.string.title_no_internet_connexion),
                resources.getString(R.string.no_internet_connexion),
                resources.getString(R.string.message_ok)
            )
        }
    }

    /**
     * Ticks every second on the main thread with an empty handler; only its Disposable is used, to
     * stop it on leaving.
     */
    private fun runTimerDisposable() {
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        timerDisposable?.dispose()
        // A splash left or recreated before the delay must not open home.
        timer.cancel()
    }
}
