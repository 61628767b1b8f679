/*
 * Registers the domain use cases with Koin so callers can inject them instead of building them by
 * hand. Each entry is a factory whose lambda calls get() once per constructor argument, and Koin
 * fills each argument by type from definitions in other loaded modules, since none are declared
 * here.
 */
package co.velsatec.domain.di

import co.velsatec.domain.analytics.usecases.LogAnalyticsEventUseCase
import co.velsatec.domain.appexperience.usecases.GetIntroDataUseCase
import co.velsatec.domain.content.usecases.GetAllTopicsUseCase
import co.velsatec.domain.content.usecases.GetBibleListUseCase
import co.velsatec.domain.content.usecases.GetCachedImageUrlUseCase
import co.velsatec.domain.content.usecases.GetContentForLikeEventsUseCase
import co.velsatec.domain.content.usecases.GetDailyDigestUseCase
import co.velsatec.domain.content.usecases.GetDevotionUseCase
import co.velsatec.domain.content.usecases.GetTopicUseCase
import co.velsatec.domain.purchases.usecases.GetOfferUseCase
import co.velsatec.domain.purchases.usecases.GetPaywallDataUseCase
import co.velsatec.domain.purchases.usecases.GetPurchaserInfoUseCase
import co.velsatec.domain.purchases.usecases.PurchasePackageUseCase
import co.velsatec.domain.purchases.usecases.RestorePurchasesUseCase
import co.velsatec.domain.userdata.usecases.GetUserEventsUseCase
import co.velsatec.domain.userdata.usecases.MarkReadUseCase
import co.velsatec.domain.userdata.usecases.ToggleLikeUseCase
import co.velsatec.domain.userpreferences.usecases.GetCurrentBibleTranslationUseCase
import co.velsatec.domain.userpreferences.usecases.GetFirstStartTimeUseCase
import co.velsatec.domain.userpreferences.usecases.GetReminderTimeUseCase
import co.velsatec.domain.userpreferences.usecases.SetFirstStartTimeUseCase
import co.velsatec.domain.userpreferences.usecases.SetPreferredBibleTranslationUseCase
import co.velsatec.domain.userpreferences.usecases.SetReminderTimeUseCase
import co.velsatec.domain.userpreferences.usecases.ShouldShowInAppReviewUseCase
import co.velsatec.domain.userpreferences.usecases.TriedToShowInAppReviewUseCase

import org.koin.dsl.module

/**
 * Koin runs a lambda only when its use case is requested, so the order of entries does not matter.
 * A missing dependency shows up as a resolution error on that first request, not at startup.
 */
val useCaseModule = module {
    // factory makes a new instance on every injection, so no use case object is shared between
    // callers.
    factory { GetContentForLikeEventsUseCase(get(), get()) }
    // The get() calls must match the constructor's parameters. Adding a parameter to a use case
    // means adding a get() here, backed by a definition of that type in some loaded module.
    factory { GetDailyDigestUseCase(get(), get(), get()) }
    factory { GetDevotionUseCase(get(), get()) }
    factory { ToggleLikeUseCase(get()) }
    factory { GetUserEventsUseCase(get()) }
    factory { GetAllTopicsUseCase(get(), get()) }
    factory { GetTopicUseCase(get(), get()) }
    factory { GetBibleListUseCase(get(), get()) }
    factory { GetCurrentBibleTranslationUseCase(get()) }
    factory { SetPreferredBibleTranslationUseCase(get()) }
    factory { SetReminderTimeUseCase(get()) }
    factory { GetReminderTimeUseCase(get()) }
    factory { SetFirstStartTimeUseCase(get()) }
    factory { GetFirstStartTimeUseCase(get()) }
    factory { GetPaywallDataUseCase(get()) }
    factory { GetIntroDataUseCase(get()) }
    factory { MarkReadUseCase(get()) }
    factory { LogAnalyticsEventUseCase(get()) }
    factory { GetPurchaserInfoUseCase(get()) }
    factory { GetOfferUseCase(get()) }
    factory { PurchasePackageUseCase(get()) }
    factory { RestorePurchasesUseCase(get()) }
    factory { ShouldShowInAppReviewUseCase(get()) }
    factory { TriedToShowInAppReviewUseCase(get()) }
    factory { GetCachedImageUrlUseCase(get()) }
}
