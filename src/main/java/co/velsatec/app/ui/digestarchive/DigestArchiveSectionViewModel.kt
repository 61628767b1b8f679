/*
 * Builds a month's daily digests, each marked as locked or not, and publishes them through
 * LiveData. Loading starts in init. The dates are worked out newest first and each digest is
 * fetched one after another. Each purchaser-info emission then rebuilds the list with lock flags
 * from the same fetched digests. Any error is passed to processError.
 */
package co.velsatec.app.ui.digestarchive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.velsatec.app.ui.BaseViewModel
import co.velsatec.domain.content.entities.DailyDigest
import co.velsatec.domain.content.usecases.GetDailyDigestUseCase
import co.velsatec.domain.purchases.usecases.GetPurchaserInfoUseCase
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DigestArchiveSectionViewModel(
    private val getDailyDigestUseCase: GetDailyDigestUseCase,
    private val digestsMonthDate: LocalDate,
    private val getPurchaserInfoUseCase: GetPurchaserInfoUseCase
) : BaseViewModel() {

    private val mutableDigestInfos = MutableLiveData<List<DigestInfo>>()
    val digestInfos: LiveData<List<DigestInfo>>
        get() = mutableDigestInfos

    init {
        loadDigests()
    }

    private fun loadDigests() {
        viewModelScope.launch {
            try {
                val dates = getDatesForMonth(digestsMonthDate)
                val digests = mutableListOf<DailyDigest>()
                dates.forEach {
                    // The fetches run in sequence, so one failing fetch ends the whole load before
                    // anything is published.
                    digests.add(getDailyDigestUseCase(it))
                }
                // The collect runs for every emission, so a change in premium status relocks or
                // unlocks the list without fetching the digests again.
                getPurchaserInfoUseCase().collect {
                    if (it.hasPremiumAccess) {
                        mutableDigestInfos.value = digests.map {
                            DigestInfo(it, false)
                        }
                    } else {
                        // Without premium access, digests older than seven days are locked
                        val today = LocalDate.now()
                        mutableDigestInfos.value = digests.map {
                            // Example: if today is the 9th, the digest of the 1st is 8 days old
                            // and locked, while the digest of the 2nd is 7 days old and stays
                            // unlocked.
                            val locked = ChronoUnit.DAYS.between(it.date, today) > 7
                            DigestInfo(it, locked)
                        }
                    }
                }
            } catch (throwable: Throwable) {
                processError(throwable)
            }
        }
    }

    // Dates from newest to oldest; for the current month the list starts at the given date
    private fun getDatesForMonth(month: LocalDate): List<LocalDate> {
        val today = LocalDate.now()
        val dates = mutableListOf<LocalDate>()
        // For the current month the loop counts back from the given date, so the 5th yields the
        // 5th down to the 1st.
        if (today.month == month.month && today.year == month.year) {
            val dayOfMonth = month.dayOfMonth
            for (i in 0 until dayOfMonth) {
                dates.add(digestsMonthDate.minusDays(i.toLong()))
            }
        } else {
            // For any other month, February 2023 gives a last day of the 28th, which yields 28
            // dates from the 28th down to the 1st.
            val lastDay = digestsMonthDate.with(TemporalAdjusters.lastDayOfMonth())
            val dayOfMonth: Int = lastDay.dayOfMonth
            for (i in 0 until dayOfMonth) {
                dates.add(lastDay.minusDays(i.toLong()))
            }
        }
        return dates
    }

}
