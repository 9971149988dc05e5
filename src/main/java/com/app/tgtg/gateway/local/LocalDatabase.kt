package com.app.tgtg.gateway.local

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The local receipt database ("receiptdb"). Room's processor (kapt, see build/app/pom.xml) writes
 * LocalDatabase_Impl and the DAO implementations; [SCHEMA] is what the migrations run.
 */
@Database(
    entities = [ReceiptEntity::class, FavouriteReceiptEntity::class, ReceiptItemEntity::class, AutoRefundEntity::class],
    version = LocalDatabase.VERSION,
    exportSchema = false,
)
abstract class LocalDatabase : RoomDatabase() {
    abstract fun receiptDao(): ReceiptDao
    abstract fun favouriteReceiptDao(): FavouriteReceiptDao
    abstract fun receiptItemDao(): ReceiptItemDao
    abstract fun autoRefundStore(): AutoRefundStore

    companion object {
        const val VERSION = 29

        /** The current schema; every statement can run again on a database that has it. */
        @JvmField
        val SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS `receipt` (`orderId` TEXT NOT NULL, `json` TEXT NOT NULL, " +
                "`updatedAt` INTEGER NOT NULL, PRIMARY KEY(`orderId`))",
            "CREATE TABLE IF NOT EXISTS `favourite_receipt` (`itemId` TEXT NOT NULL, `json` TEXT NOT NULL, " +
                "`updatedAt` INTEGER NOT NULL, PRIMARY KEY(`itemId`))",
            "CREATE TABLE IF NOT EXISTS `receipt_item` (`orderId` TEXT NOT NULL, `itemId` TEXT NOT NULL, " +
                "`json` TEXT NOT NULL, PRIMARY KEY(`orderId`, `itemId`))",
            "CREATE TABLE IF NOT EXISTS `auto_refund` (`orderId` TEXT NOT NULL, `state` TEXT NOT NULL, " +
                "`requestedAt` INTEGER NOT NULL, PRIMARY KEY(`orderId`))",
        )
    }
}
