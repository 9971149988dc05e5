package app.local

import android.os.Handler
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Keeps the session tokens in the token DataStore (keys accessToken, refreshToken,
 * accessTokenExpiresAtUtc, taken over from the old "TGTG.PREF" file) and tells whether the
 * session is still authorized: a refused refresh turns [authorizedState] false and runs
 * [onUnauthorized] on the main thread.
 */
class TokenManager(private val dataStore: DataStore<Preferences>) {
    companion object {
        val accessTokenKey = stringPreferencesKey("accessToken")
        val refreshTokenKey = stringPreferencesKey("refreshToken")
        val expiresAtKey = stringPreferencesKey("accessTokenExpiresAtUtc")

        private fun utc(millis: Long): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))
    }

    /** Set by the resumed activity; sends the user to login when the session is lost. */
    var onUnauthorized: (() -> Any)? = null

    private val authorized = MutableStateFlow(true)
    val authorizedState: StateFlow<Boolean> = authorized

    suspend fun getAccessToken(): String? = dataStore.data.first()[accessTokenKey]

    suspend fun getRefreshToken(): String? = dataStore.data.first()[refreshTokenKey]

    /** For OkHttp's threads, which are not coroutines. */
    fun accessTokenNow(): String? = runBlocking { getAccessToken() }

    fun refreshTokenNow(): String? = runBlocking { getRefreshToken() }

    suspend fun hasTokens(): Boolean = !getAccessToken().isNullOrEmpty()

    suspend fun saveTokens(accessToken: String, refreshToken: String?, ttlSeconds: Long?) {
        dataStore.edit {
            it[accessTokenKey] = accessToken
            if (refreshToken != null) it[refreshTokenKey] = refreshToken
            if (ttlSeconds != null) it[expiresAtKey] = utc(System.currentTimeMillis() + ttlSeconds * 1000)
        }
        authorized.value = true
    }

    suspend fun clear() {
        dataStore.edit {
            it.remove(accessTokenKey)
            it.remove(refreshTokenKey)
            it.remove(expiresAtKey)
        }
    }

    /** The server refused the session: watchers log out, the resumed screen goes to login. */
    fun unauthorized() {
        authorized.value = false
        val action = onUnauthorized ?: return
        Handler(Looper.getMainLooper()).post { action() }
    }
}
