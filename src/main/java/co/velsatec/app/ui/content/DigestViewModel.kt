/*
 * Loads the daily digest for a fixed date and publishes it, then keeps the verse and devotion like
 * and read state and an ads-upsell flag current by collecting user-event and purchaser flows. The
 * init block calls loadDigest, and checkTranslation calls it again when the current Bible
 * translation differs from the one recorded at load. toggleLikeVerse and logViewedContentEvent act
 * on the last published digest and do nothing before one exists. If loading fails, the catch block
 * posts the content it already has with no user state.
 */
package co.velsatec.app.ui.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.velsatec.app.ui.BaseViewModel
import co.velsatec.domain.analytics.entities.AppEvent
import co.velsatec.domain.analytics.usecases.LogAnalyticsEventUseCase
import co.velsatec.domain.content.entities.BibleTranslation
import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.content.entities.DailyDigest
import co.velsatec.domain.content.usecases.GetDailyDigestUseCase
import co.velsatec.domain.purchases.usecases.GetPurchaserInfoUseCase
import co.velsatec.domain.userdata.entities.LikeSubject
import co.velsatec.domain.userdata.entities.findAndRemoveLikedEvent
import co.velsatec.domain.userdata.entities.findAndRemoveReadEvent
import co.velsatec.domain.userdata.usecases.GetUserEventsUseCase
import co.velsatec.domain.userdata.usecases.ToggleLikeUseCase
import co.velsatec.domain.userpreferences.usecases.GetCurrentBibleTranslationUseCase
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DigestViewModel(
    private val getDailyDigestUseCase: GetDailyDigestUseCase,
    private val toggleLikeUseCase: ToggleLikeUseCase,
    private val getUserEventsUseCase: GetUserEventsUseCase,
    private val getCurrentBibleTranslationUseCase: GetCurrentBibleTranslationUseCase,
    private val getPurchaserInfoUseCase: GetPurchaserInfoUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val date: LocalDate
) : BaseViewModel() {
    private val mutableDigest: MutableLiveData<DailyDigest>
    internal val mutableDevotionInfo: MutableLiveData<PostInfo>
    internal val mutableVerseInfo: MutableLiveData<VerseInfo>
    internal val mutableShowRemoveAdsUpsell: MutableLiveData<Boolean>
    /**
     * Holds the translation read during the last load. It stays null until a load reaches that
     * step, and while it is null checkTranslation does nothing.
     */
    private var currentTranslation: BibleTranslation? = null
    /**
     * Parent job of a load and of the flow collectors it starts.
     */
    private var loadJob: Job? = null

    val digest: LiveData<DailyDigest>
        get() = mutableDigest
    val devotionInfo: LiveData<PostInfo>
        get() = mutableDevotionInfo
    val verseInfo: LiveData<VerseInfo>
        get() = mutableVerseInfo
    val showRemoveAdsUpsell: LiveData<Boolean>
        get() = mutableShowRemoveAdsUpsell

    /**
     * Returns without effect when no digest is loaded yet or when LikeSubject.from yields null. A
     * rating event is logged only when the toggle reports liked, so unliking logs nothing.
     */
    fun toggleLikeVerse() {
        val digest = digest.value ?: return
        val likeSubject = LikeSubject.from(digest.verse, digest) ?: return
        viewModelScope.launch {
            val liked = toggleLikeUseCase(likeSubject)
            if (liked) logAnalyticsEventUseCase(AppEvent.RatedContent(likeSubject))
        }
    }

    private fun loadDigest() {
        // A reload cancels the previous load and its collectors, so they post no older verse.
        loadJob?.cancel()
        // Both flows are collected with launchIn(this), so they run as children of this job and
        // stop when loadJob is cancelled.
        loadJob = viewModelScope.launch {
            try {
                val digest = getDailyDigestUseCase(date)
                mutableDigest.value = digest
                currentTranslation = getCurrentBibleTranslationUseCase()
                val verse = digest.verse
                val trackedObjects = mutableListOf<ContentIdentifiable>().apply {
                    add(verse)
                    digest.devotion?.also { devotion -> add(devotion) }
                }
                // distinctUntilChanged skips an emission equal to the previous one, so an
                // unchanged event list doesn't repost the same info.
                getUserEventsUseCase(trackedObjects)
                    .distinctUntilChanged()
                    .onEach { events ->
                        val userEvents = events.toMutableList()
                        // toMutableList makes a copy, so matched events are removed from that copy
                        // and the emitted list is left unchanged.
                        val likedVerseEvent = userEvents.findAndRemoveLikedEvent(
                            verse.id,
                            digest.id
                        )
                        mutableVerseInfo.value = VerseInfo(
                            verse = verse,
                            liked = likedVerseEvent != null
                        )
                        digest.devotion?.also { devotion ->
                            val likedEvent = userEvents.findAndRemoveLikedEvent(devotion.id)
                            val readEvent = userEvents.findAndRemoveReadEvent(devotion.id)
                            mutableDevotionInfo.value = PostInfo(
                                post = devotion,
                                liked = likedEvent != null,
                                read = readEvent != null
                            )
                        }
                    }.launchIn(this)
                getPurchaserInfoUseCase().onEach {
                    // For example, hasPremiumAccess false and removedAds true gives false, so the
                    // upsell shows only when both are false.
                    mutableShowRemoveAdsUpsell.value = !it.hasPremiumAccess && !it.removedAds
                }.launchIn(this)
            } catch (error: Throwable) {
                // Fall back to showing the loaded content without user state
                if (mutableVerseInfo.value == null) {
                    // If the digest itself failed to load, mutableDigest is still empty and
                    // nothing is posted here.
                    mutableDigest.value?.also { digest ->
                        mutableVerseInfo.value = VerseInfo(
                            verse = digest.verse,
                            liked = false
                        )
                    }
                }
                if (mutableDevotionInfo.value == null) {
                    mutableDigest.value?.devotion?.also { devotion ->
                        mutableDevotionInfo.value = PostInfo(
                            post = devotion
                        )
                    }
                }
                processError(error)
            }
        }
    }

    /**
     * When the translation differs, this starts a reload, which cancels the previous one, and then
     * records the new translation.
     */
    fun checkTranslation() {
        if (currentTranslation == null) return
        val newTranslation = getCurrentBibleTranslationUseCase()
        if (currentTranslation != newTranslation) {
            loadDigest()
            currentTranslation = newTranslation
        }
    }

    /**
     * Returns false while no digest is loaded so the caller can try again later. It returns true
     * as soon as the logging coroutine is launched, not once logging finishes.
     */
    fun logViewedContentEvent(): Boolean {
        val digest = digest.value ?: return false
        viewModelScope.launch {
            logAnalyticsEventUseCase(AppEvent.ViewedContent(digest))
        }
        return true
    }

    /**
     * This block runs after the property declarations above, so each LiveData exists before
     * loadDigest writes to it.
     */
    init {
        mutableDigest = MutableLiveData()
        mutableDevotionInfo = MutableLiveData()
        mutableVerseInfo = MutableLiveData()
        mutableShowRemoveAdsUpsell = MutableLiveData()
        loadDigest()
    }
}
