package co.velsatec.app

import android.os.Looper
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import co.velsatec.app.ui.dailydigest.DailyDigestsFragment
import co.velsatec.app.ui.intro.IntroFragment
import com.allanor.dailybibleinspirations.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 2: the intro's pages from intros.json, next and back, the embedded paywall page, dismiss. */
class IntroTest : AppTest() {
    private val pager get() = current.requireView().findViewById<ViewPager2>(R.id.view_pager)

    private fun scrolled() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)).also { settle() }

    @Test
    fun pagesLeadToTheEmbeddedPaywallWhoseRejectButtonEndsTheIntro() {
        launch(firstStart = true)
        waitFor("first page") { "A verse for every day" in texts() }
        assertTrue("Each day brings a verse, a reflection and a short devotion." in texts())
        assertNotNull(views(pager).filterIsInstance<ImageView>().first { it.id == R.id.image }.drawable)

        click("Next"); scrolled()
        assertTrue("Explore topics" in texts())
        activity.onBackPressed(); scrolled()
        assertEquals(0, pager.currentItem)
        assertTrue(current is IntroFragment)

        repeat(3) { click("Next"); scrolled() }
        assertEquals(3, pager.currentItem)
        val paywall = waitFor("embedded paywall") { texts().takeIf { "Start Free Trial" in it } }
        assertTrue("Unlock every devotion, list and topic" in paywall)
        click("No thanks")
        assertTrue(current is DailyDigestsFragment)
    }

    @Test
    fun closeButtonEndsTheIntroFromAnyPage() {
        launch(firstStart = true)
        click("Next"); scrolled()
        val toolbar = current.requireView().findViewById<Toolbar>(R.id.toolbar)
        views(toolbar).first { it is ImageButton }.performClick()
        settle()
        assertTrue(current is DailyDigestsFragment)
    }
}
