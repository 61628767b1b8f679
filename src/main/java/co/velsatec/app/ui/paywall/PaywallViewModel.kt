/*
 * Drives a paywall screen. On creation it loads the paywall content and then the offer. It
 * preselects the first available package to set the action button text, then keeps observing
 * purchaser info for the life of the view model. Private mutable fields hold the state and are
 * exposed as read-only LiveData. selectPackage reads paywall.value, so it only changes the button
 * text once the paywall is stored. A purchase toggles isPurchasing around the use case call and
 * reports failures through processError and an analytics event.
 */
package co.velsatec.app.ui.paywall

import android.app.Activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import co.velsatec.app.ui.BaseViewModel
import co.velsatec.domain.analytics.entities.AppEvent
import co.velsatec.domain.analytics.entities.PaywallReferrer
import co.velsatec.domain.analytics.usecases.LogAnalyticsEventUseCase
import co.velsatec.domain.purchases.entities.Offer
import co.velsatec.domain.purchases.entities.Package
import co.velsatec.domain.purchases.entities.PaywallData
import co.velsatec.domain.purchases.entities.PurchaserInfo
import co.velsatec.domain.purchases.usecases.GetOfferUseCase
import co.velsatec.domain.purchases.usecases.GetPaywallDataUseCase
import co.velsatec.domain.purchases.usecases.GetPurchaserInfoUseCase
import co.velsatec.domain.purchases.usecases.PurchasePackageUseCase
import co.velsatec.domain.purchases.usecases.RestorePurchasesUseCase

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PaywallViewModel(
    private val getPaywallDataUseCase: GetPaywallDataUseCase,
    private val getOfferUseCase: GetOfferUseCase,
    private val getPurchaserInfoUseCase: GetPurchaserInfoUseCase,
    private val purchasePackageUseCase: PurchasePackageUseCase,
    private val restorePurchasesUseCase: RestorePurchasesUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val paywallId: String?
) : BaseViewModel() {
    private val _actionButtonText: MutableLiveData<String> = MutableLiveData()
    val actionButtonText: LiveData<String> get() = _actionButtonText

    private val mutablePurchasing: MutableLiveData<Boolean> = MutableLiveData()
    val isPurchasing: LiveData<Boolean> get() = mutablePurchasing

    private val mutablePaywall: MutableLiveData<PaywallData> = MutableLiveData()
    val paywall: LiveData<PaywallData> get() = mutablePaywall

    private val mutablePurchaserInfo: MutableLiveData<PurchaserInfo> = MutableLiveData()
    val purchaserInfo: LiveData<PurchaserInfo> get() = mutablePurchaserInfo

    private val mutableOffer: MutableLiveData<Offer> = MutableLiveData()
    /**
     * Re-emits availablePackages whenever an offer is set. It stays empty until then, because
     * mutableOffer only ever receives non-null offers.
     */
    val packages: LiveData<List<Package>> = Transformations.map(mutableOffer) { offer ->
        offer.availablePackages
    }

    private val mutableOfferLoadError: MutableLiveData<Throwable> = MutableLiveData()
    val offerLoadError: LiveData<Throwable> get() = mutableOfferLoadError

    private val mutableSelectedPackage: MutableLiveData<Package> = MutableLiveData()
    val selectedPackage: LiveData<Package> get() = mutableSelectedPackage

    init {
        loadPaywallData()
    }

    private fun loadPaywallData() {
        viewModelScope.launch {
            val paywall = getPaywallDataUseCase(paywallId)

            // This must be set before selectPackage runs below. Without a stored paywall,
            // selectPackage returns early and the button text would stay unset.
            mutablePaywall.value = paywall

            val offer: Offer? = try {
                // A failed offer load is published on offerLoadError and turned into null. The
                // paywall then still shows, with the default button text.
                getOfferUseCase(null)
            } catch (exception: Throwable) {
                mutableOfferLoadError.value = exception

                null
            }

            offer?.let { offerNotNull ->
                mutableOffer.value = offerNotNull
            }

            // With packages [A, B], A is selected and sets the text. The elvis branch runs only
            // when there is no first package, as with no offer or an empty list, and it falls back
            // to subscribeButtonText.
            offer
                ?.availablePackages
                .orEmpty()
                .firstOrNull()
                ?.let { initialPackage -> selectPackage(initialPackage) }
                ?: run { _actionButtonText.value = paywall.subscribeButtonText }

            // The collection is launched in this coroutine's scope, so it keeps running until
            // viewModelScope is cancelled.
            getPurchaserInfoUseCase()
                .onEach { purchaserInfo -> mutablePurchaserInfo.value = purchaserInfo }
                .launchIn(this)
        }
    }

    /**
     * Returns true only when the purchase completes and the returned purchaser info grants premium
     * access. Any thrown error yields false after it is processed and logged.
     */
    suspend fun purchasePackage(packageToPurchase: Package, activity: Activity): Boolean {
        var purchased = false
        mutablePurchasing.value = true

        try {
            val purchaserInfo = purchasePackageUseCase(packageToPurchase, activity)
            purchased = purchaserInfo.hasPremiumAccess
        } catch (exception: Throwable) {
            processError(exception)

            logAnalyticsEventUseCase(
                AppEvent.EncounteredError(exception, "paywall.purchasePackage")
            )
        } finally {
            // The flag is cleared on success and on failure alike, so the UI never stays stuck in
            // the purchasing state.
            mutablePurchasing.value = false
        }

        return purchased
    }

    suspend fun restorePurchases(): PurchaserInfo {
        // Unlike purchasePackage, errors are not caught here and reach the caller.
        return restorePurchasesUseCase()
    }

    fun logViewedPaywallEvent(referrer: PaywallReferrer) {
        // The event is skipped while the paywall has not loaded. The offer id may still be null if
        // the offer failed or has not arrived.
        val paywallNotNull = paywall.value ?: return

        viewModelScope.launch {
            logAnalyticsEventUseCase(
                AppEvent.ViewedPaywall(paywallNotNull.id, mutableOffer.value?.id, referrer)
            )
        }
    }

    fun selectPackage(paywallPackage: Package) {
        // The selection is stored even before the paywall loads, but in that case the button text
        // is left unchanged.
        mutableSelectedPackage.value = paywallPackage

        val paywallNotNull = paywall.value ?: return

        // A MONTHLY package with a non-empty freeTrialPeriod shows freeTrialButtonText. An ANNUAL
        // package with a null or empty period shows subscribeButtonText.
        _actionButtonText.value = when (paywallPackage.type) {
            Package.Type.LIFETIME -> paywallNotNull.lifetimeButtonText
            Package.Type.MONTHLY, Package.Type.ANNUAL -> if (paywallPackage.freeTrialPeriod.isNullOrEmpty()) {
                paywallNotNull.subscribeButtonText
            } else {
                paywallNotNull.freeTrialButtonText
            }
            Package.Type.UNKNOWN -> paywallNotNull.subscribeButtonText
        }
    }
}
