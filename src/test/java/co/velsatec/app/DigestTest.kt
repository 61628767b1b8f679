package co.velsatec.app

import android.view.View
import co.velsatec.app.ui.content.DigestFragment
import co.velsatec.domain.content.entities.BibleTranslation
import co.velsatec.domain.content.repositories.ContentRepository
import co.velsatec.domain.userpreferences.usecases.SetPreferredBibleTranslationUseCase
import com.allanor.dailybibleinspirations.R
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

/** Job 4: a digest page of the pager, and its re-read on a translation change. */
class DigestTest : AppTest() {
    /** Today's page as the pager shows it. */
    private fun page(): View = waitFor("today's page") {
        current.childFragmentManager.fragments.lastOrNull {
            it is DigestFragment && it.arguments?.get("DATE") == LocalDate.now() && it.view?.isAttachedToWindow == true
        }?.view
    }

    @Test
    fun digestPageShowsTheDayLikesSharesAndOpensItsPosts() {
        val digest = runBlocking { koin<ContentRepository>().getDailyDigest(LocalDate.now(), BibleTranslation.WEB) }
        launch()
        waitForTexts(digest.verse.title, digest.verse.text, "Reflection", digest.reflection!!.text, digest.devotion!!.title,
            digest.topic!!.title, root = ::page)

        val like = page().findViewById<MaterialButton>(R.id.btn_like)
        like.performClick()
        waitFor("verse liked") { like.text == "Liked" }
        like.performClick()
        waitFor("verse unliked") { like.text == "Like" }
        click("Share", ::page)
        assertEquals("https://share.example/p/${digest.id}/web", sharedLink())

        click(digest.devotion!!.title, ::page)
        waitForScreen(R.id.devotionFragment)
        back(R.id.dailyDigestsFragment)
        click(digest.topic!!.title, ::page)
        waitForScreen(R.id.topicListFragment)
        back(R.id.dailyDigestsFragment)
        click("Upgrade to premium to remove ads", ::page)
        waitForScreen(R.id.paywallFragment)
    }

    @Test
    fun digestReReadsTheVerseWhenTheTranslationChanges() {
        launch()
        waitFor("WEB verse") { texts(page()).any { it.startsWith("[WEB sample]") } }
        controller.pause().stop()
        koin<SetPreferredBibleTranslationUseCase>()(BibleTranslation.KJV)
        controller.start().resume()
        waitFor("KJV verse") { texts(page()).any { it.startsWith("[KJV sample]") } }
    }
}
