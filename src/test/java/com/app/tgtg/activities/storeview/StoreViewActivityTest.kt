package com.app.tgtg.activities.storeview

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The store page against the stub server, opened with the extra the item page and the order page pass (store_id). */
@RunWith(RobolectricTestRunner::class)
class StoreViewActivityTest {
    private val stub = StubServer(0).start()
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val component = app.appComponent.also {
        app.getSharedPreferences("TGTGas.PREF", 0).edit()
            .putString("currentServer", Server(name = "stub", url = stub.url()).toJson()).commit()
        runBlocking { it.userRepositoryProvider.get().loginWithToken("stub-login-token").getOrThrow() }
    }

    @After
    fun tearDown() {
        stub.stop()
    }

    @Test
    fun showsTheStoreAndItsItemsAndOpensAnItem() {
        val intent = Intent(app, StoreViewActivity::class.java).putExtra("store_id", "s-1")
        val controller = Robolectric.buildActivity(StoreViewActivity::class.java, intent)
        // The view model as ViewModelCreator (id 47) makes it, while ViewModelCreator is out of the build.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = StoreViewModel(
                component.userRepository.get(), component.storeRequester.get(), component.eventTrackingManager.get(),
                component.locationManager.get(), SavedStateHandle(mapOf("store_id" to "s-1")),
            ) as T
        }
        ViewModelProvider(controller.get().viewModelStore, factory)[StoreViewModel::class.java]
        val page = controller.setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (page.viewModel.storeInfo.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Corner Bakery - Harbour", page.findViewById<TextView>(R.id.storeTitle).text.toString())
        assertEquals("Harbour Street 3", page.findViewById<TextView>(R.id.tvAddress).text.toString())
        val items = page.findViewById<RecyclerView>(R.id.storeItems)
        items.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        items.layout(0, 0, 1000, 2000)
        assertEquals(2, items.adapter!!.itemCount)
        val first = items.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Bakery bag", first.findViewById<TextView>(R.id.coverItemName).text.toString())
        first.performClick()
        assertEquals("i-1", shadowOf(page).nextStartedActivity.getStringExtra("item_id"))
    }
}
