/*
 * Loads devotional content (daily digests, verses, devotions, reflections, topics, Bible lists and
 * authors) from a Room content database and assembles it into domain objects. Most public lookups
 * take a string short id and have a private twin taking an integer id. Both forms fetch one
 * content row and pass it to a shared resolve function, which wraps the row in a typed Room view,
 * fetches the items it references and hands everything to a mapper. The requested translation is
 * carried down through these nested calls until verses are mapped. A missing digest or author
 * raises IllegalArgumentException.
 */
package co.velsatec.data.content

import co.velsatec.data.content.room.RoomContent
import co.velsatec.data.content.room.RoomContentDatabase
import co.velsatec.data.content.room.RoomDigest
import co.velsatec.data.content.room.mappers.AuthorMapper
import co.velsatec.data.content.room.mappers.BibleListMapper
import co.velsatec.data.content.room.mappers.DailyDigestMapper
import co.velsatec.data.content.room.mappers.DevotionMapper
import co.velsatec.data.content.room.mappers.ReflectionMapper
import co.velsatec.data.content.room.mappers.RoomBibleList
import co.velsatec.data.content.room.mappers.RoomDevotion
import co.velsatec.data.content.room.mappers.RoomImage
import co.velsatec.data.content.room.mappers.RoomReflection
import co.velsatec.data.content.room.mappers.RoomTopic
import co.velsatec.data.content.room.mappers.RoomVerse
import co.velsatec.data.content.room.mappers.TopicMapper
import co.velsatec.data.content.room.mappers.VerseMapper
import co.velsatec.data.util.asTimestamp
import co.velsatec.domain.content.entities.Author
import co.velsatec.domain.content.entities.BibleList
import co.velsatec.domain.content.entities.BibleTranslation
import co.velsatec.domain.content.entities.DailyDigest
import co.velsatec.domain.content.entities.Devotion
import co.velsatec.domain.content.entities.Reflection
import co.velsatec.domain.content.entities.Topic
import co.velsatec.domain.content.entities.Verse
import co.velsatec.domain.content.repositories.ContentRepository
import java.time.LocalDate

/**
 * Each mapper can be supplied through the constructor; otherwise the repository creates its own
 * instance.
 */
internal class RoomContentRepository(
    private val contentDatabase: RoomContentDatabase,
    private val dailyDigestMapper: DailyDigestMapper = DailyDigestMapper(),
    private val verseMapper: VerseMapper = VerseMapper(),
    private val devotionMapper: DevotionMapper = DevotionMapper(),
    private val reflectionMapper: ReflectionMapper = ReflectionMapper(),
    private val topicMapper: TopicMapper = TopicMapper(),
    private val authorMapper: AuthorMapper = AuthorMapper(),
    private val bibleListMapper: BibleListMapper = BibleListMapper(),
) : ContentRepository {
    /**
     * The date is converted with asTimestamp before the query, so it only matches rows whose
     * stored key comes from the same conversion; when no row is found, an exception is thrown
     * instead of returning null.
     */
    override suspend fun getDailyDigest(date: LocalDate, translation: BibleTranslation): DailyDigest {
        val roomDailyDigest = contentDatabase.contentDao.getDailyDigest(date.asTimestamp())
            ?: throw IllegalArgumentException("DailyDigest for $date doesn't exist")

        return resolveDigest(roomDailyDigest, translation)
    }

    /**
     * Same flow as the date lookup, but the row is found by its short id string.
     */
    override suspend fun getDailyDigest(digestId: String, translation: BibleTranslation): DailyDigest {
        val roomDailyDigest = contentDatabase.contentDao.getDailyDigestByShortId(digestId)
            ?: throw IllegalArgumentException("DailyDigest $digestId doesn't exist")

        return resolveDigest(roomDailyDigest, translation)
    }

    /**
     * Fetches the digest's references one after another, each as its own suspending DAO call; the
     * verse and image ids are always resolved, while a null devotion, reflection or topic id gives
     * null for that part.
     */
    private suspend fun resolveDigest(roomDailyDigest: RoomDigest, translation: BibleTranslation): DailyDigest {
        val verse = getVerse(roomDailyDigest.verseId, translation)
        val image = getDigestImage(roomDailyDigest.imageId)
        // Resolving a devotion also loads its own verse, author and optional reflection, so one
        // digest can trigger several nested reads.
        val devotion = roomDailyDigest.devotionId?.let { getDevotion(it, translation) }
        val verseReflection = roomDailyDigest.verseReflectionId?.let { getReflection(it) }

        // The digest's topic is mapped without resolving its references
        val roomTopic = roomDailyDigest.topicId?.let { contentDatabase.contentDao.getContent(it).let(::RoomTopic) }
        // The mapper here is created on the spot rather than taken from the constructor, and the
        // three empty lists leave the topic without verses, devotions or Bible lists.
        val topic = roomTopic?.let {
            TopicMapper().map(
                TopicMapper.Params(it, emptyList(), emptyList(), emptyList())
            )
        }

        // The image is passed in its Room form, so the digest mapper does the final conversion
        // itself.
        return dailyDigestMapper.map(
            DailyDigestMapper.Params(
                roomDigest = roomDailyDigest,
                devotion = devotion,
                roomImage = image,
                verse = verse,
                reflection = verseReflection,
                topic = topic
            )
        )
    }

    /**
     * This public overload works with short ids from callers, while the private integer overload
     * below follows ids stored inside other content rows.
     */
    override suspend fun getDevotion(devotionId: String, translation: BibleTranslation): Devotion {
        val devotion = contentDatabase.contentDao.getContentByShortId(devotionId)
        return resolveDevotion(devotion, translation)
    }

    private suspend fun getDevotion(devotionId: Int, translation: BibleTranslation): Devotion {
        val devotion = contentDatabase.contentDao.getContent(devotionId)
        return resolveDevotion(devotion, translation)
    }

    /**
     * RoomDevotion reads the verse, reflection and author ids from the generic content row; the
     * author is required, so a missing author row makes the whole devotion lookup throw.
     */
    private suspend fun resolveDevotion(devotion: RoomContent, translation: BibleTranslation): Devotion {
        val roomDevotion = RoomDevotion(devotion)
        val verse = getVerse(roomDevotion.verseId, translation)
        val reflection = roomDevotion.reflectionId?.let { getReflection(it) }
        val author = getAuthor(roomDevotion.authorId)

        return devotionMapper.map(
            DevotionMapper.Params(
                roomDevotion = roomDevotion,
                verse = verse,
                reflection = reflection,
                author = author
            )
        )
    }

    /**
     * This is the public entry point for a verse addressed by short id; the translation only
     * affects mapping, not which row is read.
     */
    override suspend fun getVerse(verseId: String, translation: BibleTranslation): Verse {
        val verse = contentDatabase.contentDao.getContentByShortId(verseId)
        return resolveVerse(verse, translation)
    }

    private suspend fun getVerse(verseId: Int, translation: BibleTranslation): Verse {
        val verse = contentDatabase.contentDao.getContent(verseId)
        return resolveVerse(verse, translation)
    }

    /**
     * This function does no database work beyond the row it is given, which is why it is not
     * suspending; the translation is passed as the preferred verse source for the mapper to choose
     * from.
     */
    private fun resolveVerse(verse: RoomContent, translation: BibleTranslation): Verse {
        val roomVerse = RoomVerse(verse)
        return verseMapper.map(
            VerseMapper.Params(
                preferredVerseSource = translation,
                roomVerse = roomVerse
            )
        )
    }

    /**
     * The image row is only wrapped, not mapped, because DailyDigestMapper takes a RoomImage
     * directly.
     */
    private suspend fun getDigestImage(imageId: Int): RoomImage {
        return contentDatabase.contentDao.getContent(imageId).let(::RoomImage)
    }

    /**
     * Reflections take no translation and reference no other content, so a single query resolves
     * them.
     */
    override suspend fun getReflection(reflectionId: String): Reflection {
        val reflection = contentDatabase.contentDao.getContentByShortId(reflectionId)
        return resolveReflection(reflection)
    }

    private suspend fun getReflection(reflectionId: Int): Reflection {
        val reflection = contentDatabase.contentDao.getContent(reflectionId)
        return resolveReflection(reflection)
    }

    private fun resolveReflection(reflection: RoomContent): Reflection {
        return reflectionMapper.map(RoomReflection(reflection))
    }

    /**
     * Every referenced item costs at least one query: a topic with 5 verses, 2 devotions and 1
     * list makes 9 content reads, plus the nested reads of each devotion and list.
     */
    override suspend fun getTopic(topicId: String, translation: BibleTranslation): Topic {
        val roomTopic = contentDatabase.contentDao.getContentByShortId(topicId).let(::RoomTopic)

        // Each entry pairs a verse reference with its subtopic, and the pair is kept, so the
        // subtopic stays attached to the resolved verse in the stored order.
        val verseReferences = roomTopic.verseSubtopics.map { (verse, subtopic) ->
            getVerse(verse, translation) to subtopic
        }

        val devotions = roomTopic.devotionIds.map { devotionId ->
            getDevotion(devotionId, translation)
        }

        val bibleLists = roomTopic.listIds.map { listId ->
            getBibleList(listId, translation)
        }

        return topicMapper.map(
            TopicMapper.Params(
                roomTopic = roomTopic,
                verses = verseReferences,
                devotions = devotions,
                bibleLists = bibleLists
            )
        )
    }

    /**
     * Topics keep the order returned by getAllTopics; with resolveReferences true, each one goes
     * through the same reference loading as getTopic, so the cost grows with every reference of
     * every topic.
     */
    override suspend fun getAllTopics(resolveReferences: Boolean, translation: BibleTranslation): List<Topic> {
        return contentDatabase.contentDao.getAllTopics().map { roomDto ->
            val roomTopic = RoomTopic(roomDto)
            if (resolveReferences) {
                val verses = roomTopic.verseSubtopics.map { (verse, subtopic) ->
                    getVerse(verse, translation) to subtopic
                }

                val devotions = roomTopic.devotionIds.map { devotionId ->
                    getDevotion(devotionId, translation)
                }

                val lists = roomTopic.listIds.map { listId ->
                    getBibleList(listId, translation)
                }

                topicMapper.map(
                    TopicMapper.Params(
                        roomTopic = roomTopic,
                        verses = verses,
                        devotions = devotions,
                        bibleLists = lists
                    )
                )
            } else {
                // Unresolved topics carry empty lists, the same shape the digest uses for its
                // topic.
                topicMapper.map(
                    TopicMapper.Params(
                        roomTopic = roomTopic,
                        verses = emptyList(),
                        devotions = emptyList(),
                        bibleLists = emptyList()
                    )
                )
            }
        }
    }

    /**
     * Authors come from their own DAO query, and a null result becomes an exception naming the id.
     */
    private suspend fun getAuthor(authorId: Int): Author {
        val roomAuthor = contentDatabase.contentDao.getAuthor(authorId)
            ?: throw IllegalArgumentException("Author $authorId doesn't exist")
        return authorMapper.map(roomAuthor)
    }

    override suspend fun getBibleList(bibleListId: String, translation: BibleTranslation): BibleList {
        val list = contentDatabase.contentDao.getContentByShortId(bibleListId)
        return resolveList(list, translation)
    }

    private suspend fun getBibleList(bibleListId: Int, translation: BibleTranslation): BibleList {
        val list = contentDatabase.contentDao.getContent(bibleListId)
        return resolveList(list, translation)
    }

    /**
     * A Bible list requires its author and resolves its verses in stored order, keeping each verse
     * paired with its subtopic.
     */
    private suspend fun resolveList(list: RoomContent, translation: BibleTranslation): BibleList {
        val roomList = RoomBibleList(list)
        val author = getAuthor(roomList.authorId)
        val verses = roomList.verseSubtopics.map { (verse, subtopic) ->
            getVerse(verse, translation) to subtopic
        }
        return bibleListMapper.map(
            BibleListMapper.Params(
                roomList = roomList,
                author = author,
                verses = verses
            )
        )
    }
}
