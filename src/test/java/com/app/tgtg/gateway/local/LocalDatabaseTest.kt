/*
 * Robolectric tests of the LocalDatabase that the application's component provides. Every access
 * goes through onWorker, which runs the block on a new single-thread executor and waits for its
 * result, so database work stays off the main thread. One test writes and reads receipt and refund
 * rows. The other plants a version-20 file first and checks what remains after it is opened.
 */
package com.app.tgtg.gateway.local

import android.database.sqlite.SQLiteDatabase
import com.app.tgtg.MainApplication
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The receipt database as the app's graph builds it (ServiceFactory id 18), used off the main thread. */
@RunWith(RobolectricTestRunner::class)
class LocalDatabaseTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication

    /**
     * get() blocks until the block ends and rethrows any failure wrapped in ExecutionException, so
     * assertions inside still fail the test.
     */
    private fun <T> onWorker(block: (LocalDatabase) -> T): T =
        Executors.newSingleThreadExecutor().submit<T> { block(app.appComponent.localDatabase.get()) }.get()

    @Test
    fun daoWritesAndReadsARow() {
        onWorker { db ->
            db.receiptDao().insert(ReceiptEntity("o1", "{\"id\":\"o1\"}", 5L))
            // A second insert with the same orderId replaces the first: getAll holds only the PAID
            // row with updatedAt 6.
            db.receiptDao().insert(ReceiptEntity("o1", "{\"id\":\"o1\",\"state\":\"PAID\"}", 6L))
            assertEquals(listOf(ReceiptEntity("o1", "{\"id\":\"o1\",\"state\":\"PAID\"}", 6L)), db.receiptDao().getAll())
            db.autoRefundStore().insert(AutoRefundEntity("o1", "REQUESTED", 7L))
            assertEquals("REQUESTED", db.autoRefundStore().get("o1")?.state)
        }
    }

    @Test
    fun oldFileIsMigratedAndRefundsOfGoneReceiptsDropped() {
        // The old file is written before onWorker first asks the component for the database.
        val file = app.getDatabasePath("receiptdb").also { it.parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `receipt` (`orderId` TEXT NOT NULL, `json` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`orderId`))")
            it.execSQL("CREATE TABLE `auto_refund` (`orderId` TEXT NOT NULL, `state` TEXT NOT NULL, `requestedAt` INTEGER NOT NULL, PRIMARY KEY(`orderId`))")
            it.execSQL("INSERT INTO `receipt` VALUES ('kept', '{}', 1)")
            it.execSQL("INSERT INTO `auto_refund` VALUES ('gone', 'REQUESTED', 1)")
            // Sets SQLite's user_version to 20, so opening the file goes through the upgrade from
            // 20.
            it.version = 20
        }
        onWorker { db ->
            assertEquals("kept", db.receiptDao().get("kept")?.orderId)
            // The refund for gone, which has no receipt, is dropped on opening, while the receipt
            // kept survives.
            assertNull(db.autoRefundStore().get("gone"))
            // After opening, the receipt items table exists and holds nothing for kept.
            assertEquals(emptyList<ReceiptItemEntity>(), db.receiptItemDao().getForOrder("kept"))
        }
    }
}
