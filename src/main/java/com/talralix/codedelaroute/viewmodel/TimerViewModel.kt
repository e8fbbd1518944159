package com.talralix.codedelaroute.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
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
        /** Ticks keep to whole seconds from the start, however late one of them runs. */
        private var nextTick = 0L
        private val tick = object : Runnable {
            override fun run() {
                val left = (timeLeft.value ?: 0L) - 1
                if (left <= 0) {
                    onFinish()
                } else {
                    timeLeft.value = left
                    nextTick += 1000
                    handler.postAtTime(this, nextTick)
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
            nextTick = SystemClock.uptimeMillis() + 1000
            handler.postAtTime(tick, nextTick)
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
