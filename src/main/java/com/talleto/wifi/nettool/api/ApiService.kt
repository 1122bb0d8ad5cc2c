/*
 * Retrofit interface for the app server. Each suspend function maps to one relative path, resolved
 * against the base URL the Retrofit instance was built with, and returns the parsed BaseResponse
 * wrapper. GET calls carry only caller-supplied headers.
 */
package com.talleto.wifi.nettool.api

import com.talleto.wifi.nettool.bean.ASceneConfigListVO
import com.talleto.wifi.nettool.bean.BaseResponse
import com.talleto.wifi.nettool.bean.GetATypeRequest
import com.talleto.wifi.nettool.bean.RegistPopIntervalVO
import com.talleto.wifi.nettool.bean.StatuChannelVO
import com.talleto.wifi.nettool.bean.TokenVO
import com.talleto.wifi.nettool.bean.UpdateRequest
import com.talleto.wifi.nettool.bean.UpdateVO
import com.talleto.wifi.nettool.bean.UseDayRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** The app server's endpoints. */
interface ApiService {
    @GET("app/popInterval/regist")
    suspend fun getRegistPopIntervalTime(@HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): BaseResponse<RegistPopIntervalVO>

    @GET("app/adScene/config")
    suspend fun getConfigInfo4ASceneConfig(@HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): BaseResponse<ASceneConfigListVO>

    @POST("app/config/get")
    suspend fun getUpdate(@Body request: UpdateRequest): BaseResponse<UpdateVO>

    /**
     * With Any as the type, Gson leaves data as generic maps, lists, strings and doubles.
     */
    @POST("app/ad/config")
    suspend fun getAConfig(@Body request: GetATypeRequest): BaseResponse<Any>

    @GET("app/channel/status")
    suspend fun getStatuChannel(@HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): BaseResponse<StatuChannelVO>

    @POST("app/user/token")
    suspend fun getToken(@HeaderMap headers: Map<String, @JvmSuppressWildcards Any>, @Body request: UseDayRequest): BaseResponse<TokenVO>
}
