/*
 * Checks that a session the stub refuses ends in a logout: refreshUser fails, and the user data is
 * then cleared on the main thread.
 */
package app.tracking

import kotlinx.coroutines.runBlocking
import onboarding.StubSession
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionWatchTest {
    private val session = StubSession()

    @After
    fun tearDown() = session.stop()

    @Test
    fun refusedSessionLogsTheUserOut() {
        val repository = session.userRepository
        session.stub.expireSession()

        assertTrue(runBlocking { repository.refreshUser() }.isFailure)

        // The wait is needed because the clearing is not finished when refreshUser returns. Both
        // the cleared name and the logged-out state are polled together.
        session.awaitMain { repository.user.name == null && !runBlocking { repository.isLoggedIn() } }
        assertFalse(runBlocking { repository.isLoggedIn() })
        assertNull(repository.user.email)
    }
}
