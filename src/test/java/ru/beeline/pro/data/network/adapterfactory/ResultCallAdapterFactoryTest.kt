/*
 * Checks, through the app's own createWebService setup, that 10,000 uploads to a port where
 * nothing listens each come back as a failed Result holding ConnectException.
 */
package ru.beeline.pro.data.network.adapterfactory

import com.garririx.searchimage.data.network.BackEndApi
import com.garririx.searchimage.di.createWebService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.net.ConnectException
import java.net.ServerSocket

/** Under Robolectric like the app's other tests, so that OkHttp meets the same Android classes. */
@RunWith(RobolectricTestRunner::class)
class ResultCallAdapterFactoryTest {

    /** Robolectric starts the App, and with it Koin, for each test. */
    @After
    fun stopApp() = stopKoin()

    /**
     * A refused connection fails at once, often before the calling coroutine has suspended; every
     * such upload must still come back as a failure, never as a Result read the wrong way.
     */
    @Test
    fun uploadsThatFailAtOnceAllComeBackAsFailures() {
        // Binds port 0 to get a free port and closes it at once, so connections to it are refused.
        val port = ServerSocket(0).use { it.localPort }
        val api = createWebService<BackEndApi>(OkHttpClient(), "http://127.0.0.1:$port/")
        // Dispatchers.IO gives the calls threads to block on, and awaitAll finishes each batch of
        // five before the next one starts.
        val results = runBlocking(Dispatchers.IO) {
            // Five at a time, so that OkHttp starts each call at once instead of queueing it.
            (1..2_000).flatMap { (1..5).map { async { api.uploadImage(ByteArray(1).toRequestBody()) } }.awaitAll() }
        }
        // A single success, or any other exception, fails the test.
        assertTrue(results.all { it.exceptionOrNull() is ConnectException })
    }
}
