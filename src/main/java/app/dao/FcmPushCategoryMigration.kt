/*
 * Adds an integer category_id column to fcm_push as NOT NULL with default 0, so existing rows read
 * as 0.
 */
package app.dao

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

class FcmPushCategoryMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `category_id` INTEGER NOT NULL DEFAULT 0")
    }
}
