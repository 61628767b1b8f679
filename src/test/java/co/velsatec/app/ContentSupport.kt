package co.velsatec.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import co.velsatec.data.content.room.RoomContentDatabase
import co.velsatec.data.userdata.room.RoomUserDatabase
import co.velsatec.app.ui.content.TopicListFragmentDirections
import co.velsatec.app.ui.dailydigest.DailyDigestsFragmentDirections
import co.velsatec.domain.userdata.entities.UserEvent
import co.velsatec.domain.userdata.usecases.GetUserEventsUseCase
import com.allanor.dailybibleinspirations.R
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Helpers of the tests beside it.

/**
 * Gives a test what a device gives each start and this JVM-wide host does not: the manifest's
 * Picasso provider (Robolectric creates no content provider) and new Room databases (their
 * singletons would outlive the test).
 */
class FreshHost : ExternalResource() {
    override fun before() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        dropDatabases()
    }

    override fun after() = dropDatabases()

    private fun dropDatabases() = listOf(RoomContentDatabase::class.java, RoomUserDatabase::class.java).forEach {
        it.getDeclaredField("INSTANCE").run { isAccessible = true; (get(null) as RoomDatabase?)?.close(); set(null, null) }
    }
}

/** Waits until the shown screen (or [root]) shows every one of [wanted]. */
fun AppTest.waitForTexts(vararg wanted: String, root: () -> View = { current.requireView() }) = try {
    waitFor("texts") { texts(root()).containsAll(wanted.toList()) }
} catch (e: AssertionError) {
    throw AssertionError("missing ${wanted.toList() - texts(root()).toSet()} among ${texts(root())}")
}

/** The list item under [root] that shows [text] (the innermost one where lists nest). */
fun AppTest.item(text: String, root: () -> View = { current.requireView() }): View = waitFor("item '$text'") {
    texts(root())
    views(root()).lastOrNull { v -> v.parent is RecyclerView && views(v).any { it is TextView && it.isShown && it.text.toString() == text } }
}

/** The link in the share chooser started last. */
fun AppTest.sharedLink(): String? = shadowOf(activity).nextStartedActivity
    ?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)

/** Flings the shown screen's list to its end and lets the scroll come to rest. */
fun AppTest.scrollToEnd() {
    current.requireView().findViewById<RecyclerView>(R.id.recycler_view).smoothScrollBy(0, 100_000)
    repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    settle()
}

private fun AppTest.toolbarMenu() = current.requireView().findViewById<Toolbar>(R.id.toolbar).menu

/** Taps a toolbar action of the shown post, then waits until its like action reads [likeTitle], if given. */
fun AppTest.toolbarAction(id: Int, likeTitle: String? = null) {
    toolbarMenu().performIdentifierAction(id, 0)
    settle()
    likeTitle?.let { waitFor("like action '$it'") { toolbarMenu().findItem(R.id.like).title?.toString() == it } }
}

fun AppTest.events(): List<UserEvent> = runBlocking { koin<GetUserEventsUseCase>()().first() }

/** Opens the topic list from the digests, then the topic, as the app's screens do. */
fun AppTest.openTopic(topicId: String) {
    nav.navigate(DailyDigestsFragmentDirections.actionDailyDigestsFragmentToTopicListFragment())
    settle()
    nav.navigate(TopicListFragmentDirections.actionTopicListFragmentToTopicFragment(topicId))
    settle()
}

/** Presses back and waits for the screen [toScreen]. */
fun AppTest.back(toScreen: Int) {
    activity.onBackPressed()
    settle()
    waitForScreen(toScreen)
}

fun AppTest.waitForScreen(id: Int) = waitFor("screen ${activity.resources.getResourceEntryName(id)}") { nav.currentDestination?.id == id }
