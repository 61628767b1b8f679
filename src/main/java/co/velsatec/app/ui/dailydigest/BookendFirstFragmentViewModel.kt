/*
 * Reads the first-start time once, when the view model is created, and exposes it as read-only
 * LiveData; nothing shown here updates it afterwards.
 */
package co.velsatec.app.ui.dailydigest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.velsatec.app.ui.BaseViewModel
import co.velsatec.domain.userpreferences.usecases.GetFirstStartTimeUseCase
import java.time.LocalDateTime

class BookendFirstFragmentViewModel(
    private val getFirstStartTimeUseCase: GetFirstStartTimeUseCase
) : BaseViewModel() {

    private val mutableFirstStartTime = MutableLiveData<LocalDateTime>()

    init {
        // The value is set synchronously, so observers get it as soon as they attach.
        mutableFirstStartTime.value = getFirstStartTimeUseCase()
    }

    fun firstStartTime(): LiveData<LocalDateTime> = mutableFirstStartTime
}
