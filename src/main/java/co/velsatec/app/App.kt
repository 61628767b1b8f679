/*
 * Sets up the app's process-wide services when the Application is created. Koin dependency
 * injection starts first, then the ad, analytics and purchase SDKs. Last, it records the first
 * start time through a use case taken from Koin, so that step only works after Koin is running.
 */
package co.velsatec.app

import android.app.Application
import co.velsatec.app.di.appModule
import co.velsatec.app.di.viewModelModule
import co.velsatec.data.di.dataModule
import co.velsatec.domain.di.useCaseModule
import co.velsatec.domain.userpreferences.usecases.GetFirstStartTimeUseCase
import com.amplitude.api.Amplitude
import com.google.android.gms.ads.MobileAds
import com.revenuecat.purchases.Purchases
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class App : Application() {
    override fun onCreate() {
        super.onCreate()

       initKoin()
        initAdMob()
        initAmplitude()
        initRevenueCat()

        setFirstStartTime()
    }

    private fun initAmplitude() {
        // enableForegroundTracking is given this Application so Amplitude can follow the app
        // moving between foreground and background for its sessions.
        Amplitude.getInstance()
            .initialize(this, "AMPLITUDE_API_KEY_PLACEHOLDER")
            .enableForegroundTracking(this)
    }

    private fun initRevenueCat() {
        Purchases.apply {
            // debugLogsEnabled is set before configure, so the SDK starts with debug logging
            // already off.
            debugLogsEnabled = false
            configure(this@App, "REVENUECAT_API_KEY_PLACEHOLDER")
        }
    }

    private fun initAdMob() {
        // Startup does not wait for this callback, which only logs the status, so the remaining
        // initialisers run right away.
        MobileAds.initialize(this) { initializationStatus ->
            Timber.d("Ad init status: $initializationStatus")
        }
    }

    private fun initKoin() {
        startKoin {
            androidContext(this@App.applicationContext)
            // All four modules are loaded into one graph, so a definition in one module can depend
            // on a definition in another.
            modules(listOf(dataModule, useCaseModule, viewModelModule, appModule))
        }
    }

    private fun setFirstStartTime() {
        // Reading the first start stores now only when none is stored yet, so later launches keep
        // it. inject is lazy, so Koin must already be running when the use case is called.
        val useCase by inject<GetFirstStartTimeUseCase>()
        useCase()
    }
}
