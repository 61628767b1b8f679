/*
 * Loads one topic by its id when created, then keeps its verse and post rows current by combining
 * a stream of user events with a stream of purchaser info. Each emission of either stream rebuilds
 * both lists and marks every item as liked, read or locked. The topic itself is published first.
 * The like toggle and view logging both need it, so they do nothing until it has loaded. Analytics
 * events go through the logging use case on the view model's scope.
 */
package co.velsatec.app.ui.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.velsatec.app.ui.BaseViewModel
import co.velsatec.domain.analytics.entities.AppEvent
import co.velsatec.domain.analytics.usecases.LogAnalyticsEventUseCase
import co.velsatec.domain.content.entities.Topic
import co.velsatec.domain.content.entities.Verse
import co.velsatec.domain.content.usecases.GetTopicUseCase
import co.velsatec.domain.purchases.usecases.GetPurchaserInfoUseCase
import co.velsatec.domain.userdata.entities.LikeSubject
import co.velsatec.domain.userdata.entities.findAndRemoveLikedEvent
import co.velsatec.domain.userdata.entities.findAndRemoveReadEvent
import co.velsatec.domain.userdata.usecases.GetUserEventsUseCase
import co.velsatec.domain.userdata.usecases.ToggleLikeUseCase

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TopicViewModel(
    private val getTopicUseCase: GetTopicUseCase,
    private val getUserEventsUseCase: GetUserEventsUseCase,
    private val getPurchaserInfoUseCase: GetPurchaserInfoUseCase,
    private val toggleLikeUseCase: ToggleLikeUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val topicId: String
) : BaseViewModel() {

    /**
     * Verses at index 0, 1 and 2 stay open without premium access; with this value of 3, a topic
     * of five verses locks indexes 3 and 4.
     */
    private val nonPremiumPreviewCount = 3

    private val mutableTopic = MutableLiveData<Topic>()
    private val mutablePostInfos = MutableLiveData<List<PostInfo>>()
    private val mutableVerseInfos = MutableLiveData<List<VerseInfo>>()

    val topic: LiveData<Topic> = mutableTopic
    val postInfos: LiveData<List<PostInfo>> = mutablePostInfos
    val verseInfos: LiveData<List<VerseInfo>> = mutableVerseInfos

    init {
        // Loading starts at construction, so the LiveData fields fill without any call from the
        // screen.
        loadTopic()
    }

    private fun loadTopic() {
        viewModelScope.launch {
            try {
                val topic = getTopicUseCase(topicId)

                // The topic is published before the event streams are set up, so
                // toggleLikeForTopicVerse and logViewedEvent can act as soon as it is known, even
                // before any rows arrive.
                mutableTopic.value = topic

                // Events are requested for the topic's devotions and lists plus the topic itself.
                // Consecutive equal event lists are dropped. Once both streams have emitted,
                // combine re-runs the transform whenever either the events or the purchaser info
                // changes.
                getUserEventsUseCase(
                    topic.devotions + topic.lists,
                    listOf(topic)
                ).distinctUntilChanged().combine(getPurchaserInfoUseCase(), transform = { userEvents, purchaserInfo ->
                    val updatedEvents = userEvents.asSequence().toMutableList()

                    val verseInfos = mutableListOf<VerseInfo>()

                    // Without premium access only the first verses stay unlocked
                    topic.verseSubtopics.forEachIndexed { index, (verse, subtopic) ->
                        val liked = updatedEvents.findAndRemoveLikedEvent(verse.id, topic.id)
                            ?.let { true } ?: false

                        // Verses are locked by position, not by anything in the verse: without
                        // premium access, any index from nonPremiumPreviewCount upward is locked.
                        verseInfos.add(
                            VerseInfo(
                                verse = verse,
                                subtopic = subtopic,
                                liked = liked,
                                locked = !purchaserInfo.hasPremiumAccess && index >= nonPremiumPreviewCount
                            )
                        )
                    }

                    val postInfos = mutableListOf<PostInfo>()

                    topic.devotions.forEach { post ->
                        val liked = updatedEvents.findAndRemoveLikedEvent(post.id)
                            ?.let { true } ?: false
                        val read = updatedEvents.findAndRemoveReadEvent(post.id)
                            ?.let { true } ?: false
                        // Posts are locked by their own premium flag rather than by position, and
                        // only when the user lacks premium access.
                        postInfos.add(
                            PostInfo(
                                post = post,
                                liked = liked,
                                read = read,
                                locked = !purchaserInfo.hasPremiumAccess && post.premium
                            )
                        )
                    }

                    topic.lists.forEach { list ->
                        val liked = updatedEvents.findAndRemoveLikedEvent(list.id)
                            ?.let { true } ?: false
                        val read = updatedEvents.findAndRemoveReadEvent(list.id)
                            ?.let { true } ?: false
                        // Lists are appended after the devotions in the same postInfos list, so
                        // the rows show devotions first in topic order, then lists.
                        postInfos.add(
                            PostInfo(
                                post = list,
                                liked = liked,
                                read = read,
                                locked = !purchaserInfo.hasPremiumAccess && list.premium
                            )
                        )
                    }

                    verseInfos to postInfos
                }).onEach { (verseInfos, postInfos) ->
                    mutablePostInfos.value = postInfos
                    // Both LiveData fields are set from the same emitted pair, so they reflect the
                    // same events and purchaser state. launchIn(this) ties the collection to this
                    // coroutine inside viewModelScope, so it ends with the view model.
                    mutableVerseInfos.value = verseInfos
                }
                    .launchIn(this)
            } catch (e: Throwable) {
                // A failure of getTopicUseCase lands here before any LiveData is set. The topic
                // stays empty, so the like and view actions return early.
                processError(e)
            }
        }
    }

    fun toggleLikeForTopicVerse(verse: Verse) {
        // Returns without doing anything when the topic has not loaded, because the like subject
        // needs both the verse and its topic.
        val subject = topic.value?.let { topic ->
            LikeSubject.from(verse, topic)
        } ?: return

        viewModelScope.launch {
            // The use case returns the new state; true means the verse is now liked.
            val liked = toggleLikeUseCase(subject)
            // Analytics is logged only when the toggle results in a like.
            if (liked) {
                logAnalyticsEventUseCase(AppEvent.RatedContent(subject))
            }
        }
    }

    fun logViewedEvent() {
        // Returns early when the topic has not loaded, so no view is logged for an unknown topic.
        val topic = topic.value ?: return

        viewModelScope.launch {
            logAnalyticsEventUseCase(AppEvent.ViewedContent(topic))
        }
    }
}
