package com.app.tgtg.gateway.local

import android.database.Cursor
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** What Room's processor would generate for [LocalDatabase]; Room.databaseBuilder finds it by name. */
class LocalDatabase_Impl : LocalDatabase() {
    private val receipts by lazy { ReceiptDao_Impl(this) }
    private val favourites by lazy { FavouriteReceiptDao_Impl(this) }
    private val items by lazy { ReceiptItemDao_Impl(this) }
    private val refunds by lazy { AutoRefundStore_Impl(this) }

    override fun receiptDao(): ReceiptDao = receipts
    override fun favouriteReceiptDao(): FavouriteReceiptDao = favourites
    override fun receiptItemDao(): ReceiptItemDao = items
    override fun autoRefundStore(): AutoRefundStore = refunds

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) = SCHEMA.forEach(db::execSQL)

            override fun dropAllTables(db: SupportSQLiteDatabase) =
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                for (table in TABLES) {
                    db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(table)).use {
                        if (!it.moveToFirst()) return RoomOpenHelper.ValidationResult(false, "missing table $table")
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "receiptdb-schema-$VERSION", "receiptdb-schema-$VERSION")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }
}

private fun LocalDatabase.write(sql: String, vararg args: Any) {
    val statement = compileStatement(sql)
    args.forEachIndexed { i, arg ->
        when (arg) {
            is Long -> statement.bindLong(i + 1, arg)
            else -> statement.bindString(i + 1, arg.toString())
        }
    }
    beginTransaction()
    try {
        statement.executeUpdateDelete()
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
    invalidationTracker.refreshVersionsAsync()
}

private fun <T> LocalDatabase.read(sql: String, args: Array<Any?>, row: (Cursor) -> T): List<T> =
    query(sql, args).use { c -> ArrayList<T>().also { while (c.moveToNext()) it.add(row(c)) } }

class ReceiptDao_Impl(private val db: LocalDatabase) : ReceiptDao() {
    private val row = { c: Cursor -> ReceiptEntity(c.getString(0), c.getString(1), c.getLong(2)) }
    override fun insert(receipt: ReceiptEntity) = db.write(
        "INSERT OR REPLACE INTO `receipt` (`orderId`,`json`,`updatedAt`) VALUES (?,?,?)",
        receipt.orderId, receipt.json, receipt.updatedAt
    )
    override fun get(orderId: String) =
        db.read("SELECT `orderId`,`json`,`updatedAt` FROM `receipt` WHERE `orderId` = ?", arrayOf(orderId), row).firstOrNull()
    override fun getAll() = db.read("SELECT `orderId`,`json`,`updatedAt` FROM `receipt` ORDER BY `updatedAt` DESC", arrayOf(), row)
    override fun delete(orderId: String) = db.write("DELETE FROM `receipt` WHERE `orderId` = ?", orderId)
    override fun deleteAll() = db.write("DELETE FROM `receipt`")
}

class FavouriteReceiptDao_Impl(private val db: LocalDatabase) : FavouriteReceiptDao() {
    private val row = { c: Cursor -> FavouriteReceiptEntity(c.getString(0), c.getString(1), c.getLong(2)) }
    override fun insert(favourite: FavouriteReceiptEntity) = db.write(
        "INSERT OR REPLACE INTO `favourite_receipt` (`itemId`,`json`,`updatedAt`) VALUES (?,?,?)",
        favourite.itemId, favourite.json, favourite.updatedAt
    )
    override fun getAll() =
        db.read("SELECT `itemId`,`json`,`updatedAt` FROM `favourite_receipt` ORDER BY `updatedAt` DESC", arrayOf(), row)
    override fun delete(itemId: String) = db.write("DELETE FROM `favourite_receipt` WHERE `itemId` = ?", itemId)
    override fun deleteAll() = db.write("DELETE FROM `favourite_receipt`")
}

class ReceiptItemDao_Impl(private val db: LocalDatabase) : ReceiptItemDao() {
    override fun insert(item: ReceiptItemEntity) = db.write(
        "INSERT OR REPLACE INTO `receipt_item` (`orderId`,`itemId`,`json`) VALUES (?,?,?)",
        item.orderId, item.itemId, item.json
    )
    override fun getForOrder(orderId: String) =
        db.read("SELECT `orderId`,`itemId`,`json` FROM `receipt_item` WHERE `orderId` = ?", arrayOf(orderId)) { c ->
            ReceiptItemEntity(c.getString(0), c.getString(1), c.getString(2))
        }
    override fun deleteForOrder(orderId: String) = db.write("DELETE FROM `receipt_item` WHERE `orderId` = ?", orderId)
    override fun deleteAll() = db.write("DELETE FROM `receipt_item`")
}

class AutoRefundStore_Impl(private val db: LocalDatabase) : AutoRefundStore() {
    override fun insert(refund: AutoRefundEntity) = db.write(
        "INSERT OR REPLACE INTO `auto_refund` (`orderId`,`state`,`requestedAt`) VALUES (?,?,?)",
        refund.orderId, refund.state, refund.requestedAt
    )
    override fun get(orderId: String) =
        db.read("SELECT `orderId`,`state`,`requestedAt` FROM `auto_refund` WHERE `orderId` = ?", arrayOf(orderId)) { c ->
            AutoRefundEntity(c.getString(0), c.getString(1), c.getLong(2))
        }.firstOrNull()
    override fun delete(orderId: String) = db.write("DELETE FROM `auto_refund` WHERE `orderId` = ?", orderId)
}
