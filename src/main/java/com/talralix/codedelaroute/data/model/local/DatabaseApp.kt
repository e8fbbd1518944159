/*
 * Room database holding only the result table, shared as one lazily built instance per process.
 * Callers reach the DAO through getInstance(context).resultDao(). The builder uses the application
 * context, so no activity context is retained by the instance.
 */
package com.talralix.codedelaroute.data.model.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.talralix.codedelaroute.data.model.local.dao.DaoResult
import com.talralix.codedelaroute.data.model.local.entity.ResultEntity
import com.talralix.codedelaroute.util.DB_NAME

@Database(entities = [ResultEntity::class], version = 1)
abstract class DatabaseApp : RoomDatabase() {

    abstract fun resultDao(): DaoResult

    companion object {
        @Volatile
        private var instance: DatabaseApp? = null

        /**
         * The method-level lock lets only one thread run the null check and build at a time, so
         * concurrent first calls still create one database.
         */
        @Synchronized
        fun getInstance(context: Context): DatabaseApp {
            if (instance == null) {
                synchronized(DatabaseApp::class) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        DatabaseApp::class.java, DB_NAME
                    )
                        .build()
                }
            }

            // The cast always succeeds because the branch above assigns instance whenever it was
            // null.
            return instance as DatabaseApp
        }
    }
}
