/*
 * Declares Room data access for four tables: receipts keyed by order, favourites keyed by item,
 * receipt lines keyed by order plus item, and auto refunds keyed by order. Every insert here
 * replaces a row with the same key. The schema has no foreign keys, so deleting an order's receipt
 * leaves its lines in receipt_item.
 */
package com.app.tgtg.gateway.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class ReceiptDao {
    /**
     * REPLACE removes any row with the same orderId before inserting, so inserting a receipt again
     * acts as an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(receipt: ReceiptEntity)

    /**
     * Returns null when no receipt has this orderId.
     */
    @Query("SELECT * FROM `receipt` WHERE `orderId` = :orderId")
    abstract fun get(orderId: String): ReceiptEntity?

    @Query("SELECT * FROM `receipt` ORDER BY `updatedAt` DESC")
    abstract fun getAll(): List<ReceiptEntity>

    @Query("DELETE FROM `receipt` WHERE `orderId` = :orderId")
    abstract fun delete(orderId: String)

    @Query("DELETE FROM `receipt`")
    abstract fun deleteAll()
}

@Dao
abstract class FavouriteReceiptDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(favourite: FavouriteReceiptEntity)

    /**
     * Newest updatedAt first.
     */
    @Query("SELECT * FROM `favourite_receipt` ORDER BY `updatedAt` DESC")
    abstract fun getAll(): List<FavouriteReceiptEntity>

    /**
     * Deleting an itemId that is not stored changes nothing.
     */
    @Query("DELETE FROM `favourite_receipt` WHERE `itemId` = :itemId")
    abstract fun delete(itemId: String)

    @Query("DELETE FROM `favourite_receipt`")
    abstract fun deleteAll()
}

@Dao
abstract class ReceiptItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: ReceiptItemEntity)

    /**
     * Returns an empty list, not null, when the order has no lines.
     */
    @Query("SELECT * FROM `receipt_item` WHERE `orderId` = :orderId")
    abstract fun getForOrder(orderId: String): List<ReceiptItemEntity>

    /**
     * Lines must be removed here separately from the receipt, since receipt deletes do not
     * cascade.
     */
    @Query("DELETE FROM `receipt_item` WHERE `orderId` = :orderId")
    abstract fun deleteForOrder(orderId: String)

    @Query("DELETE FROM `receipt_item`")
    abstract fun deleteAll()
}

@Dao
abstract class AutoRefundStore {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(refund: AutoRefundEntity)

    /**
     * Returns null when no refund is stored for the order. There is one row per order, so a later
     * insert overwrites the state.
     */
    @Query("SELECT * FROM `auto_refund` WHERE `orderId` = :orderId")
    abstract fun get(orderId: String): AutoRefundEntity?

    @Query("DELETE FROM `auto_refund` WHERE `orderId` = :orderId")
    abstract fun delete(orderId: String)
}
