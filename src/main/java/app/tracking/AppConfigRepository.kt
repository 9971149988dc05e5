package app.tracking

import android.content.Context
import app.api.ApiService
import app.local.AppConfig
import com.app.tgtg.model.remote.AppSettingsResponse

/** The server's app settings (countries, links), loaded once and kept in [AppConfig]. */
class AppConfigRepository(
    val context: Context,
    val apiService: ApiService,
    val appConfig: AppConfig,
) {
    /** The kept settings, else loaded from the server; throws when they cannot be loaded. */
    suspend fun getAppSettings(): AppSettingsResponse {
        (appConfig.settings as? AppSettingsResponse)?.let { return it }
        return apiService.getAppSettings().getOrThrow().also { appConfig.settings = it }
    }
}
