/*
 * Feeds a ViewPager2 one page per day for the last digestCount days, oldest first, with a bookend
 * page at each end. Page positions map to dates with an offset of one. getItemId and containsItem
 * give each page a stable ID, so fragments can be matched across refresh, which rebuilds the dates
 * from the current day.
 */
package co.velsatec.app.ui.dailydigest

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.velsatec.app.ui.BindableFragment
import co.velsatec.app.ui.content.DigestFragment
import co.velsatec.data.util.asTimestamp
import java.time.LocalDate

class DigestPagerAdapter(
  host: Fragment,
  private val digestCount: Int
) : FragmentStateAdapter(host) {

  companion object {
    private const val FIRST_BOOKEND_ID = 1L
    private const val LAST_BOOKEND_ID = 2L
  }

  val firstBookendPosition = 0
  /**
   * With digestCount 3 there are five pages: a bookend at 0, dates[0..2] at positions 1 to 3, and
   * a bookend at 4. todayDigestPosition is then 3, the page for dates[2], which is today.
   */
  val lastBookendPosition = digestCount + 1

  var dates: List<LocalDate> = generateDigestDates()
    private set

  val todayDigestPosition = digestCount

  // One bookend page on each side of the digest pages
  override fun getItemCount() = digestCount + 2

  override fun createFragment(position: Int): BindableFragment<out ViewBinding> =
      when {
        position == firstBookendPosition -> BookendFirstFragment()
        position == lastBookendPosition -> BookendLastFragment()
        else -> DigestFragment(dates[position-1])
      }

  override fun getItemId(position: Int) =
      when {
        position == firstBookendPosition -> FIRST_BOOKEND_ID
        position == lastBookendPosition -> LAST_BOOKEND_ID
        else -> dates[position-1].asTimestamp()
      }

  /**
   * After refresh moves to a new day, the adapter drops the fragments whose date ID is no longer
   * in dates.
   */
  override fun containsItem(itemId: Long) =
      when {
        itemId in listOf(
            FIRST_BOOKEND_ID,
            LAST_BOOKEND_ID
        ) -> true
        else -> dates.any { it.asTimestamp() == itemId }
      }

  @SuppressLint("NotifyDataSetChanged")
  fun refresh() {
    dates = generateDigestDates()
    notifyDataSetChanged()
  }

  // Oldest date first, ending with today
  private fun generateDigestDates() =
      mutableListOf<LocalDate>().apply {
        val today = LocalDate.now()
        (digestCount - 1).downTo(0).forEach { days ->
          add(today.minusDays(days.toLong()))
        }
      }
}
