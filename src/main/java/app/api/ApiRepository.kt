package app.api

/** Hands the API service to the parts of the app that call it directly. */
class ApiRepository(val apiService: ApiService)
