/*
 * Loads one bible list by id as soon as the view model is built and publishes it through LiveData.
 * It also publishes a per-verse view of the list, then keeps the liked flags of the list and of
 * each verse in step with a flow of user LIKE events. The read, like and viewed actions all read
 * the list that has already been loaded. Each one does nothing until loading has set the list, and
 * otherwise runs its use case in viewModelScope and logs analytics. Loading failures are handed to
 * processError.
 */
package co.velsatec.app.ui.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.velsatec.app.ui.BaseViewModel
import co.velsatec.domain.analytics.entities.AppEvent
import co.velsatec.domain.analytics.usecases.LogAnalyticsEventUseCase
import co.velsatec.domain.content.entities.BibleList
import co.velsatec.domain.content.entities.Verse
import co.velsatec.domain.content.usecases.GetBibleListUseCase
import co.velsatec.domain.userdata.entities.LikeSubject
import co.velsatec.domain.userdata.entities.ReadSubject
import co.velsatec.domain.userdata.entities.UserEventKind
import co.velsatec.domain.userdata.entities.findAndRemoveLikedEvent
import co.velsatec.domain.userdata.usecases.GetUserEventsUseCase
import co.velsatec.domain.userdata.usecases.MarkReadUseCase
import co.velsatec.domain.userdata.usecases.ToggleLikeUseCase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BibleListViewModel(
    private val getBibleListUseCase: GetBibleListUseCase,
    private val getUserEventsUseCase: GetUserEventsUseCase,
    private val markReadUseCase: MarkReadUseCase,
    private val toggleLikeUseCase: ToggleLikeUseCase,
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val bibleListId: String
) : BaseViewModel() {

    private val mutableList = MutableLiveData<BibleList>()
    private val mutableListLiked = MutableLiveData<Boolean>()
    /**
     * Each VerseInfo pairs a verse with its subtopic and a liked flag, and the whole list is
     * replaced on every distinct LIKE event emission.
     */
    private val mutableVerseInfos = MutableLiveData<List<VerseInfo>>()

    val bibleList: LiveData<BibleList> = mutableList
    val bibleListLiked: LiveData<Boolean> = mutableListLiked
    val verseInfos: LiveData<List<VerseInfo>> = mutableVerseInfos

    init {
        loadBibleList()
    }

    fun markRead() {
        val bibleList = bibleList.value ?: return
        // ReadSubject.from can return null, and then nothing is marked or logged.
        val subject = ReadSubject.from(bibleList) ?: return

        viewModelScope.launch {
            markReadUseCase(subject)
            logAnalyticsEventUseCase(AppEvent.ReadContent(subject))
        }
    }

    fun toggleBibleListLiked() {
        val bibleList = bibleList.value ?: return
        val subject = LikeSubject.from(bibleList) ?: return
        viewModelScope.launch {
            val liked = toggleLikeUseCase(subject)
            // The use case returns the state after the toggle. So the rating is logged only when a
            // like is turned on, not when it is removed.
            if (liked) {
                logAnalyticsEventUseCase(AppEvent.RatedContent(subject))
            }
        }
    }

    fun toggleBibleListVerseLiked(verse: Verse) {
        val bibleList = bibleList.value ?: return
        val subject = LikeSubject.from(verse, bibleList) ?: return
        viewModelScope.launch {
            val liked = toggleLikeUseCase(subject)
            if (liked) {
                logAnalyticsEventUseCase(AppEvent.RatedContent(subject))
            }
        }
    }

    private fun loadBibleList() {
        viewModelScope.launch {
            try {
                val bibleList = getBibleListUseCase(bibleListId)
                mutableList.value = bibleList
                // The verses are shown at once with liked set to false, before any user events
                // arrive.
                mutableVerseInfos.value = bibleList.verseSubtopics.map { (verse, subtopic) ->
                    VerseInfo(verse, subtopic, liked = false)
                }

                val verseContents = bibleList.verseSubtopics.map { it.first }
                // One query covers the verses and the list itself. For example, a list with 3
                // verses asks for events on 4 contents.
                val contents = verseContents + bibleList
                getUserEventsUseCase(contents, eventKinds = listOf(UserEventKind.LIKE))
                    .distinctUntilChanged()
                    .onEach { userEvents ->
                        val remainingEvents = userEvents.toMutableList()

                        mutableListLiked.value = remainingEvents.findAndRemoveLikedEvent(bibleList.id) != null
                        mutableVerseInfos.value = bibleList.verseSubtopics.map { (verse, subtopic) ->
                            VerseInfo(verse, subtopic, liked = remainingEvents.findAndRemoveLikedEvent(verse.id, bibleList.id) != null)
                        }
                    }.launchIn(this)
            } catch (e: Throwable) {
                processError(e)
            }
        }
    }

    fun logViewedEvent() {
        val bibleList = bibleList.value ?: return
        // The event carries the whole loaded BibleList.
        viewModelScope.launch { logAnalyticsEventUseCase(AppEvent.ViewedContent(bibleList)) }
    }

}
