// Stand-in for the app's outside servers (back end, face search, VK users.get, CloudPayments account info, Telegram Bot API), which can't be had here: one HTTP server on 127.0.0.1.
package com.garririx.searchimage.standin

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

/**
 * Paths under the base: backend/ (POST upload, GET uploads/<n>), searchface/api_v2/ (POST request?token=,
 * GET faces/<vk id>.png), vk/method/ (users.get), cloudpayments/api/ (account_get-info?id=),
 * telegram/ (bot<token>/sendMessage). pointAppHere() sets the app's settings to them.
 */
class StandInServer {
    data class TelegramMessage(val chatId: Long, val text: String)

    class Upload(val link: String, val bytes: ByteArray)

    /** Telegram messages received, in order. */
    val messages: MutableList<TelegramMessage> = CopyOnWriteArrayList()

    /** Images posted to the back end, in order. */
    val uploads: MutableList<Upload> = CopyOnWriteArrayList()

    private val paidDays = ConcurrentHashMap<String, Int>()
    private var server: HttpServer? = null
    private var searchesRemaining = 1000
    private val gson = Gson()

    lateinit var base: String
        private set

    /** Starts on 127.0.0.1 (port 0: any free port) and returns the base URL, ending in "/". */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, mapOf("error" to e.toString()))
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        base = "http://127.0.0.1:${http.address.port}/"
        return base
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** For tests: CloudPayments answers this account as paid, with these days left. */
    fun markPaid(accountId: String, days: Int = 30) {
        paidDays[accountId] = days
    }

    /** Points every setting of the app (system properties read where its base URLs are) at this server. */
    fun pointAppHere() {
        settings().forEach { (name, value) -> System.setProperty(name, value) }
    }

    fun settings() = mapOf(
        "searchimage.back_end_base_url" to "${base}backend/",
        "searchimage.search_face_base_url" to "${base}searchface/api_v2/",
        "searchimage.vk_base_url" to "${base}vk/method/",
        "searchimage.cloud_payments_base_url" to "${base}cloudpayments/api/",
        "searchimage.telegram_base_url" to "${base}telegram/",
    )

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        val body = exchange.requestBody.readBytes()
        val params = parseForm(exchange.requestURI.rawQuery) +
            if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) {
                parseForm(String(body, Charsets.UTF_8))
            } else emptyMap()
        when {
            method == "POST" && path == "/backend/upload" -> {
                val bytes = fileBytes(exchange, body)
                val link = "${base}backend/uploads/${uploads.size}"
                uploads.add(Upload(link, bytes))
                send(exchange, 200, mapOf("link" to link, "status" to mapOf("description" to "uploaded", "value" to 200)))
            }
            method == "GET" && path.startsWith("/backend/uploads/") -> {
                val upload = path.substringAfterLast('/').toIntOrNull()?.let { uploads.getOrNull(it) }
                if (upload == null) send(exchange, 404, mapOf("error" to "no such upload"))
                else sendBytes(exchange, upload.bytes)
            }
            method == "POST" && path == "/searchface/api_v2/request" -> {
                if (params["token"].isNullOrBlank()) return send(exchange, 401, mapOf("error" to "token required"))
                val image = ImageIO.read(ByteArrayInputStream(fileBytes(exchange, body)))
                    ?: return send(exchange, 400, mapOf("error" to "not an image"))
                searchesRemaining = maxOf(0, searchesRemaining - 1)
                send(exchange, 200, mapOf("Output" to FaceIndex.search(image, base), "Searches_remaining" to searchesRemaining))
            }
            method == "GET" && path.startsWith("/searchface/faces/") -> {
                val bytes = javaClass.getResourceAsStream("/standin/faces/${path.substringAfterLast('/')}")?.use { it.readBytes() }
                if (bytes == null) send(exchange, 404, mapOf("error" to "no such face"))
                else sendBytes(exchange, bytes)
            }
            // Here any token and API version are accepted and ignored, ids that are not numbers
            // are dropped, and city is always returned. VK's users.get requires an access token
            // and a version, resolves screen names, and returns city only when fields asks for it.
            path == "/vk/method/users.get" -> {
                val ids = params["user_ids"].orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }
                send(exchange, 200, mapOf("response" to ids.mapNotNull { FaceIndex.profiles[it] }))
            }
            path == "/cloudpayments/api/account_get-info" -> {
                val id = params["id"] ?: return send(exchange, 400, mapOf("status" to "error"))
                val days = paidDays[id]
                send(
                    exchange, 200, mapOf(
                        "status" to "ok",
                        "data" to mapOf(
                            "accountId" to id,
                            "isSubscriptionActive" to (days != null),
                            "isTrialActive" to false,
                            "isTrialExpired" to false,
                            "remainingDays" to (days ?: 0),
                        ),
                    )
                )
            }
            // Any bot token is accepted here, where the Bot API rejects an unknown one; message_id
            // counts all messages received rather than per chat, and the result holds only the
            // chat id and text.
            path.startsWith("/telegram/bot") && path.endsWith("/sendMessage") -> {
                val chatId = params["chat_id"]?.toLongOrNull()
                val text = params["text"]
                if (chatId == null || text == null) {
                    return send(exchange, 400, mapOf("ok" to false, "error_code" to 400, "description" to "Bad Request: chat_id and text required"))
                }
                messages.add(TelegramMessage(chatId, text))
                println("Telegram stand-in: chat_id=$chatId text=$text")
                send(
                    exchange, 200, mapOf(
                        "ok" to true,
                        "result" to mapOf("message_id" to messages.size, "chat" to mapOf("id" to chatId), "text" to text),
                    )
                )
            }
            else -> send(exchange, 404, mapOf("error" to "not found: $method $path"))
        }
    }

    /** The posted file: the body itself, or the first file part of a multipart body. */
    private fun fileBytes(exchange: HttpExchange, body: ByteArray): ByteArray {
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        if (!type.startsWith("multipart/")) return body
        val boundary = ("--" + type.substringAfter("boundary=").trim('"')).toByteArray(Charsets.ISO_8859_1)
        val text = String(body, Charsets.ISO_8859_1)
        val delimiter = String(boundary, Charsets.ISO_8859_1)
        val parts = text.split(delimiter).drop(1).dropLast(1)
        val part = parts.firstOrNull { it.substringBefore("\r\n\r\n").contains("filename=") } ?: parts.firstOrNull() ?: return body
        return part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }

    private fun parseForm(text: String?): Map<String, String> =
        text.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }

    private fun send(exchange: HttpExchange, code: Int, json: Any) {
        val bytes = gson.toJson(json).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun sendBytes(exchange: HttpExchange, bytes: ByteArray) {
        val png = bytes.size > 3 && bytes[1] == 'P'.code.toByte() && bytes[2] == 'N'.code.toByte()
        val jpeg = bytes.size > 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte()
        exchange.responseHeaders.set("Content-Type", if (png) "image/png" else if (jpeg) "image/jpeg" else "application/octet-stream")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The known faces (stubs/data/standin/faces/<vk id>.png) and profiles (vk_profiles.txt). */
    private object FaceIndex {
        /** Hashes at most this many bits apart are taken for the same face. */
        const val MAX_DISTANCE = 10

        val profiles: Map<Int, Map<String, Any>> by lazy {
            val stream = StandInServer::class.java.getResourceAsStream("/standin/vk_profiles.txt")
                ?: error("standin/vk_profiles.txt is not on the class path")
            stream.bufferedReader(Charsets.UTF_8).readLines()
                .filter { it.isNotBlank() && !it.startsWith("#") }
                .associate { line ->
                    val (id, first, last, cityId, city) = line.split("|").map { it.trim() }
                    id.toInt() to mapOf(
                        "id" to id.toInt(), "first_name" to first, "last_name" to last,
                        "city" to mapOf("id" to cityId.toInt(), "title" to city),
                    )
                }
        }

        /** Each known profile's face hash, for those that have a face. */
        private val faces: Map<Int, Long> by lazy {
            profiles.keys.mapNotNull { id ->
                StandInServer::class.java.getResourceAsStream("/standin/faces/$id.png")
                    ?.use { ImageIO.read(it) }?.let { id to hash(it) }
            }.toMap()
        }

        fun search(image: BufferedImage, base: String): List<Map<String, Any>> {
            val hash = hash(image)
            return faces.map { (id, known) -> id to java.lang.Long.bitCount(hash xor known) }
                .filter { it.second <= MAX_DISTANCE }
                .sortedBy { it.second }
                .map { (id, distance) ->
                    mapOf(
                        "vk_id" to id,
                        "Score" to 1.0 - distance / 64.0,
                        "Details" to listOf(mapOf("url" to "${base}searchface/faces/$id.png")),
                    )
                }
        }

        /** Average hash: the picture shrunk to 8x8 grey (each cell the mean of its pixels), one bit a cell, set where the cell is lighter than the mean. */
        fun hash(image: BufferedImage): Long {
            val sum = DoubleArray(64)
            val count = IntArray(64)
            for (y in 0 until image.height) for (x in 0 until image.width) {
                val rgb = image.getRGB(x, y)
                val cell = y * 8 / image.height * 8 + x * 8 / image.width
                sum[cell] += 0.299 * (rgb shr 16 and 0xFF) + 0.587 * (rgb shr 8 and 0xFF) + 0.114 * (rgb and 0xFF)
                count[cell]++
            }
            val grey = DoubleArray(64) { sum[it] / maxOf(1, count[it]) }
            val mean = grey.average()
            return grey.foldIndexed(0L) { i, bits, g -> if (g > mean) bits or (1L shl i) else bits }
        }
    }

    companion object {
        /** The start command's server: java ... StandInServer [port]; prints its base and the settings that point the app at it. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer()
            val base = server.start(args.firstOrNull()?.toInt() ?: 0)
            println("Stand-in server listening at $base")
            println(server.settings().entries.joinToString(" ") { "-D${it.key}=${it.value}" })
        }
    }
}
