package app.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.app.tgtg.gateway.local.LocalDatabase

/**
 * The steps of the receipt database from version 7 on (older files are rebuilt, see the database
 * builder): MIGRATION_n goes from n + 6 to n + 7, the custom ones from 25 to 29. Each step brings the
 * file to the current schema, whose statements may run again on a file that has it.
 */
open class SchemaMigration(start: Int, end: Int) : Migration(start, end) {
    override fun migrate(database: SupportSQLiteDatabase) {
        LocalDatabase.SCHEMA.forEach(database::execSQL)
    }
}

object Migrations {
    @JvmField val MIGRATION_1 = SchemaMigration(7, 8)
    @JvmField val MIGRATION_2 = SchemaMigration(8, 9)
    @JvmField val MIGRATION_3 = SchemaMigration(9, 10)
    @JvmField val MIGRATION_4 = SchemaMigration(10, 11)
    @JvmField val MIGRATION_5 = SchemaMigration(11, 12)
    @JvmField val MIGRATION_6 = SchemaMigration(12, 13)
    @JvmField val MIGRATION_7 = SchemaMigration(13, 14)
    @JvmField val MIGRATION_8 = SchemaMigration(14, 15)
    @JvmField val MIGRATION_9 = SchemaMigration(15, 16)
    @JvmField val MIGRATION_10 = SchemaMigration(16, 17)
    @JvmField val MIGRATION_11 = SchemaMigration(17, 18)
    @JvmField val MIGRATION_12 = SchemaMigration(18, 19)
    @JvmField val MIGRATION_13 = SchemaMigration(19, 20)
    @JvmField val MIGRATION_14 = SchemaMigration(20, 21)
    @JvmField val MIGRATION_15 = SchemaMigration(21, 22)
    @JvmField val MIGRATION_16 = SchemaMigration(22, 23)
    @JvmField val MIGRATION_17 = SchemaMigration(23, 24)
    @JvmField val MIGRATION_18 = SchemaMigration(24, 25)
}

/** Adds the receipt item table (version 26). */
object FirstCustomMigration : SchemaMigration(25, 26)

/** Adds the auto refund table (version 27). */
object SecondCustomMigration : SchemaMigration(26, 27)

/** Drops receipt item lines whose receipt is gone (version 28). */
object ThirdCustomMigration : SchemaMigration(27, 28) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        database.execSQL("DELETE FROM `receipt_item` WHERE `orderId` NOT IN (SELECT `orderId` FROM `receipt`)")
    }
}

/** Drops refund requests whose receipt is gone (version 29). */
object FourthCustomMigration : SchemaMigration(28, 29) {
    override fun migrate(database: SupportSQLiteDatabase) {
        super.migrate(database)
        database.execSQL("DELETE FROM `auto_refund` WHERE `orderId` NOT IN (SELECT `orderId` FROM `receipt`)")
    }
}
