/*
 * Provides one shared Room database, stored in the file User.db, whose dao reaches the user_events
 * table; callers use getInstance, which builds the database on first use and returns that same
 * object afterwards.
 */
package co.velsatec.data.userdata.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/** Room database holding the user's events, shared as a single instance. */
@Database(entities = [RoomUserEvent::class], version = 1, exportSchema = false)
@TypeConverters(UserDatabaseConverters::class)
abstract class RoomUserDatabase : RoomDatabase() {
    abstract val dao: UserEventsDao

    companion object {
        @Volatile
        private var INSTANCE: RoomUserDatabase? = null

        fun getInstance(context: Context): RoomUserDatabase {
            // The volatile read skips locking once set; the second check inside synchronized stops
            // racing threads from building two databases.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also {
                    INSTANCE = it
                }
            }
        }

        private fun buildDatabase(context: Context): RoomUserDatabase {
            // The application context keeps the singleton from holding an Activity.
            return Room.databaseBuilder(context.applicationContext, RoomUserDatabase::class.java, "User.db")
                .build()
        }
    }
}
