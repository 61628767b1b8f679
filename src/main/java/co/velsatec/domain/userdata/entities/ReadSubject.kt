/*
 * Models the things a user can mark as read, which are lists and devotions only. The factory maps
 * a content item to the matching subtype and returns null for verses, digests, reflections and
 * topics.
 */
package co.velsatec.domain.userdata.entities

import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.content.entities.ContentKind

sealed class ReadSubject : ContentIdentifiable {
    data class List(override val id: String) : ReadSubject() {
        override val kind: ContentKind = ContentKind.LIST
    }

    data class Devotion(override val id: String) : ReadSubject() {
        override val kind: ContentKind = ContentKind.DEVOTION
    }

    companion object {
        /**
         * Unlike LikeSubject.from this takes no context, so a read is identified by the content id
         * alone.
         */
        fun from(content: ContentIdentifiable) = when (content.kind) {
            ContentKind.LIST -> List(content.id)
            ContentKind.DEVOTION -> Devotion(content.id)
            ContentKind.VERSE,
            ContentKind.DIGEST,
            ContentKind.REFLECTION,
            ContentKind.TOPIC -> null
        }
    }
}
