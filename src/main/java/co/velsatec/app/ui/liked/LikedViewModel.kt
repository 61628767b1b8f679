/*
 * Keeps a live list of the user's liked items, each paired with the content it points to, and lets
 * the user toggle a like. Creating the view model starts one coroutine that collects the stream of
 * like events. For each emission it fetches content only for events not yet in the cache, then
 * rebuilds the published list from the cache. Toggling a like goes through its own use case. The
 * rebuilt list is published only if the event stream emits again. Errors from either path go to
 * processError.
 */
package co.velsatec.app.ui.liked

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.velsatec.app.ui.BaseViewModel
import co.velsatec.domain.content.entities.BibleList
import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.content.entities.Topic
import co.velsatec.domain.content.usecases.GetContentForLikeEventsUseCase
import co.velsatec.domain.userdata.entities.LikeSubject
import co.velsatec.domain.userdata.entities.LikeUserEvent
import co.velsatec.domain.userdata.entities.UserEventKind
import co.velsatec.domain.userdata.usecases.GetUserEventsUseCase
import co.velsatec.domain.userdata.usecases.ToggleLikeUseCase
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LikedViewModel(
    private val getUserEventsUseCase: GetUserEventsUseCase,
    private val getContentForLikeEventsUseCase: GetContentForLikeEventsUseCase,
    private val toggleLikeUseCase: ToggleLikeUseCase
) : BaseViewModel() {

    private val mutableLikeEventInfos = MutableLiveData<List<LikeEventInfo>>()
    val likeEventInfos: LiveData<List<LikeEventInfo>> get() = mutableLikeEventInfos
    /**
     * Maps an event id to its fetched content. Entries are added but never removed here, so
     * content fetched once is reused on every later emission.
     */
    private var itemsCache = mutableMapOf<Int, GetContentForLikeEventsUseCase.LikeUserEventItems>()

    init {
        // Loading starts once per view model, so the list begins filling as soon as it is created.
        loadLikeEvents()
    }

    data class LikeEventInfo(
        val event: LikeUserEvent,
        val content: ContentIdentifiable,
        val contentContext: ContentIdentifiable?,
        val verseSubtopic: String?
    )

    fun toggleLike(content: ContentIdentifiable, contentContext: ContentIdentifiable?) {
        viewModelScope.launch {
            try {
                // If no subject can be built from this pair, nothing is toggled and no error is
                // raised.
                LikeSubject.from(content, contentContext)?.let { subject ->
                    toggleLikeUseCase.invoke(subject)
                }
            } catch (e: Throwable) {
                processError(e)
            }
        }
    }

    private fun loadLikeEvents() {
        viewModelScope.launch {
            try {
                getUserEventsUseCase.invoke(
                    eventKinds = listOf(UserEventKind.LIKE)
                )
                    .distinctUntilChanged()
                    .onEach { events ->

                        val likeEvents = events.filterIsInstance<LikeUserEvent>()
                        // Example: the events have ids 1, 2 and 3, and only id 1 is cached.
                        // Content is then requested for ids 2 and 3 only.
                        val eventsWithoutCache = likeEvents.filter { !itemsCache.containsKey(it.id) }
                        // Skips the use case call when every event is already cached.
                        if (eventsWithoutCache.isNotEmpty()) {
                            val newCacheEntries = getContentForLikeEventsUseCase.invoke(eventsWithoutCache)
                            itemsCache.putAll(newCacheEntries)
                        }

                        // Events whose id is missing from the cache after fetching are dropped by
                        // mapNotNull. The casts below assume a verse-in-list subject has a
                        // BibleList context and a verse-in-topic subject has a Topic context. A
                        // failed cast falls into the catch below.
                        mutableLikeEventInfos.value = likeEvents
                            .mapNotNull { event ->
                                itemsCache[event.id]?.let { items ->
                                    LikeEventInfo(
                                        event = event,
                                        content = items.content,
                                        contentContext = items.contentContext,
                                        verseSubtopic = when (event.subject) {
                                            is LikeSubject.Devotion,
                                            is LikeSubject.VerseInDigest,
                                            is LikeSubject.List -> null
                                            is LikeSubject.VerseInList -> {
                                                (items.contentContext as BibleList).getSubtopic(
                                                    items.content.id
                                                )
                                            }
                                            is LikeSubject.VerseInTopic -> {
                                                (items.contentContext as Topic).getSubtopic(
                                                    items.content.id
                                                )
                                            }
                                        }
                                    )
                                }
                            }
                    }
                    .collect()
            } catch (e: Throwable) {
                // After an error the collection has ended, so the list stops updating for the rest
                // of this view model's life.
                processError(e)
            }
        }
    }
}
