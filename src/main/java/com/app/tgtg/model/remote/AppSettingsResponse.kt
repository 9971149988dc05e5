package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/** App-wide settings from the server: the countries the app serves and their links. */
@Serializable
data class AppSettingsResponse(
    val countries: List<Country> = emptyList(),
    val termsUrl: String? = null,
    val privacyUrl: String? = null,
) {
    val sortedCountries: List<Country> get() = countries.sortedBy { it.displayName }
}
