package com.app.tgtg.activities.tabmepage.impact.orderList

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartDriver
import stubs.server.StubServer

/** A user without orders opens the history from the me page: the empty state, whose button goes to Discover. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class OrderListEmptyFromMePageTest {
    @Test
    fun noOrdersShowTheEmptyStateWhoseButtonEndsOnTheDiscoverTab() {
        val stub = StubServer(0).start()
        try {
            stub.clearOrders()
            val home = StartDriver.launch(stub) as AppCompatActivity
            home.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = R.id.item_more
            StartDriver.settle()
            home.findViewById<View>(R.id.miBagsSaved).performClick()
            val history = Robolectric.buildActivity(OrderListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            StartDriver.settle()
            assertEquals(emptyList<Any>(), history.viewModel().orderItems.value) // the server's empty history, no failure
            assertEquals(View.VISIBLE, history.findViewById<View>(R.id.errorView).visibility)
            assertEquals(View.GONE, history.findViewById<View>(R.id.recyclerView).visibility)

            history.findViewById<View>(R.id.btnErrorAction).performClick()
            assertTrue(history.isFinishing)
            val back = shadowOf(history).nextStartedActivity
            // With SINGLE_TOP Android would hand it to the home screen below (onNewIntent, which MainActivity
            // doesn't read); with CLEAR_TOP alone that one closes and a new home is created from it.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            val next = Robolectric.buildActivity(MainActivity::class.java, back).setup().get()
            StartDriver.settle()
            assertEquals(R.id.item_discover, next.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId)
        } finally {
            stub.stop()
        }
    }
}
