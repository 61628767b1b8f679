/*
 * Loads all topics once, when the view model is created, and exposes the published ones sorted by
 * title as LiveData for the fragment to observe. Any failure goes to processError instead.
 */
package co.velsatec.app.ui.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.velsatec.app.ui.BaseViewModel
import co.velsatec.domain.content.entities.Topic
import co.velsatec.domain.content.usecases.GetAllTopicsUseCase
import java.time.LocalDate
import kotlinx.coroutines.launch

class TopicListViewModel(private var getAllTopicsUseCase: GetAllTopicsUseCase) : BaseViewModel() {

    private val mutableTopics = MutableLiveData<List<Topic>>()

    init {
        loadTopics()
    }

    val topics: LiveData<List<Topic>>
        get() = mutableTopics

    private fun loadTopics() {
        viewModelScope.launch {
            try {
                val allTopics = getAllTopicsUseCase.invoke(resolveReferences = false)

                val todaysDate = LocalDate.now()

                // Keeps topics dated today or earlier, then sorts them by title in ascending
                // order. On the 10th, a topic dated the 11th is dropped.
                mutableTopics.value = allTopics.filter { topic ->
                    !topic.publishDate.isAfter(todaysDate)
                }.sortedBy { topic -> topic.title }
            } catch (ex: Throwable) {
                // On failure, topics is never assigned, so observers receive no list.
                processError(ex)
            }
        }
    }

}
