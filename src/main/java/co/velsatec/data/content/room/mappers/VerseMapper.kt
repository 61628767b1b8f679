/*
 * Converts a stored verse row into a domain Verse in the reader's chosen translation. map takes
 * Params, which pairs that translation with the row. The title is picked by language, while the
 * text is picked by exact translation. The chosen translation is also returned as the verse's
 * source.
 */
package co.velsatec.data.content.room.mappers

import co.velsatec.data.util.Mapper
import co.velsatec.domain.content.entities.BibleTranslation
import co.velsatec.domain.content.entities.Verse

internal class VerseMapper : Mapper<VerseMapper.Params, Verse> {

    override fun map(value: Params): Verse {
        return Verse(
            id = value.roomVerse.shareId,
            title = getTitle(value.preferredVerseSource, value.roomVerse),
            text = getText(value.preferredVerseSource, value.roomVerse),
            source = value.preferredVerseSource
        )
    }

    private fun getTitle(
        preferredVerseSource: BibleTranslation,
        roomVerse: RoomVerse
    ): String {
        return when (preferredVerseSource) {
            // WEB and KJV share the English title column, so two verses that differ only by these
            // translations get the same title and different text.
            BibleTranslation.WEB,
            BibleTranslation.KJV -> roomVerse.titleEn
            BibleTranslation.RVA -> roomVerse.titleEs
            BibleTranslation.KOR -> roomVerse.titleKo
        }
    }

    private fun getText(
        preferredVerseSource: BibleTranslation,
        roomVerse: RoomVerse
    ): String {
        // With no else branch, the compiler requires every BibleTranslation case here and in
        // getTitle, so adding a translation breaks the build until both are mapped.
        return when (preferredVerseSource) {
            BibleTranslation.WEB -> roomVerse.textWeb
            BibleTranslation.KJV -> roomVerse.textKjv
            BibleTranslation.RVA -> roomVerse.textRva
            BibleTranslation.KOR -> roomVerse.textKor
        }
    }

    data class Params(
        val preferredVerseSource: BibleTranslation,
        val roomVerse: RoomVerse
    )
}
