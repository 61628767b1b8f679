/*
 * Turns IntroData items into pager pages. Paywall items become a PaywallFragment tagged with the
 * intro and item ids, and the rest become an IntroPageFragment. updateList replaces all items and
 * refreshes every page.
 */
package co.velsatec.app.ui.intro

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.velsatec.app.ui.paywall.PaywallFragment
import co.velsatec.domain.analytics.entities.PaywallReferrer
import co.velsatec.domain.appexperience.entities.IntroData

class IntroPagerAdapter(host: Fragment) : FragmentStateAdapter(host) {

    /**
     * Assigned in updateList; the item count is zero until then, so createFragment is never asked
     * for a page before this is set.
     */
    private lateinit var introData: IntroData
    private val introDataList = mutableListOf<IntroData.IntroItem>()

    override fun getItemCount(): Int = introDataList.size

    override fun createFragment(position: Int): Fragment =
        introDataList[position].let { item ->
            if (item.isPaywallItem) {
                PaywallFragment(
                    item.paywallId,
                    PaywallReferrer.Intro(introData.id, item.id),
                    true,
                )
            } else {
                IntroPageFragment(item)
            }
        }

    fun updateList(newData: IntroData) {
        introData = newData
        introDataList.clear()
        introDataList.addAll(newData.items)
        // A whole-set refresh, because the list is swapped out completely rather than changed item
        // by item.
        notifyDataSetChanged()
    }
}
