/*
 * Plain unit test, without Robolectric, of OrderListViewModel.groupByMonth, which turns
 * MonthlyOrders entries into one entry per month.
 */
package com.app.tgtg.activities.tabmepage.impact.orderList

import com.app.tgtg.model.remote.MonthlyOrders
import com.app.tgtg.model.remote.Order
import org.junit.Assert.assertEquals
import org.junit.Test

/** The order history's month grouping. */
class OrderListViewModelTest {
    @Test
    fun monthsNewestFirstEachOnceWithoutEmptyOnes() {
        val months = OrderListViewModel.groupByMonth(
            listOf(
                MonthlyOrders(11, 2026, 1, listOf(Order("o-2"))),
                MonthlyOrders(12, 2026, 1, listOf(Order("o-1"))),
                MonthlyOrders(1, 2027, 0, emptyList()),
                MonthlyOrders(11, 2026, 2, listOf(Order("o-3"))),
            )
        )
        // The two November 2026 entries merge into one, and the empty January 2027 entry is
        // dropped. Months come out newest first.
        assertEquals(listOf(12 to 2026, 11 to 2026), months.map { it.month to it.year })
        assertEquals(listOf("o-2", "o-3"), months[1].orderList.map { it.orderId })
        // The merged month adds the counts, 1 + 2 = 3, and keeps orders in input order: o-2, then
        // o-3.
        assertEquals(3, months[1].magicBagCount)
    }
}
