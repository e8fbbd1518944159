/*
 * Declares the Koin module that builds the app's view models, so screens can get them by injection
 * instead of constructing them.
 */
package com.talralix.codedelaroute.di

import com.talralix.codedelaroute.viewmodel.AppViewModel
import com.talralix.codedelaroute.viewmodel.ExamViewModel
import com.talralix.codedelaroute.viewmodel.LessonViewModel
import com.talralix.codedelaroute.viewmodel.ResultViewModel
import com.talralix.codedelaroute.viewmodel.SignViewModel
import com.talralix.codedelaroute.viewmodel.TimerViewModel
import com.talralix.codedelaroute.viewmodel.ToolbarViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { ExamViewModel() }
    viewModel { LessonViewModel() }
    viewModel { SignViewModel() }
    viewModel { ToolbarViewModel() }
    viewModel { AppViewModel() }
    viewModel { TimerViewModel() }
    // ResultViewModel is the only one given the Application, taken from Koin's
    // androidApplication(), so Koin must have been started with an Android context before it is
    // resolved.
    viewModel { ResultViewModel(androidApplication()) }
}
