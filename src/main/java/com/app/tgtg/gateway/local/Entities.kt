package com.app.tgtg.gateway.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An order receipt as the server sent it ([json]), kept for offline display. */
@Entity(tableName = "receipt")
data class ReceiptEntity(@PrimaryKey val orderId: String, val json: String, val updatedAt: Long)

/** A favourite item (with its store) as the server sent it ([json]). */
@Entity(tableName = "favourite_receipt")
data class FavouriteReceiptEntity(@PrimaryKey val itemId: String, val json: String, val updatedAt: Long)

/** One item line of an order receipt. */
@Entity(tableName = "receipt_item", primaryKeys = ["orderId", "itemId"])
data class ReceiptItemEntity(val orderId: String, val itemId: String, val json: String)

/** An automatic refund asked for an order, with its state. */
@Entity(tableName = "auto_refund")
data class AutoRefundEntity(@PrimaryKey val orderId: String, val state: String, val requestedAt: Long)
