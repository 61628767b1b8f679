package co.velsatec.app

import android.view.View
import co.velsatec.app.ui.dailydigest.DailyDigestsFragmentDirections
import co.velsatec.data.util.asTimestamp
import co.velsatec.domain.content.entities.BibleTranslation
import co.velsatec.domain.content.repositories.ContentRepository
import co.velsatec.domain.userpreferences.usecases.SetPreferredBibleTranslationUseCase
import com.allanor.dailybibleinspirations.R
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

/** Job 4: a digest page of the pager, and its re-read on a translation change. */
class DigestTest : AppTest() {
    /** Today's page of the daily digests pager. */
    private fun page(): View = waitFor("today's page") {
        current.childFragmentManager.findFragmentByTag("f${LocalDate.now().asTimestamp()}")?.view
    }

    private fun backToDigests() {
        activity.onBackPressed()
        settle()
        waitForScreen(R.id.dailyDigestsFragment)
    }

    @Test
    fun digestPageShowsTheDayLikesSharesAndOpensItsPosts() {
        val digest = runBlocking { koin<ContentRepository>().getDailyDigest(LocalDate.now(), BibleTranslation.WEB) }
        launch()
        waitFor("today's verse") { texts(page()).containsAll(listOf(digest.verse.title, digest.verse.text)) }
        assertTrue(texts(page()).containsAll(listOf("Reflection", digest.reflection!!.text, digest.devotion!!.title,
            digest.topic!!.title, "Upgrade to premium to remove ads")))

        val like = page().findViewById<MaterialButton>(R.id.btn_like)
        like.performClick()
        waitFor("verse liked") { like.text == "Liked" }
        like.performClick()
        waitFor("verse unliked") { like.text == "Like" }

        click("Share", ::page)
        assertEquals("https://share.example/p/${digest.id}/web", sharedLink())

        click(digest.devotion!!.title, ::page)
        waitForScreen(R.id.devotionFragment)
        backToDigests()
        click(digest.topic!!.title, ::page)
        waitForScreen(R.id.topicListFragment)
        backToDigests()
        click("Upgrade to premium to remove ads", ::page)
        waitForScreen(R.id.paywallFragment)
    }

    @Test
    fun digestReReadsTheVerseWhenTheTranslationChanges() {
        launch()
        waitFor("WEB verse") { texts(page()).any { it.startsWith("[WEB sample]") } }
        val shownPage = page()
        nav.navigate(DailyDigestsFragmentDirections.actionDailyDigestsFragmentToSettingsFragment())
        settle()
        koin<SetPreferredBibleTranslationUseCase>()(BibleTranslation.KJV)
        backToDigests()
        println("t2 same page: ${shownPage === page()}")
        waitFor("KJV verse") { texts(page()).any { it.startsWith("[KJV sample]") } }
    }
}
