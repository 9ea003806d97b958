/*
 * Builds one bot from the token and sends text messages to a single fixed chat.
 */
package com.garririx.searchimage.utils

import me.ivmg.telegram.Bot

class TelegramClient (botToken: String, private val chatId: Long) {
    private val bot = Bot.Builder().build {
        token = botToken
    }

    fun sendBotMessage(message: String) = bot.sendMessage(chatId = chatId, text = message)
}
