/*
 * Registers the app's Koin singletons: an ad manager and a reminder scheduler built on the Android
 * context, a purchases repository, and an analytics repository that wraps an Amplitude logger and
 * a Firebase logger.
 */
package co.velsatec.app.di

import co.velsatec.app.analytics.AmplitudeLogger
import co.velsatec.app.analytics.FirebaseLogger
import co.velsatec.app.reminder.ReminderScheduler
import co.velsatec.app.repositories.RevenueCatRepository
import co.velsatec.app.ui.ads.InterstitialAdManager
import co.velsatec.data.analytics.AnalyticsLogger
import co.velsatec.data.analytics.MulticastAnalyticsRepository
import co.velsatec.domain.analytics.repositories.AnalyticsRepository
import co.velsatec.domain.purchases.repositories.PurchasesRepository
import com.amplitude.api.Amplitude
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * With override = true, these definitions may replace same-typed ones from other loaded modules.
 */
val appModule = module(override = true) {
    single { InterstitialAdManager(androidContext()) }
    // get() resolves the reminder-time use case from whichever module provides it.
    single { ReminderScheduler(androidContext(), get()) }
    single<PurchasesRepository> { RevenueCatRepository() }
    single<AnalyticsRepository> {
        val loggers = mutableListOf<AnalyticsLogger>(
            AmplitudeLogger(Amplitude.getInstance()),
            FirebaseLogger(FirebaseAnalytics.getInstance(androidContext()))
        )
        MulticastAnalyticsRepository(loggers)
    }
}
