/*
 * Loads one devotion by id as soon as the view model is created, publishes it through devotion,
 * and then keeps devotionLiked current by collecting the user-event flow for that devotion. The
 * like, viewed and read actions each read the loaded devotion and do nothing until it is present,
 * so they only take effect after loading succeeds. Each action runs as a coroutine in
 * viewModelScope. A failure while loading is passed to processError instead of being thrown.
 */
package co.velsatec.app.ui.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.velsatec.app.ui.BaseViewModel
import co.velsatec.domain.analytics.entities.AppEvent
import co.velsatec.domain.analytics.usecases.LogAnalyticsEventUseCase
import co.velsatec.domain.content.entities.Devotion
import co.velsatec.domain.content.usecases.GetDevotionUseCase
import co.velsatec.domain.userdata.entities.LikeSubject
import co.velsatec.domain.userdata.entities.LikeUserEvent
import co.velsatec.domain.userdata.entities.ReadSubject
import co.velsatec.domain.userdata.usecases.GetUserEventsUseCase
import co.velsatec.domain.userdata.usecases.MarkReadUseCase
import co.velsatec.domain.userdata.usecases.ToggleLikeUseCase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DevotionViewModel(
    private val getDevotionUseCase: GetDevotionUseCase,
    private val getUserEventsUseCase: GetUserEventsUseCase,
    private val markReadUseCase: MarkReadUseCase,
    private val toggleLikeUseCase: ToggleLikeUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val devotionId: String
) : BaseViewModel() {

    private val mutableDevotion = MutableLiveData<Devotion>()
    val devotion: LiveData<Devotion> get() = mutableDevotion

    private val mutableDevotionLiked = MutableLiveData<Boolean>()
    val devotionLiked: LiveData<Boolean> get() = mutableDevotionLiked

    init {
        loadDevotion()
    }

    fun toggleLikeDevotion() {
        // Returns without doing anything if the devotion has not loaded yet, or if
        // LikeSubject.from gives null for it.
        val value = devotion.value ?: return
        val subject = LikeSubject.from(value) ?: return
        viewModelScope.launch {
            // Only log the rating when the toggle resulted in a like
            if (toggleLikeUseCase(subject)) {
                logAnalyticsEventUseCase(AppEvent.RatedContent(subject))
            }
        }
    }

    private fun loadDevotion() {
        viewModelScope.launch {
            try {
                val devotion = getDevotionUseCase(devotionId)
                mutableDevotion.value = devotion
                // launchIn(this) starts collection as a child of this loading coroutine, so it
                // runs until viewModelScope is cancelled. distinctUntilChanged skips an event list
                // equal to the previous one. Liked is true only when some LikeUserEvent has a
                // subject id equal to devotionId, so a list holding only events of other kinds
                // gives false.
                getUserEventsUseCase(listOf(devotion))
                    .distinctUntilChanged()
                    .onEach { userEvents ->
                        mutableDevotionLiked.value = userEvents.any { userEvent ->
                            userEvent is LikeUserEvent && userEvent.subject.id == devotionId
                        }
                    }
                    .launchIn(this)
            } catch (e: Throwable) {
                processError(e)
            }
        }
    }

    /**
     * Does nothing when the devotion has not loaded yet.
     */
    fun logViewedEvent() {
        devotion.value?.apply {
            viewModelScope.launch {
                logAnalyticsEventUseCase(AppEvent.ViewedContent(this@apply))
            }
        }
    }

    fun markRead() {
        devotion.value?.let { ReadSubject.from(it) }?.also {
            viewModelScope.launch {
                // The read mark is saved before the event is logged, so if markReadUseCase throws,
                // ReadContent is not logged.
                markReadUseCase(it)
                logAnalyticsEventUseCase(AppEvent.ReadContent(it))
            }
        }
    }
}
