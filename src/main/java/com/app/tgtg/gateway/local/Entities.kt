package com.app.tgtg.gateway.local

/** An order receipt as the server sent it ([json]), kept for offline display. */
data class ReceiptEntity(val orderId: String, val json: String, val updatedAt: Long)

/** A favourite item (with its store) as the server sent it ([json]). */
data class FavouriteReceiptEntity(val itemId: String, val json: String, val updatedAt: Long)

/** One item line of an order receipt. */
data class ReceiptItemEntity(val orderId: String, val itemId: String, val json: String)

/** An automatic refund asked for an order, with its state. */
data class AutoRefundEntity(val orderId: String, val state: String, val requestedAt: Long)
