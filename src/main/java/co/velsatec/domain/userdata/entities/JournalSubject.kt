/*
 * Models what a journal entry is about as a closed set of content subjects. Each subject fixes its
 * own ContentKind and carries an optional reflectionId.
 */
package co.velsatec.domain.userdata.entities

import co.velsatec.domain.content.entities.ContentId
import co.velsatec.domain.content.entities.ContentIdentifiable
import co.velsatec.domain.content.entities.ContentKind

sealed class JournalSubject : ContentIdentifiable {
    open val reflectionId: String? = null

    /**
     * Defaults to null, and only VerseInDigest overrides it.
     */
    open val context: ContentIdentifiable? = null

    data class Devotion(
        override val id: String,
        override val reflectionId: String?
    ) : JournalSubject() {
        override val kind: ContentKind
            get() = ContentKind.DEVOTION
    }

    /**
     * Inside this sealed class the name List shadows kotlin.collections.List.
     */
    data class List(
        override val id: String,
        override val reflectionId: String?
    ) : JournalSubject() {
        override val kind: ContentKind
            get() = ContentKind.LIST
    }

    data class VerseInDigest(
        override val id: String,
        val digestId: String,
        override val reflectionId: String?
    ) : JournalSubject() {
        override val kind: ContentKind
            get() = ContentKind.VERSE

        /**
         * Built once from digestId with kind DIGEST. It sits outside the constructor, so equals
         * leaves it out, but digestId is still compared.
         */
        override val context: ContentIdentifiable =
            ContentId(digestId, ContentKind.DIGEST)
    }
}
