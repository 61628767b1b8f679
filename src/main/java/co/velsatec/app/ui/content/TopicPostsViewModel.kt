/*
 * Loads one topic when the view model is created, publishes it, then keeps a status list for that
 * topic's devotions and lists up to date. The list is rebuilt whenever the user's like and read
 * events or the purchaser info change, by combining those two flows. Failures during loading are
 * passed to processError.
 */
package co.velsatec.app.ui.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.velsatec.app.ui.BaseViewModel
import co.velsatec.domain.content.entities.Topic
import co.velsatec.domain.content.usecases.GetTopicUseCase
import co.velsatec.domain.purchases.usecases.GetPurchaserInfoUseCase
import co.velsatec.domain.userdata.entities.UserEventKind
import co.velsatec.domain.userdata.usecases.GetUserEventsUseCase
import co.velsatec.domain.userdata.entities.findAndRemoveLikedEvent
import co.velsatec.domain.userdata.entities.findAndRemoveReadEvent
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TopicPostsViewModel(
    private val getTopicUseCase: GetTopicUseCase,
    private val getUserEventsUseCase: GetUserEventsUseCase,
    private val getPurchaserInfoUseCase: GetPurchaserInfoUseCase,
    private val topicId: String
) : BaseViewModel() {
    /**
     * Written only inside this class; views observe them through the read-only properties below.
     */
    private val mutableTopic = MutableLiveData<Topic>()
    private val mutablePostInfos = MutableLiveData<List<PostInfo>>()

    val topic: LiveData<Topic> get() = mutableTopic
    val postInfos: LiveData<List<PostInfo>> get() = mutablePostInfos

    /**
     * Loading starts at creation, and LiveData hands the latest topic and list to observers that
     * attach later.
     */
    init {
        loadTopic()
    }

    private fun loadTopic() {
        viewModelScope.launch {
            try {
                getTopicUseCase(topicId).let {
                    mutableTopic.value = it
                    // Devotions and lists are queried together, so one event list serves both
                    // mapping passes below.
                    val posts = it.devotions + it.lists
                    // distinctUntilChanged drops an event list equal to the previous one; combine
                    // waits for both flows to emit once, then rebuilds on every later emission
                    // from either.
                    getUserEventsUseCase(
                        posts, eventKinds = listOf(
                            UserEventKind.LIKE,
                            UserEventKind.READ
                        )
                    ).distinctUntilChanged().combine(getPurchaserInfoUseCase()) { events, purchaserInfo ->
                        // Matched events are removed so each one is counted for a single post only.
                        val mutableEvents = events.toMutableList()
                        val postInfos = it.devotions.map { devotion ->
                            val isLiked = mutableEvents.findAndRemoveLikedEvent(devotion.id) != null
                            val isRead = mutableEvents.findAndRemoveReadEvent(devotion.id) != null
                            // The last value is true only when the post is premium and the user
                            // lacks premium access; any other pair gives false.
                            PostInfo(
                                devotion,
                                isLiked,
                                isRead,
                                !purchaserInfo.hasPremiumAccess && devotion.premium
                            )
                        } + it.lists.map { list ->
                            val isLiked = mutableEvents.findAndRemoveLikedEvent(list.id) != null
                            val isRead = mutableEvents.findAndRemoveReadEvent(list.id) != null
                            PostInfo(
                                list,
                                isLiked,
                                isRead,
                                !purchaserInfo.hasPremiumAccess && list.premium
                            )
                        }
                        postInfos
                    }.onEach {
                        // Collection runs in the launched coroutine on viewModelScope, so it stops
                        // when the view model is cleared.
                        mutablePostInfos.value = it
                    }.launchIn(this)
                }
            } catch (e: Throwable) {
                // A throwable from fetching the topic or setting up the flows ends here.
                processError(e)
            }
        }
    }
}
