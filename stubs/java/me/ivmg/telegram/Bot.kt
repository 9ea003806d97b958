// Stand-in for the kotlin-telegram-bot client (me.ivmg.telegram, not a served package): posts to the Bot API's sendMessage with OkHttp; base URL from searchimage.telegram_base_url.
package me.ivmg.telegram

import com.google.gson.JsonParser
import java.io.IOException
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

class Bot private constructor(private val token: String) {
    class Builder {
        var token: String = ""

        fun build(body: Builder.() -> Unit): Bot = Bot(apply(body).token)
    }

    /**
     * Here the chat is only its id; the library's Message carries a Chat object and many more
     * fields.
     */
    data class Message(val messageId: Long, val chatId: Long, val text: String?)

    /** first is the sent message when the Bot API took it, else second tells why not. */
    fun sendMessage(chatId: Long, text: String): Pair<Message?, Exception?> = try {
        val request = Request.Builder()
            .url("${baseUrl}bot$token/sendMessage")
            .post(FormBody.Builder().add("chat_id", chatId.toString()).add("text", text).build())
            .build()
        client.newCall(request).execute().use { response ->
            val json = JsonParser.parseString(response.body?.string().orEmpty()).asJsonObject
            if (json.get("ok")?.asBoolean == true) {
                val result = json.getAsJsonObject("result")
                Pair(Message(result.get("message_id").asLong, chatId, result.get("text")?.asString), null)
            } else {
                Pair(null, IOException("Bot API ${response.code}: ${json.get("description")}"))
            }
        }
    } catch (e: Exception) {
        Pair(null, e)
    }

    companion object {
        private val client by lazy { OkHttpClient() }
        private val baseUrl: String
            get() = System.getProperty("searchimage.telegram_base_url", "https://api.telegram.org/")
    }
}
