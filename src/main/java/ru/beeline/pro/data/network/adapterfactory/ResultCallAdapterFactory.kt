/*
 * Wraps Retrofit calls so that a failure arrives as a value. get matches only a Call<Result<X>>
 * return type and tells Retrofit to parse the body as X, and adapt wraps the real call in
 * ResultCall. ResultCall converts the delegate's outcome into a Result, so the suspending caller
 * resumes with that value instead of an exception.
 */
package ru.beeline.pro.data.network.adapterfactory

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets API methods declared as `suspend fun ...: Result<T>` return Result.failure on an HTTP error
 * or an I/O failure instead of throwing. Retrofit asks for such a method with Call<Result<T>>.
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit try its other adapter factories; a raw Call without a type
        // argument also falls through.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        // For Call<Result<List<Item>>> the body type is List<Item>, so the converter parses the
        // body as that list.
        val bodyType = getParameterUpperBound(0, resultType)

        return object : CallAdapter<Any, Call<Result<Any>>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Call<Result<Any>> = ResultCall(call)
        }
    }

    /**
     * Always delivers a successful Response whose body is the Result of the wrapped call.
     */
    private class ResultCall<T : Any>(private val delegate: Call<T>) : Call<Result<T>> {

        /**
         * The answer reaches the caller only after its coroutine has suspended, that is once the
         * enqueuing thread has left Retrofit's await: a suspend fun's Result that came back
         * without suspending would be read unboxed and fail its cast.
         */
        override fun enqueue(callback: Callback<Result<T>>) {
            val enqueuer = Thread.currentThread()
            fun answer(result: Result<T>) {
                // When the callback runs on the enqueuing thread itself, it answers at once, since
                // waiting for that thread to leave Retrofit's await would never end.
                while (Thread.currentThread() != enqueuer &&
                    enqueuer.stackTrace.any { it.className == "retrofit2.KotlinExtensions" }) Thread.yield()
                callback.onResponse(this@ResultCall, Response.success(result))
            }
            // An HTTP error code reaches onResponse and becomes a failure in toResult; network
            // errors and other throwables reach onFailure.
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) = answer(response.toResult())

                override fun onFailure(call: Call<T>, t: Throwable) = answer(Result.failure(t))
            })
        }

        override fun execute(): Response<Result<T>> = Response.success(
            try {
                // Only IOException is caught here, so other exceptions from the delegate still
                // reach the caller of execute.
                delegate.execute().toResult()
            } catch (e: IOException) {
                Result.failure(e)
            }
        )

        private fun Response<T>.toResult(): Result<T> {
            val body = body()
            return when {
                // A non-2xx code gives HttpException, which keeps the response; a 2xx with no
                // body, such as a 204, fails with the code in the message.
                !isSuccessful -> Result.failure(HttpException(this))
                body == null -> Result.failure(IllegalStateException("Empty body, code ${code()}"))
                else -> Result.success(body)
            }
        }

        /**
         * The clone wraps a clone of the delegate, so it also answers with a Result.
         */
        override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
