/*
 * Checks that the application's dependency component shares instances. Asking the same component
 * object through different accessors, or reading it from a repository's fields, must give the
 * identical object. The server URL system property is set before the first lookup and cleared
 * after each test.
 */
package app.di

import com.app.tgtg.MainApplication
import com.app.tgtg.model.remote.Server
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    /**
     * Read when the test instance is built, so each test uses the component of the application
     * Robolectric created for it.
     */
    private val component = (RuntimeEnvironment.getApplication() as MainApplication).appComponent

    /** The property outlives the test: a later test's app would read this unreachable server before its own setting. */
    @After
    fun clearServer() {
        System.clearProperty(Server.URL_PROPERTY)
    }

    @Test
    fun repositoriesAreBuiltOnceAndShared() {
        // Set before any get(), so it is already in place for every object the graph builds in
        // this test.
        System.setProperty(Server.URL_PROPERTY, "http://127.0.0.1:9/")
        val items = component.itemRepositoryProvider.get()
        // The provider accessor and the plain accessor return the same ItemRepository.
        assertSame(items, component.itemRepository.get())
        // ItemRepository's dependencies are the graph's singletons, not copies.
        assertSame(component.userRepositoryProvider.get(), items.userRepository)
        assertSame(component.orderRepositoryProvider.get(), items.orderRepository)
        assertSame(component.voucherRepositoryProvider.get(), items.voucherRepository)
        assertSame(component.favouriteWidgetRepositoryProvider.get(), items.favouriteWidgetRepository)
        assertSame(component.authStore.get(), items.authStore)
        // The order repository talks through the graph's one API service.
        assertSame(component.apiServiceProvider.get(), component.orderRepositoryProvider.get().apiService)
        // The event tracking manager's settings store is the same object as the component's
        // trackingSettingsManager.
        assertSame(component.trackingSettingsManager.get(), component.eventTrackingManager.get().trackingSettingsStore)
        // The two database accessors, and below them the two store requester accessors, each
        // return one shared instance.
        assertSame(component.localDatabase.get(), component.localDatabaseProvider.get())
        assertNotNull(component.impressionTracker.get())
        assertSame(component.storeRequester.get(), component.storeRequesterProvider.get())
    }
}
