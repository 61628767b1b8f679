/*
 * Builds ACTION_SEND intents that share a link to a content item as plain text, together with a
 * title. The first overload picks a URL template by the item's type and fills it with ids and a
 * lowercased source name, then hands the link to the second overload, which wraps link and title
 * in the intent.
 */
package co.velsatec.app.util

import android.content.Intent

import co.velsatec.domain.content.entities.BibleList
import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.content.entities.DailyDigest
import co.velsatec.domain.content.entities.Devotion
import co.velsatec.domain.content.entities.Verse

import java.util.Locale

private const val BASE_SHARE_URL = "https://share.example/p/"
private const val DEVOTION_SHARE_URL = "$BASE_SHARE_URL%s"
private const val DIGEST_SHARE_URL = "$BASE_SHARE_URL%s/%s"
private const val LIST_SHARE_URL = "$BASE_SHARE_URL%s"
private const val VERSE_SHARE_URL = "$BASE_SHARE_URL%s/%s/%s"

fun SharingManager.getShareIntentFor(component: ContentIdentifiable, componentContext: ContentIdentifiable? = null): Intent {
    return when (component) {

        is DailyDigest -> {
            // For example, an id of 42 and a verse source named ABC give the base URL followed by
            // 42/abc.
            val shareURL = DIGEST_SHARE_URL.format(component.id, component.verse.source.name.toLowerCase(Locale.ROOT))
            getShareIntentFor(shareURL, component.verse.title)
        }

        is Devotion -> {
            val shareURL = DEVOTION_SHARE_URL.format(component.id)
            getShareIntentFor(shareURL, component.title)
        }

        is BibleList -> {
            val shareURL = LIST_SHARE_URL.format(component.id)
            getShareIntentFor(shareURL, component.title)
        }

        is Verse -> {
            // A verse link begins with the enclosing item's id, so a null componentContext throws
            // IllegalArgumentException.
            val shareURL = VERSE_SHARE_URL.format(requireNotNull(componentContext).id, component.id, component.source.name.toLowerCase(Locale.ROOT))
            getShareIntentFor(shareURL, component.title)
        }

        else -> throw IllegalArgumentException()
    }
}

fun SharingManager.getShareIntentFor(link: String, title: String): Intent {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_TEXT, link)
    intent.putExtra(Intent.EXTRA_TITLE, title)
    // Marks the payload as plain text, so text-sharing targets can receive it.
    intent.type = "text/plain"
    return intent
}
