package com.app.tgtg.gateway.local

abstract class ReceiptDao {
    abstract fun insert(receipt: ReceiptEntity)
    abstract fun get(orderId: String): ReceiptEntity?
    abstract fun getAll(): List<ReceiptEntity>
    abstract fun delete(orderId: String)
    abstract fun deleteAll()
}

abstract class FavouriteReceiptDao {
    abstract fun insert(favourite: FavouriteReceiptEntity)
    abstract fun getAll(): List<FavouriteReceiptEntity>
    abstract fun delete(itemId: String)
    abstract fun deleteAll()
}

abstract class ReceiptItemDao {
    abstract fun insert(item: ReceiptItemEntity)
    abstract fun getForOrder(orderId: String): List<ReceiptItemEntity>
    abstract fun deleteForOrder(orderId: String)
    abstract fun deleteAll()
}

abstract class AutoRefundStore {
    abstract fun insert(refund: AutoRefundEntity)
    abstract fun get(orderId: String): AutoRefundEntity?
    abstract fun delete(orderId: String)
}
