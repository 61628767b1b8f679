package co.velsatec.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.velsatec.app.ui.content.TopicListFragmentDirections
import co.velsatec.app.ui.dailydigest.DailyDigestsFragmentDirections
import co.velsatec.domain.userdata.entities.UserEvent
import co.velsatec.domain.userdata.usecases.GetUserEventsUseCase
import com.allanor.dailybibleinspirations.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Helpers of the content tests (DigestTest, DevotionTest, TopicTest, BibleListTest).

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

/** Taps a toolbar action of the shown post. */
fun AppTest.toolbarAction(id: Int) {
    toolbarMenu().performIdentifierAction(id, 0)
    settle()
}

/** Waits until the post's like action reads [title] ("Like" or "Liked"). */
fun AppTest.waitForLikeAction(title: String) = waitFor("like action '$title'") { toolbarMenu().findItem(R.id.like).title == title }

fun AppTest.events(): List<UserEvent> = runBlocking { koin<GetUserEventsUseCase>()().first() }

/** Opens the topic list from the digests, then the topic, as the app's screens do. */
fun AppTest.openTopic(topicId: String) {
    nav.navigate(DailyDigestsFragmentDirections.actionDailyDigestsFragmentToTopicListFragment())
    settle()
    nav.navigate(TopicListFragmentDirections.actionTopicListFragmentToTopicFragment(topicId))
    settle()
}

fun AppTest.waitForScreen(id: Int) = waitFor("screen ${activity.resources.getResourceEntryName(id)}") { nav.currentDestination?.id == id }
