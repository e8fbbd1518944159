package com.talralix.codedelaroute.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The countdown of one question: timeLeft holds the seconds left, one tick a second, and 0 once
 * the time is up.
 */
class TimerViewModel : ViewModel() {

    val timeLeft: MutableLiveData<Long> = MutableLiveData()
    val timer = QuestionTimer()

    inner class QuestionTimer {
        private val handler = Handler(Looper.getMainLooper())
        private val tick = object : Runnable {
            override fun run() {
                val left = (timeLeft.value ?: 0L) - 1
                if (left <= 0) {
                    onFinish()
                } else {
                    timeLeft.value = left
                    handler.postDelayed(this, 1000)
                }
            }
        }

        /**
         * Restarts from the full duration; timeLeft is set at once, so an observer added after
         * start never sees the 0 of an earlier countdown.
         */
        fun start() {
            handler.removeCallbacks(tick)
            timeLeft.value = QUESTION_SECONDS
            handler.postDelayed(tick, 1000)
        }

        fun onFinish() {
            handler.removeCallbacks(tick)
            timeLeft.value = 0L
        }

        internal fun cancel() = handler.removeCallbacks(tick)
    }

    override fun onCleared() {
        timer.cancel()
    }

    companion object {
        const val QUESTION_SECONDS = 20L
    }
}
