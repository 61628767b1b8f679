/*
 * Models the things a user can like: a verse seen inside a digest, list or topic, or a whole list
 * or devotion. Each verse subtype stores its container's id and turns it into a context with the
 * matching kind, while the other subtypes leave context null. The companion factory picks a
 * subtype from a content item and an optional context, and returns null for pairs that cannot be
 * liked.
 */
package co.velsatec.domain.userdata.entities

import co.velsatec.domain.content.entities.ContentId
import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.content.entities.ContentKind

sealed class LikeSubject : ContentIdentifiable {
    data class VerseInDigest(override val id: String, val digestId: String) : LikeSubject() {
        override val kind: ContentKind = ContentKind.VERSE
        /**
         * Because the context is built from digestId, subject.context?.id equals digestId, which
         * is what findAndRemoveLikedEvent compares against.
         */
        override val context: ContentIdentifiable = ContentId(digestId, ContentKind.DIGEST)
    }

    data class VerseInList(override val id: String, val listId: String) : LikeSubject() {
        override val kind: ContentKind = ContentKind.VERSE
        override val context: ContentIdentifiable = ContentId(listId, ContentKind.LIST)
    }

    data class VerseInTopic(override val id: String, val topicId: String) : LikeSubject() {
        override val kind: ContentKind = ContentKind.VERSE
        override val context: ContentIdentifiable = ContentId(topicId, ContentKind.TOPIC)
    }

    data class List(override val id: String) : LikeSubject() {
        override val kind: ContentKind = ContentKind.LIST
    }

    data class Devotion(override val id: String) : LikeSubject() {
        override val kind: ContentKind = ContentKind.DEVOTION
    }

    /**
     * Only the verse subtypes override this, so a liked list or devotion reports no context.
     */
    open val context: ContentIdentifiable? = null

    companion object {
        /**
         * The result is nullable, so callers must handle pairs that cannot be liked. For example,
         * a VERSE with a TOPIC context gives VerseInTopic(verseId, topicId), while a VERSE with no
         * context, or a LIST or DEVOTION with any context, gives null.
         */
        fun from(content: ContentIdentifiable, contentContext: ContentIdentifiable? = null) =
            when (content.kind) {
                ContentKind.VERSE -> {
                    when (contentContext?.kind) {
                        ContentKind.DIGEST -> VerseInDigest(content.id, contentContext.id)
                        ContentKind.LIST -> VerseInList(content.id, contentContext.id)
                        ContentKind.TOPIC -> VerseInTopic(content.id, contentContext.id)
                        else -> null
                    }
                }
                ContentKind.DEVOTION -> if (contentContext == null) Devotion(content.id) else null
                ContentKind.LIST -> if (contentContext == null) List(content.id) else null
                // Content of these kinds can never be liked, whatever context is passed.
                ContentKind.DIGEST, ContentKind.REFLECTION, ContentKind.TOPIC -> null
            }
    }
}
