/*
 * Formats feedback text and hands it to a TelegramClient on the IO dispatcher within
 * viewModelScope, which is cancelled when the view model is cleared.
 */
package com.garririx.searchimage.presentation.main.menu.feedback

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garririx.searchimage.utils.TelegramClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackViewModel : ViewModel() {
    val tgClient =
        TelegramClient(
            "YOUR_TELEGRAM_BOT_TOKEN",
            0L
        )

    fun sendBotMessage(contact: String, message: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // For example, contact "a" and message "b" become "contact: a, message: b"; the send
            // result is only logged.
            val text = "contact: $contact, message: $message"
            Log.d("feedback", "sendBotMessage: ${tgClient.sendBotMessage(text)}")
        }
    }
}
