/*
 * Loads the intro data once, when the view model is created, and publishes it through read-only
 * LiveData. It also sends a viewed-intro analytics event for a page position. Both jobs run in
 * viewModelScope, so they are cancelled when the view model is cleared.
 */
package co.velsatec.app.ui.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.velsatec.app.ui.BaseViewModel
import co.velsatec.domain.analytics.entities.AppEvent
import co.velsatec.domain.analytics.usecases.LogAnalyticsEventUseCase
import co.velsatec.domain.appexperience.entities.IntroData
import co.velsatec.domain.appexperience.usecases.GetIntroDataUseCase
import kotlinx.coroutines.launch

class IntroViewModel(
    private val getIntroDataUseCase: GetIntroDataUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) : BaseViewModel() {
    private val mutableIntro = MutableLiveData<IntroData>()
    val intro: LiveData<IntroData>
        get() = mutableIntro

    init {
        loadIntroData()
    }

    fun logViewedEvent(itemPosition: Int) {
        // Returns early when data has not arrived yet or the position is out of range, for example
        // position 5 with 3 items.
        val introData = intro.value ?: return
        val currentItem = introData.items.getOrNull(itemPosition) ?: return
        viewModelScope.launch {
            logAnalyticsEventUseCase(
                AppEvent.ViewedIntro(
                    introData.id,
                    currentItem.id,
                    currentItem.paywallId,
                    currentItem.offerId,
                )
            )
        }
    }

    private fun loadIntroData() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the value can be set directly rather
            // than posted.
            mutableIntro.value = getIntroDataUseCase()
        }
    }
}
