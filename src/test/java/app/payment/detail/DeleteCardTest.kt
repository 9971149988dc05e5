/*
 * Calls the payment detail view model's deleteCard against a stub server and checks what remains
 * on the server, in the app settings and in the key store. The view model is built from the
 * StubSession's component, with the payment card store that AppComponent exposes for it. The test
 * opens the "AndroidKeyStore" type, so each test first registers DeviceKeyStore, a provider whose
 * Spi forwards every call to one shared in-memory PKCS12 store. One test deletes a known card and
 * expects success on cardDeletedEvent; the other uses an unknown card and expects failure on
 * primaryCardDeletedEvent, with its stored entry left in place.
 */
package app.payment.detail

import app.di.AppComponent
import app.settings.AppSettings
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import kotlinx.coroutines.runBlocking
import mepage.StubSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Date

/** Deleting a saved card (the payment methods screen's delete, whose host is not in the app yet) against the stub server. */
@RunWith(RobolectricTestRunner::class)
class DeleteCardTest {
    private val session = StubSession()
    private val component = session.component
    private val viewModel = PaymentDetailViewModel(
        component.voucherRepositoryProvider.get(), component.apiServiceProvider.get(),
        AppComponent.paymentCardStore(component), component.userRepositoryProvider.get()
    )

    @After
    fun tearDown() = session.stop()

    @Test
    fun deletedCardLeavesTheServerAndItsStoredDataGoes() = runBlocking {
        // addProvider does nothing when a provider of the same name is already installed, so both
        // tests can call it.
        Security.addProvider(DeviceKeyStore)
        // A default card and a stored entry for card-1 are seeded so that the test can see both
        // removed.
        AppSettings.appsettings.edit().putString("defaultCard", "card-1").putString("cardEntry_card-1", "x").commit()
        val keys = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // The key's content is never checked; only whether alias card-1 remains.
        keys.setKeyEntry("card-1", javax.crypto.spec.SecretKeySpec(ByteArray(16), "AES"), null, null)

        // The boolean picks the event stream (false for cardDeletedEvent here, true for
        // primaryCardDeletedEvent below), and the number, 0 here, comes back as the Pair's second
        // value.
        viewModel.deleteCard(DeleteCardRequest("card-1"), false, 0)

        assertEquals(Pair(true, 0), viewModel.cardDeletedEvent.value.value)
        val left = viewModel.paymentRepository.getPaymentMethods(PaymentMethodsRequest(arrayListOf())).getOrThrow()
        // Only card-1 has left the stub's list; one remaining method has a null identifier.
        assertEquals(listOf("card-2", null, "v-1"), left.paymentMethods!!.map { it.identifier })
        assertNull(AppSettings.appsettings.getString("defaultCard", null))
        assertNull(AppSettings.appsettings.getString("cardEntry_card-1", null))
        assertFalse(keys.containsAlias("card-1"))
    }

    @Test
    fun unknownCardReportsFailureOnThePrimaryStream() = runBlocking {
        Security.addProvider(DeviceKeyStore)
        // The entry is seeded to show that a failed delete leaves the stored data in place.
        AppSettings.appsettings.edit().putString("cardEntry_card-9", "x").commit()
        viewModel.deleteCard(DeleteCardRequest("card-9"), true, 3)
        // Pair(false, 3): a failure, with the 3 that was passed in returned.
        assertEquals(Pair(false, 3), viewModel.primaryCardDeletedEvent.value.value)
        assertEquals("x", AppSettings.appsettings.getString("cardEntry_card-9", null))
    }

    /** The device key store ("AndroidKeyStore"), which Robolectric lacks: an in-memory PKCS12 store. */
    object DeviceKeyStore : Provider("AndroidKeyStore", "1", "in-memory device key store") {
        /**
         * Provider is Serializable, so readResolve makes deserialisation yield this same object
         * rather than a second instance.
         */
        private fun readResolve(): Any = DeviceKeyStore
        /**
         * The JCA framework looks up KeyStore.AndroidKeyStore under this key and instantiates Spi
         * from its class name.
         */
        init { put("KeyStore.AndroidKeyStore", Spi::class.java.name) }
    }

    /**
     * Each instance forwards to the companion's single store, so entries set through one KeyStore
     * object are seen through any other obtained later.
     */
    class Spi : KeyStoreSpi() {
        private val store: KeyStore = shared
        override fun engineGetKey(alias: String, password: CharArray?): Key? = store.getKey(alias, password)
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = store.getCertificateChain(alias)
        override fun engineGetCertificate(alias: String): Certificate? = store.getCertificate(alias)
        override fun engineGetCreationDate(alias: String): Date? = store.getCreationDate(alias)
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) =
            store.setKeyEntry(alias, key, password ?: CharArray(0), chain)
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = store.setKeyEntry(alias, key, chain)
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = store.setCertificateEntry(alias, cert)
        override fun engineDeleteEntry(alias: String) = store.deleteEntry(alias)
        override fun engineAliases() = store.aliases()
        override fun engineContainsAlias(alias: String) = store.containsAlias(alias)
        override fun engineSize() = store.size()
        override fun engineIsKeyEntry(alias: String) = store.isKeyEntry(alias)
        override fun engineIsCertificateEntry(alias: String) = store.isCertificateEntry(alias)
        override fun engineGetCertificateAlias(cert: Certificate): String? = store.getCertificateAlias(cert)
        /**
         * Store and load do nothing, so the test's load(null) leaves the shared entries as they
         * are.
         */
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) {}

        companion object {
            /**
             * Created and loaded empty once per class loader, so entries persist across tests that
             * share it.
             */
            val shared: KeyStore = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        }
    }
}
