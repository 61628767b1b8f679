/*
 * Builds the ViewPager2 pages for the digest archive, with one section fragment per month, newest
 * first. The date list is computed once, when the adapter is constructed.
 */
package co.velsatec.app.ui.digestarchive

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class DigestArchivePagerAdapter(host: Fragment, endDate: LocalDate) : FragmentStateAdapter(host) {
    val dates: List<LocalDate> = generateArchiveDates(endDate)

    override fun getItemCount(): Int = dates.size

    override fun createFragment(position: Int): Fragment = DigestArchiveSectionFragment(date = dates[position])

    // One entry per month, from the current month back to endDate, newest first
    private fun generateArchiveDates(endDate: LocalDate): List<LocalDate> {
        val dates = mutableListOf<LocalDate>()

        val currentDate = LocalDate.now()
        // MONTHS.between counts whole months, so an endDate of Jan 10 with today being Mar 15
        // gives 2 + 1 = 3 entries: Mar 15, Feb 15 and Jan 15, each keeping today's day-of-month.
        // If endDate is after today, the count is zero or less and the list is empty.
        val monthCount = ChronoUnit.MONTHS.between(endDate, currentDate) + 1
        for (i in 0 until monthCount) {
            dates.add(currentDate.minusMonths(i))
        }

        return dates
    }
}
