/*
 * Implements the content DAO on top of a Room database, turning keyed lookups on the meta, content
 * and digest tables into row objects. Each query method follows the same path: it acquires a
 * pooled query with its SQL and argument count, binds the arguments, and hands a Callable to
 * CoroutinesRoom.execute together with a cancellation signal and the caller's continuation. The
 * Callable runs the query, finds each column by name, reads the first row (or every row for the
 * list query) into a RoomMeta, RoomContent or RoomDigest, and closes the cursor and releases the
 * statement in a finally block. The single-row lookups return null when nothing matches. The list
 * query returns an empty list in that case. The database handle given to the constructor is the
 * only state, and every query shares it.
 */
package co.velsatec.data.content.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Stateless apart from the database handle, so one instance can serve calls from several
 * coroutines at once; each call acquires and releases its own statement and cursor.
 */
public final class ContentDao_Impl implements ContentDao {
    /**
     * Database that every query runs against through DBUtil.query and CoroutinesRoom.execute; set
     * once in the constructor and never reassigned.
     */
    private final RoomDatabase __db;

    /**
     * The handle must belong to a database whose schema has the meta, content and digest tables
     * with the column names looked up below, or the first query fails at the column lookup.
     */
    public ContentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns an empty list because every column is read directly as int, long or String, so no
     * type converter has to be supplied for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Looks up one row of the meta table by id and resolves to a RoomMeta, or to null when no row
     * has that id. As a suspending call compiled to Java, it returns either the result or the
     * coroutine suspension marker, and the real value reaches the caller through the continuation.
     */
    @Override // co.velsatec.data.content.room.ContentDao
    public Object getAuthor(final int id, Continuation<? super RoomMeta> continuation) {
        // The second argument is the number of bind placeholders in the SQL, here one; a statement
        // acquired from the pool must be released exactly once, which the finally block in call
        // does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM meta WHERE id = ?", 1);
        // The int id is widened to long because SQLite binds all integers as 64-bit values;
        // placeholder indexes start at 1, not 0.
        _statement.bindLong(1, id);
        // Created before execution and handed to CoroutinesRoom.execute so that cancelling the
        // calling coroutine can reach the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false argument runs the query outside a transaction, which is enough for a single
        // read; the Callable is run once, and the result it returns resumes the continuation.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<RoomMeta>() {
            @Override // java.util.concurrent.Callable
            public RoomMeta call() throws Exception {
                RoomMeta _result;
                // Runs the bound statement. The cursor has to be closed on every path, so the try
                // begins right after it is obtained.
                Cursor _cursor = DBUtil.query(ContentDao_Impl.this.__db, _statement, false, null);
                try {
                    // Columns are located by name rather than by position, so the result of SELECT
                    // * does not depend on the column order in the table; a missing column makes
                    // getColumnIndexOrThrow throw before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // Only the first row is read; id is the lookup key, and if several rows
                    // matched, the rest would be ignored.
                    if (_cursor.moveToFirst()) {
                        // Nullable columns are checked with isNull first and read into boxed
                        // values, so a SQL NULL reaches RoomMeta as a Java null rather than as a
                        // default 0 or empty string.
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        _result = new RoomMeta(_tmpId, _tmpName, _tmpType);
                    } else {
                        // No matching row gives a null result rather than an exception, so callers
                        // must handle the absent case.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cursor is closed before the statement is released, and both steps run
                    // whether the mapping succeeds or throws, so the pooled statement goes back to
                    // the pool exactly once.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Same pattern as getAuthor, against the content table: resolves to the RoomContent whose id
     * matches, or to null.
     */
    @Override // co.velsatec.data.content.room.ContentDao
    public Object getContent(final int id, Continuation<? super RoomContent> continuation) {
        // One placeholder, bound from the int id on the next line in the same way as the meta
        // lookup.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM content WHERE id = ?", 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<RoomContent>() {
            @Override // java.util.concurrent.Callable
            public RoomContent call() throws Exception {
                RoomContent _result;
                Cursor _cursor = DBUtil.query(ContentDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "text1");
                    int _cursorIndexOfText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "text2");
                    int _cursorIndexOfText3 = CursorUtil.getColumnIndexOrThrow(_cursor, "text3");
                    int _cursorIndexOfText4 = CursorUtil.getColumnIndexOrThrow(_cursor, "text4");
                    int _cursorIndexOfText5 = CursorUtil.getColumnIndexOrThrow(_cursor, "text5");
                    int _cursorIndexOfText6 = CursorUtil.getColumnIndexOrThrow(_cursor, "text6");
                    int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
                    int _cursorIndexOfDevotionIds = CursorUtil.getColumnIndexOrThrow(_cursor, "devotionIds");
                    int _cursorIndexOfListIds = CursorUtil.getColumnIndexOrThrow(_cursor, "listIds");
                    int _cursorIndexOfReflectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "reflectionId");
                    int _cursorIndexOfTopicIds = CursorUtil.getColumnIndexOrThrow(_cursor, "topicIds");
                    int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
                    int _cursorIndexOfVerseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "verseIds");
                    // As with getAuthor, only the first row is mapped, and an empty result falls
                    // through to null.
                    if (_cursor.moveToFirst()) {
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpShortId = _cursor.isNull(_cursorIndexOfShortId) ? null : _cursor.getString(_cursorIndexOfShortId);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpText1 = _cursor.isNull(_cursorIndexOfText1) ? null : _cursor.getString(_cursorIndexOfText1);
                        String _tmpText2 = _cursor.isNull(_cursorIndexOfText2) ? null : _cursor.getString(_cursorIndexOfText2);
                        String _tmpText3 = _cursor.isNull(_cursorIndexOfText3) ? null : _cursor.getString(_cursorIndexOfText3);
                        String _tmpText4 = _cursor.isNull(_cursorIndexOfText4) ? null : _cursor.getString(_cursorIndexOfText4);
                        String _tmpText5 = _cursor.isNull(_cursorIndexOfText5) ? null : _cursor.getString(_cursorIndexOfText5);
                        String _tmpText6 = _cursor.isNull(_cursorIndexOfText6) ? null : _cursor.getString(_cursorIndexOfText6);
                        Integer _tmpAuthorId = _cursor.isNull(_cursorIndexOfAuthorId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAuthorId));
                        String _tmpDevotionIds = _cursor.isNull(_cursorIndexOfDevotionIds) ? null : _cursor.getString(_cursorIndexOfDevotionIds);
                        String _tmpListIds = _cursor.isNull(_cursorIndexOfListIds) ? null : _cursor.getString(_cursorIndexOfListIds);
                        Integer _tmpReflectionId = _cursor.isNull(_cursorIndexOfReflectionId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfReflectionId));
                        String _tmpTopicIds = _cursor.isNull(_cursorIndexOfTopicIds) ? null : _cursor.getString(_cursorIndexOfTopicIds);
                        // typeId is read as a primitive int with no isNull check, unlike the
                        // nullable columns around it, matching the int parameter that RoomContent
                        // takes in that position.
                        int _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        String _tmpVerseIds = _cursor.isNull(_cursorIndexOfVerseIds) ? null : _cursor.getString(_cursorIndexOfVerseIds);
                        // Arguments are passed in the constructor's positional order (id, shortId,
                        // title, text1 to text6, authorId, devotionIds, listIds, reflectionId,
                        // topicIds, typeId, verseIds), which differs from the order in which the
                        // column indexes were looked up; a change to RoomContent's parameters must
                        // be mirrored here.
                        _result = new RoomContent(_tmpId, _tmpShortId, _tmpTitle, _tmpText1, _tmpText2, _tmpText3, _tmpText4, _tmpText5, _tmpText6, _tmpAuthorId, _tmpDevotionIds, _tmpListIds, _tmpReflectionId, _tmpTopicIds, _tmpTypeId, _tmpVerseIds);
                    } else {
                        // No row with this id: the caller receives null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to the first content row whose shortId equals the given string, or to null; the row
     * mapping is the same as getContent's.
     */
    @Override // co.velsatec.data.content.room.ContentDao
    public Object getContentByShortId(final String shortId, Continuation<? super RoomContent> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM content WHERE shortId = ?", 1);
        // A null shortId is bound as SQL NULL. In SQL, shortId = NULL never evaluates to true, so
        // a null argument always leads to a null result instead of matching rows whose shortId is
        // NULL.
        if (shortId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, shortId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<RoomContent>() {
            @Override // java.util.concurrent.Callable
            public RoomContent call() throws Exception {
                RoomContent _result;
                Cursor _cursor = DBUtil.query(ContentDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "text1");
                    int _cursorIndexOfText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "text2");
                    int _cursorIndexOfText3 = CursorUtil.getColumnIndexOrThrow(_cursor, "text3");
                    int _cursorIndexOfText4 = CursorUtil.getColumnIndexOrThrow(_cursor, "text4");
                    int _cursorIndexOfText5 = CursorUtil.getColumnIndexOrThrow(_cursor, "text5");
                    int _cursorIndexOfText6 = CursorUtil.getColumnIndexOrThrow(_cursor, "text6");
                    int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
                    int _cursorIndexOfDevotionIds = CursorUtil.getColumnIndexOrThrow(_cursor, "devotionIds");
                    int _cursorIndexOfListIds = CursorUtil.getColumnIndexOrThrow(_cursor, "listIds");
                    int _cursorIndexOfReflectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "reflectionId");
                    int _cursorIndexOfTopicIds = CursorUtil.getColumnIndexOrThrow(_cursor, "topicIds");
                    int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
                    int _cursorIndexOfVerseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "verseIds");
                    // shortId is not the primary key, so several rows could match; only the first
                    // in the cursor's order is returned, and no ORDER BY fixes which one that is.
                    if (_cursor.moveToFirst()) {
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpShortId = _cursor.isNull(_cursorIndexOfShortId) ? null : _cursor.getString(_cursorIndexOfShortId);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpText1 = _cursor.isNull(_cursorIndexOfText1) ? null : _cursor.getString(_cursorIndexOfText1);
                        String _tmpText2 = _cursor.isNull(_cursorIndexOfText2) ? null : _cursor.getString(_cursorIndexOfText2);
                        String _tmpText3 = _cursor.isNull(_cursorIndexOfText3) ? null : _cursor.getString(_cursorIndexOfText3);
                        String _tmpText4 = _cursor.isNull(_cursorIndexOfText4) ? null : _cursor.getString(_cursorIndexOfText4);
                        String _tmpText5 = _cursor.isNull(_cursorIndexOfText5) ? null : _cursor.getString(_cursorIndexOfText5);
                        String _tmpText6 = _cursor.isNull(_cursorIndexOfText6) ? null : _cursor.getString(_cursorIndexOfText6);
                        Integer _tmpAuthorId = _cursor.isNull(_cursorIndexOfAuthorId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAuthorId));
                        String _tmpDevotionIds = _cursor.isNull(_cursorIndexOfDevotionIds) ? null : _cursor.getString(_cursorIndexOfDevotionIds);
                        String _tmpListIds = _cursor.isNull(_cursorIndexOfListIds) ? null : _cursor.getString(_cursorIndexOfListIds);
                        Integer _tmpReflectionId = _cursor.isNull(_cursorIndexOfReflectionId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfReflectionId));
                        String _tmpTopicIds = _cursor.isNull(_cursorIndexOfTopicIds) ? null : _cursor.getString(_cursorIndexOfTopicIds);
                        // As in getContent, typeId is the only primitive column here and is taken
                        // without a null check.
                        int _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        String _tmpVerseIds = _cursor.isNull(_cursorIndexOfVerseIds) ? null : _cursor.getString(_cursorIndexOfVerseIds);
                        _result = new RoomContent(_tmpId, _tmpShortId, _tmpTitle, _tmpText1, _tmpText2, _tmpText3, _tmpText4, _tmpText5, _tmpText6, _tmpAuthorId, _tmpDevotionIds, _tmpListIds, _tmpReflectionId, _tmpTopicIds, _tmpTypeId, _tmpVerseIds);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to every content row whose typeId is 4, each mapped the same way as in the
     * single-row lookups.
     */
    @Override // co.velsatec.data.content.room.ContentDao
    public Object getAllTopics(Continuation<? super List<RoomContent>> continuation) {
        // The filter value is written into the SQL itself, so the argument count is 0 and nothing
        // is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM content WHERE typeId = 4", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<RoomContent>>() {
            @Override // java.util.concurrent.Callable
            public List<RoomContent> call() throws Exception {
                Cursor _cursor = DBUtil.query(ContentDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfText1 = CursorUtil.getColumnIndexOrThrow(_cursor, "text1");
                    int _cursorIndexOfText2 = CursorUtil.getColumnIndexOrThrow(_cursor, "text2");
                    int _cursorIndexOfText3 = CursorUtil.getColumnIndexOrThrow(_cursor, "text3");
                    int _cursorIndexOfText4 = CursorUtil.getColumnIndexOrThrow(_cursor, "text4");
                    int _cursorIndexOfText5 = CursorUtil.getColumnIndexOrThrow(_cursor, "text5");
                    int _cursorIndexOfText6 = CursorUtil.getColumnIndexOrThrow(_cursor, "text6");
                    int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
                    int _cursorIndexOfDevotionIds = CursorUtil.getColumnIndexOrThrow(_cursor, "devotionIds");
                    int _cursorIndexOfListIds = CursorUtil.getColumnIndexOrThrow(_cursor, "listIds");
                    int _cursorIndexOfReflectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "reflectionId");
                    int _cursorIndexOfTopicIds = CursorUtil.getColumnIndexOrThrow(_cursor, "topicIds");
                    int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
                    int _cursorIndexOfVerseIds = CursorUtil.getColumnIndexOrThrow(_cursor, "verseIds");
                    // The list is presized to the cursor's row count, so adding each mapped row
                    // never forces the ArrayList to grow.
                    List<RoomContent> _result = new ArrayList<>(_cursor.getCount());
                    // A fresh cursor starts before the first row, so moveToNext visits every row
                    // once; with zero rows the loop body never runs.
                    while (_cursor.moveToNext()) {
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpShortId = _cursor.isNull(_cursorIndexOfShortId) ? null : _cursor.getString(_cursorIndexOfShortId);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpText1 = _cursor.isNull(_cursorIndexOfText1) ? null : _cursor.getString(_cursorIndexOfText1);
                        String _tmpText2 = _cursor.isNull(_cursorIndexOfText2) ? null : _cursor.getString(_cursorIndexOfText2);
                        String _tmpText3 = _cursor.isNull(_cursorIndexOfText3) ? null : _cursor.getString(_cursorIndexOfText3);
                        String _tmpText4 = _cursor.isNull(_cursorIndexOfText4) ? null : _cursor.getString(_cursorIndexOfText4);
                        String _tmpText5 = _cursor.isNull(_cursorIndexOfText5) ? null : _cursor.getString(_cursorIndexOfText5);
                        String _tmpText6 = _cursor.isNull(_cursorIndexOfText6) ? null : _cursor.getString(_cursorIndexOfText6);
                        Integer _tmpAuthorId = _cursor.isNull(_cursorIndexOfAuthorId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAuthorId));
                        String _tmpDevotionIds = _cursor.isNull(_cursorIndexOfDevotionIds) ? null : _cursor.getString(_cursorIndexOfDevotionIds);
                        String _tmpListIds = _cursor.isNull(_cursorIndexOfListIds) ? null : _cursor.getString(_cursorIndexOfListIds);
                        Integer _tmpReflectionId = _cursor.isNull(_cursorIndexOfReflectionId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfReflectionId));
                        String _tmpTopicIds = _cursor.isNull(_cursorIndexOfTopicIds) ? null : _cursor.getString(_cursorIndexOfTopicIds);
                        int _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        String _tmpVerseIds = _cursor.isNull(_cursorIndexOfVerseIds) ? null : _cursor.getString(_cursorIndexOfVerseIds);
                        _result.add(new RoomContent(_tmpId, _tmpShortId, _tmpTitle, _tmpText1, _tmpText2, _tmpText3, _tmpText4, _tmpText5, _tmpText6, _tmpAuthorId, _tmpDevotionIds, _tmpListIds, _tmpReflectionId, _tmpTopicIds, _tmpTypeId, _tmpVerseIds));
                    }
                    // Returns an empty list rather than null when no row has typeId 4, so callers
                    // can iterate the result without a null check.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up the digest row stored for one date and resolves to a RoomDigest, or to null when
     * there is none.
     */
    @Override // co.velsatec.data.content.room.ContentDao
    public Object getDailyDigest(final long date, Continuation<? super RoomDigest> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM digest WHERE date = ?", 1);
        // The long is bound as is and compared with =, so only a row whose date column holds
        // exactly this value matches; values that differ in any unit, even slightly, do not match.
        _statement.bindLong(1, date);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<RoomDigest>() {
            @Override // java.util.concurrent.Callable
            public RoomDigest call() throws Exception {
                RoomDigest _result;
                Cursor _cursor = DBUtil.query(ContentDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortId");
                    int _cursorIndexOfDevotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "devotionId");
                    int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
                    int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
                    int _cursorIndexOfVerseId = CursorUtil.getColumnIndexOrThrow(_cursor, "verseId");
                    int _cursorIndexOfVerseReflectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "verseReflectionId");
                    if (_cursor.moveToFirst()) {
                        // date is read with getLong into a nullable Long, matching the long key
                        // bound above.
                        Long _tmpDate = _cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDate));
                        String _tmpShortId = _cursor.isNull(_cursorIndexOfShortId) ? null : _cursor.getString(_cursorIndexOfShortId);
                        Integer _tmpDevotionId = _cursor.isNull(_cursorIndexOfDevotionId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDevotionId));
                        // imageId and verseId (two lines below) are read as primitive ints with no
                        // isNull check, while devotionId, topicId and verseReflectionId are
                        // nullable Integers.
                        int _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                        Integer _tmpTopicId = _cursor.isNull(_cursorIndexOfTopicId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfTopicId));
                        int _tmpVerseId = _cursor.getInt(_cursorIndexOfVerseId);
                        Integer _tmpVerseReflectionId = _cursor.isNull(_cursorIndexOfVerseReflectionId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfVerseReflectionId));
                        // Arguments follow RoomDigest's constructor order: date, shortId,
                        // devotionId, imageId, topicId, verseId, verseReflectionId.
                        _result = new RoomDigest(_tmpDate, _tmpShortId, _tmpDevotionId, _tmpImageId, _tmpTopicId, _tmpVerseId, _tmpVerseReflectionId);
                    } else {
                        // No digest for this date: the caller receives null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Resolves to the first digest row whose shortId equals the given string, or to null; rows are
     * mapped exactly as in getDailyDigest.
     */
    @Override // co.velsatec.data.content.room.ContentDao
    public Object getDailyDigestByShortId(final String shortId, Continuation<? super RoomDigest> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM digest WHERE shortId = ?", 1);
        // As in getContentByShortId, a null argument is bound as SQL NULL, so the comparison
        // matches nothing and the call resolves to null.
        if (shortId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, shortId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<RoomDigest>() {
            @Override // java.util.concurrent.Callable
            public RoomDigest call() throws Exception {
                RoomDigest _result;
                Cursor _cursor = DBUtil.query(ContentDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfShortId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortId");
                    int _cursorIndexOfDevotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "devotionId");
                    int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
                    int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(_cursor, "topicId");
                    int _cursorIndexOfVerseId = CursorUtil.getColumnIndexOrThrow(_cursor, "verseId");
                    int _cursorIndexOfVerseReflectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "verseReflectionId");
                    // Only the first matching row is used; if several digests share the shortId,
                    // the one returned is whichever the cursor yields first.
                    if (_cursor.moveToFirst()) {
                        Long _tmpDate = _cursor.isNull(_cursorIndexOfDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDate));
                        String _tmpShortId = _cursor.isNull(_cursorIndexOfShortId) ? null : _cursor.getString(_cursorIndexOfShortId);
                        Integer _tmpDevotionId = _cursor.isNull(_cursorIndexOfDevotionId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDevotionId));
                        int _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                        Integer _tmpTopicId = _cursor.isNull(_cursorIndexOfTopicId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfTopicId));
                        int _tmpVerseId = _cursor.getInt(_cursorIndexOfVerseId);
                        Integer _tmpVerseReflectionId = _cursor.isNull(_cursorIndexOfVerseReflectionId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfVerseReflectionId));
                        _result = new RoomDigest(_tmpDate, _tmpShortId, _tmpDevotionId, _tmpImageId, _tmpTopicId, _tmpVerseId, _tmpVerseReflectionId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing and releasing here, in the same order as the other queries, keeps
                    // the statement pool balanced even when a column lookup or row read throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
