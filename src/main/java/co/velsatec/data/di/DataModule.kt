/*
 * Koin module that wires the data layer. It registers the two Room databases and one private
 * SharedPreferences file as singletons, then binds each domain repository interface to a
 * data-layer implementation that receives those via get(). Koin resolves each get() by type when a
 * definition is first requested, so the order of declarations here does not matter.
 */
package co.velsatec.data.di

import android.content.Context
import co.velsatec.data.analytics.ConsoleLogger
import co.velsatec.data.analytics.MulticastAnalyticsRepository
import co.velsatec.data.appexperience.LocalIntroDataRepository
import co.velsatec.data.content.AssetImageCacheRepository
import co.velsatec.data.content.RoomContentRepository
import co.velsatec.data.content.room.RoomContentDatabase
import co.velsatec.data.purchases.LocalPaywallDataRepository
import co.velsatec.data.purchases.TestPurchasesRepository
import co.velsatec.data.userdata.RoomUserDataRepository
import co.velsatec.data.userdata.room.RoomUserDatabase
import co.velsatec.data.userpreferences.LocalUserPreferencesRepository
import co.velsatec.domain.analytics.repositories.AnalyticsRepository
import co.velsatec.domain.appexperience.repositories.IntroDataRepository
import co.velsatec.domain.content.repositories.ContentRepository
import co.velsatec.domain.content.repositories.ImageCacheRepository
import co.velsatec.domain.purchases.repositories.PaywallDataRepository
import co.velsatec.domain.purchases.repositories.PurchasesRepository
import co.velsatec.domain.userdata.repositories.UserDataRepository
import co.velsatec.domain.userpreferences.repositories.UserPreferencesRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val dataModule = module {
    single { RoomContentDatabase.getInstance(androidContext()) }
    single { RoomUserDatabase.getInstance(androidContext()) }
    // The definition is untyped, so it is registered as SharedPreferences, the type
    // LocalUserPreferencesRepository's get() asks for.
    single { // SharedPreferences
        androidContext().getSharedPreferences("com.allanor.dailybibleinspirations", Context.MODE_PRIVATE)
    }
    single<ContentRepository> { RoomContentRepository(contentDatabase = get()) }
    single<UserPreferencesRepository> { LocalUserPreferencesRepository(appContext = androidContext(), sharedPreferences = get()) }
    single<UserDataRepository> { RoomUserDataRepository(userDatabase = get())  }
    // Moshi is a factory, so each of these two repositories receives its own Moshi instance.
    single<PaywallDataRepository> { LocalPaywallDataRepository(appContext = androidContext(), moshi = get()) }
    single<IntroDataRepository> { LocalIntroDataRepository(appContext = androidContext(), moshi = get()) }
    // Analytics events go only to the console logger; another destination is added by appending it
    // to this list.
    single<AnalyticsRepository> { MulticastAnalyticsRepository(listOf(get<ConsoleLogger>())) }
    single<PurchasesRepository> { TestPurchasesRepository() }
    single<ImageCacheRepository> { AssetImageCacheRepository(appContext = androidContext()) }
    // Because this is a factory, every get() builds a new Moshi.
    factory { Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build() }
    factory { ConsoleLogger() }
}
