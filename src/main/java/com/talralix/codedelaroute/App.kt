/*
 * Initializes the Google Mobile Ads SDK, then starts Koin with the application context and the
 * view-model module when the app process is created.
 */
package com.talralix.codedelaroute

import android.app.Application
import com.google.android.gms.ads.MobileAds
import com.talralix.codedelaroute.di.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {


    override fun onCreate() {
        super.onCreate()

        MobileAds.initialize(this)


        startKoin {
            androidContext(this@App)
            modules(
                viewModelModule
            )
        }
    }
}
