/*
 * Holds main-screen state telling the UI whether the in-app review prompt may be shown and whether
 * ads should appear. On creation it reads the review flag once. It then collects the purchaser
 * info flow for as long as the view model lives, recomputing the ad flag on every emission.
 * onReviewShowAttempt records the attempt and then clears the review flag, and logEvent sends
 * analytics events in the background.
 */
package co.velsatec.app.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.velsatec.app.ui.BaseViewModel
import co.velsatec.domain.analytics.entities.AppEvent
import co.velsatec.domain.analytics.usecases.LogAnalyticsEventUseCase
import co.velsatec.domain.purchases.usecases.GetPurchaserInfoUseCase
import co.velsatec.domain.userpreferences.usecases.ShouldShowInAppReviewUseCase
import co.velsatec.domain.userpreferences.usecases.TriedToShowInAppReviewUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class MainActivityViewModel(
    private val getPurchaserInfoUseCase: GetPurchaserInfoUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val shouldShowInAppReviewUseCase: ShouldShowInAppReviewUseCase,
    private val triedToShowInAppReviewUseCase: TriedToShowInAppReviewUseCase
) : BaseViewModel() {
  private val mutableCanShowInAppReview = MutableLiveData<Boolean>()
  val canShowInAppReview: LiveData<Boolean> = mutableCanShowInAppReview
  /**
   * Starts false, so ads stay hidden until the first purchaser info emission arrives.
   */
  private val mutableShowAds = MutableStateFlow(false)
  val showAds: StateFlow<Boolean> = mutableShowAds

  init {
    viewModelScope.launch {
      mutableCanShowInAppReview.value = shouldShowInAppReviewUseCase()
      val purchaserInfoFlow = getPurchaserInfoUseCase()
      purchaserInfoFlow
          .onEach { info -> mutableShowAds.value = !(info.hasPremiumAccess || info.removedAds) }
          .launchIn(this)
    }
  }

  fun logEvent(event: AppEvent) {
    viewModelScope.launch { logAnalyticsEventUseCase(event) }
  }

  fun onReviewShowAttempt() {
    Timber.d("onReviewShowAttempt")
    viewModelScope.launch {
      triedToShowInAppReviewUseCase()
      // The flag is cleared only after the use case returns, so if it throws, the flag stays
      // unchanged.
      mutableCanShowInAppReview.value = false
    }
  }

}
