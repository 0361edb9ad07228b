/*
 * Keeps one shared Retrofit setup. Common headers and interceptors are collected in mutable
 * collections and folded into an OkHttpClient when that client is built. prepareApi creates each
 * API interface once and caches it by its Class. get only reads that cache, so prepareApi must run
 * first. The header interceptor reads commonRequestHeaders on every request, so header changes
 * reach later calls without a rebuild.
 */
package com.example.recordevent.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.EventListener
import okhttp3.Interceptor
import com.syredor.android.WisdomRoad.http.ServerSetting
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * 单例
 */

object NetworkClient {
    //添加共有的请求头
    val commonRequestHeaders = mutableMapOf<String, String>()

    /**
     * Application interceptors are read only when a client is built, and a set keeps one entry per
     * instance.
     */
    val commonInterceptors = mutableSetOf<Interceptor>()

    val commonNetworkInterceptors = mutableSetOf<Interceptor>()

    //添加请求头
    private val commonRequestHeaderInterceptor = Interceptor {
        interceptWithCommonHeaders(it)
    }

    //重建数据...
    fun initHttp(){
        // Clearing the cache makes prepareApi build each API again. The lazy okHttpClient is not
        // rebuilt once created, so only clients built later pick up changed interceptors.
        commonInterceptors.clear()
        commonNetworkInterceptors.clear()
        cachedAPIs.clear()
        // Puts the header interceptor back, because the clear above removed it.
        addCommonInterceptor(commonRequestHeaderInterceptor)
    }

    private fun interceptWithCommonHeaders(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        // header() replaces any value the request already has for that name instead of adding a
        // second one.
        commonRequestHeaders.forEach {
            builder.header(it.key, it.value)
        }
        return chain.proceed(builder.build())
    }

    /**
     * Built on first use from the interceptor sets as they stand at that moment.
     */
    private val okHttpClient: OkHttpClient by lazy {
        createOkHttpClient()
    }

    private fun createOkHttpClient(eventListener: EventListener? = null): OkHttpClient {
        val builder = OkHttpClient.Builder()
        commonInterceptors.forEach {
            builder.addInterceptor(it)
        }
        commonNetworkInterceptors.forEach {
            builder.addNetworkInterceptor(it)
        }
        eventListener?.let {
            builder.eventListener(it)
        }
        // ServerSetting is added after the common interceptors, so it runs after them in the
        // chain.
        builder.addInterceptor(ServerSetting())
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        return builder.build()
    }

    //添加公共的请求头
    @JvmStatic
    fun addOrUpdateCommonRequestHeader(name: String, value: String): NetworkClient {
        // An existing name is overwritten, so this call both adds and updates.
        commonRequestHeaders[name] = value
        return this
    }

    @JvmStatic
    fun removeCommonRequestHeader(name: String): NetworkClient {
        commonRequestHeaders.remove(name)
        return this
    }

    @JvmStatic
    fun addCommonInterceptor(interceptor: Interceptor): NetworkClient {
        commonInterceptors.add(interceptor)
        return this
    }

    @JvmStatic
    fun addCommonNetworkInterceptor(interceptor: Interceptor): NetworkClient {
        commonNetworkInterceptors.add(interceptor)
        return this
    }

    private val gson: Gson = GsonBuilder().create()

    //缓存api
    val cachedAPIs = mutableMapOf<Class<*>, Any>()

    init {
        addCommonInterceptor(commonRequestHeaderInterceptor)
    }


    @JvmStatic
    fun prepareApi(
        baseUrl: String,
        apiClass: Class<*>,
        eventListener: EventListener? = null,
        gson: Gson? = null,
    ): NetworkClient {
        // Once an API is cached, a later call with a different baseUrl, listener or gson changes
        // nothing.
        if (cachedAPIs[apiClass] != null) {
            return this
        }
        // A listener gets a fresh client built just for this API; otherwise the shared lazy client
        // is used. The scalars converter is registered before Gson, so it is tried first.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(eventListener?.let { createOkHttpClient(it) } ?: okHttpClient)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson ?: this.gson))
            .build()
        cachedAPIs[apiClass] = retrofit.create(apiClass)
        return this
    }

    @JvmStatic
    inline fun <reified API> get(apiClass: Class<API>): API {
        // The as? cast turns a wrong-typed entry into null, which then throws like a missing
        // entry.
        return cachedAPIs[apiClass]?.let {
            return@let it as? API
        } ?: throw IllegalStateException(
            "api ${apiClass.name} must be prepared before get !"
        )
    }

    @JvmStatic
    inline fun <reified API> getApiWithEventListener(eventListener: EventListener): API {
        // Any cached API for this class is set aside, one is built with this listener's own
        // client and read back, then the earlier entry is put back, so this client never stays cached.
        val previous = cachedAPIs.remove(API::class.java)
        // The entry for this class was removed above, so prepareApi always builds here with the
        // listener.
        prepareApi("http://www.baidu.com", API::class.java, eventListener)
        return get(API::class.java).also {
            cachedAPIs.remove(API::class.java)
            if (previous != null) cachedAPIs[API::class.java] = previous
        }
    }

}
