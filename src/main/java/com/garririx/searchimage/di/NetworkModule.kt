/*
 * Wires up the network layer in Koin: one logging interceptor feeds one OkHttpClient, and four
 * singletons each wrap that client in their own Retrofit instance for one remote API. Koin builds
 * each singleton lazily on first request, so the interceptor and client are created before
 * whichever API is asked for first. Every API then shares their connection pool and timeouts.
 */
package com.garririx.searchimage.di

import android.content.pm.ApplicationInfo
import com.google.gson.Gson
import com.garririx.searchimage.data.network.BackEndApi
import com.garririx.searchimage.data.network.CloudPaymentsApi
import com.garririx.searchimage.data.network.SearchFaceApi
import com.garririx.searchimage.data.network.VkApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.beeline.pro.data.network.adapterfactory.ResultCallAdapterFactory
import java.util.concurrent.TimeUnit

// Each base URL can be pointed elsewhere (a stand-in server on this machine) by the system property named here.
private val VK_BASE_URL get() = System.getProperty("searchimage.vk_base_url", "https://api.vk.com/method/")
/**
 * Retrofit rejects a base URL whose path does not end in "/", so any value set through these
 * properties must keep the trailing slash the defaults have.
 */
private val SEARCH_FACE_BASE_URL get() = System.getProperty("searchimage.search_face_base_url", "https://searchface.ru/api_v2/")
private val CLOUD_PAYMENTS_BASE_URL get() = System.getProperty("searchimage.cloud_payments_base_url", "https://billing-host.example/api/")
private val BACK_END get() = System.getProperty("searchimage.back_end_base_url", "http://203.0.113.10:1090/")

/**
 * The URL getters reread their property on each access, but each single below runs once, so a
 * property set after an API is first resolved has no effect on that API.
 */
val networkModule = module {
    single {
        // The flag is one bit of the flags mask; for example, a build with that bit set gives a
        // nonzero AND, so the interceptor logs at BODY.
        createHttpLoggingInterceptor((androidContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
    }

    single {
        // get() resolves the interceptor single above, so that one instance is the only
        // interceptor on the shared client.
        createOkHttpClient(get())
    }

    single {
        val client = get<OkHttpClient>()
        // Each API gets its own Retrofit and Gson but the same client; apart from the base URL,
        // the four builders are identical.
        Retrofit.Builder()
            .baseUrl(VK_BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
            .create(VkApi::class.java)
    }

    single {
        val client = get<OkHttpClient>()
        Retrofit.Builder()
            .baseUrl(SEARCH_FACE_BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
            .create(SearchFaceApi::class.java)
    }

    single {
        val client = get<OkHttpClient>()
        Retrofit.Builder()
            .baseUrl(CLOUD_PAYMENTS_BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
            .create(CloudPaymentsApi::class.java)
    }

    single {
        val client = get<OkHttpClient>()
        Retrofit.Builder()
            .baseUrl(BACK_END)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
            .create(BackEndApi::class.java)
    }
}


// Bodies and headers hold tokens and payment data, so only a debuggable build logs them.
fun createHttpLoggingInterceptor(isDebuggable: Boolean): HttpLoggingInterceptor {
    val logging = HttpLoggingInterceptor()
    logging.level = if (isDebuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

    return logging
}

fun createOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
    // Connect and read waits are raised to 60 seconds, while the write timeout stays at OkHttp's
    // default.
    return OkHttpClient.Builder()
        .addInterceptor(httpLoggingInterceptor)
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()
}

/**
 * Builds the same Retrofit setup as the singles for any interface and URL; reified T lets the
 * inline body pass T::class.java to create.
 */
inline fun <reified T> createWebService(okHttpClient: OkHttpClient, url: String): T {
    val retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build()

    return retrofit.create(T::class.java)
}
