package app.local

/** The process-wide app configuration: the settings the server sent last (null before the first load). */
class AppConfig private constructor() {
    @Volatile
    var settings: Any? = null

    companion object {
        @JvmStatic
        val instance = AppConfig()
    }
}
