package com.app.tgtg.gateway.local

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.migrations.Migrations
import app.migrations.FirstCustomMigration
import app.migrations.FourthCustomMigration
import app.migrations.SecondCustomMigration
import app.migrations.ThirdCustomMigration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun open(): LocalDatabase = Room.databaseBuilder(context, LocalDatabase::class.java, "receiptdb")
        .addMigrations(
            Migrations.MIGRATION_1, Migrations.MIGRATION_2, Migrations.MIGRATION_3, Migrations.MIGRATION_4,
            Migrations.MIGRATION_5, Migrations.MIGRATION_6, Migrations.MIGRATION_7, Migrations.MIGRATION_8,
            Migrations.MIGRATION_9, Migrations.MIGRATION_10, Migrations.MIGRATION_11, Migrations.MIGRATION_12,
            Migrations.MIGRATION_13, Migrations.MIGRATION_14, Migrations.MIGRATION_15, Migrations.MIGRATION_17,
            FirstCustomMigration, SecondCustomMigration, ThirdCustomMigration, Migrations.MIGRATION_16,
            FourthCustomMigration, Migrations.MIGRATION_18
        )
        .fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6)
        .fallbackToDestructiveMigrationOnDowngrade()
        .allowMainThreadQueries()
        .build()

    @Test
    fun daoWritesAndReadsARow() {
        val db = open()
        db.receiptDao().insert(ReceiptEntity("o1", "{\"id\":\"o1\"}", 5L))
        db.receiptDao().insert(ReceiptEntity("o1", "{\"id\":\"o1\",\"state\":\"PAID\"}", 6L))
        assertEquals(listOf(ReceiptEntity("o1", "{\"id\":\"o1\",\"state\":\"PAID\"}", 6L)), db.receiptDao().getAll())
        db.autoRefundStore().insert(AutoRefundEntity("o1", "REQUESTED", 7L))
        assertEquals("REQUESTED", db.autoRefundStore().get("o1")?.state)
        db.close()
    }

    @Test
    fun oldFileIsMigratedAndRefundsOfGoneReceiptsDropped() {
        val file = context.getDatabasePath("receiptdb").also { it.parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `receipt` (`orderId` TEXT NOT NULL, `json` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`orderId`))")
            it.execSQL("CREATE TABLE `auto_refund` (`orderId` TEXT NOT NULL, `state` TEXT NOT NULL, `requestedAt` INTEGER NOT NULL, PRIMARY KEY(`orderId`))")
            it.execSQL("INSERT INTO `receipt` VALUES ('kept', '{}', 1)")
            it.execSQL("INSERT INTO `auto_refund` VALUES ('gone', 'REQUESTED', 1)")
            it.version = 20
        }
        val db = open()
        assertEquals("kept", db.receiptDao().get("kept")?.orderId)
        assertNull(db.autoRefundStore().get("gone"))
        assertEquals(emptyList<ReceiptItemEntity>(), db.receiptItemDao().getForOrder("kept"))
        db.close()
    }
}
