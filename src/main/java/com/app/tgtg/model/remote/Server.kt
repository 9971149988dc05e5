package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The backend the app talks to. The chosen one is stored as JSON under "currentServer"; without
 * one, [Server] uses the address given by the "app.server.url" system property (or the
 * APP_SERVER_URL environment variable).
 */
@Serializable
data class Server(
    val name: String,
    val url: String,
) {
    /** The default backend. */
    constructor() : this("default", defaultUrl())

    companion object {
        const val URL_PROPERTY = "app.server.url"

        private val json = Json { ignoreUnknownKeys = true }

        @JvmStatic
        fun defaultUrl(): String {
            val url = System.getProperty(URL_PROPERTY) ?: System.getenv("APP_SERVER_URL")
                ?: throw IllegalStateException("No server: set the $URL_PROPERTY property or the currentServer preference")
            return if (url.endsWith("/")) url else "$url/"
        }

        /** The stored server, or null when [value] is absent or unreadable. */
        @JvmStatic
        fun fromJson(value: String?): Server? {
            if (value.isNullOrBlank()) return null
            return runCatching { json.decodeFromString(serializer(), value) }.getOrNull()
        }
    }

    fun toJson(): String = json.encodeToString(serializer(), this)
}
