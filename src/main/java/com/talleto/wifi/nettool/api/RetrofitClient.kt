package com.talleto.wifi.nettool.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app server's client; every caller asks for type 2, the business server. Its address is the
 * setting [BASE_URL_PROPERTY] (a system property), which a local run points at the server stand-in.
 */
class RetrofitClient(val type: Int) {
    fun getService(): ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    companion object {
        const val BASE_URL_PROPERTY = "app.server.url"
        const val DEFAULT_BASE_URL = "http://api.wifi.example/"
    }
}
