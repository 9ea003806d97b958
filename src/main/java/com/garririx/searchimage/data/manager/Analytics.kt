/*
 * Sends product events to two analytics backends at once: Firebase Analytics and the static
 * YandexMetrica reporter. Each public method pairs a fixed event name with a Russian description
 * and hands both to one private helper, which logs the event to each backend. The class holds only
 * the Firebase instance and no other state, so its methods can be called in any order and as often
 * as needed.
 */
package com.garririx.searchimage.data.manager

import android.content.Context

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics
import com.yandex.metrica.YandexMetrica

class Analytics(ctx: Context) {

    /**
     * FirebaseAnalytics.getInstance returns the app-wide instance, so several Analytics objects
     * all log through the same tracker.
     */
    private val analytics = FirebaseAnalytics.getInstance(ctx)
    /**
     * Firebase receives a Bundle with one parameter whose key is the event name and whose value is
     * the description. For example, sendHalfYearEvent logs "sub_6month" with the parameter
     * sub_6month set to its text. Yandex receives the same name, with the text as the event value.
     */
    private fun sendEvent(eventName: String, text: String){
        analytics.logEvent(eventName, bundleOf(eventName to text))
        YandexMetrica.reportEvent(eventName,text)
    }
    fun sendTrialEvent(){
        sendEvent("start_trial_custom","событие старта подписки")
    }
    fun sendCloudPaymentTrialEvent(){
        sendEvent("start_trial_cp_custom","событие старта подписки CP")
    }
    fun sendPremiumEvent(){
        // This name is also used by sendPremiumImage, so both calls count as one event in reports.
        // Only the description parameter tells them apart.
        sendEvent("premium_image_sending","отправлено фото")
    }
    fun sendVkPhotoEvent(){
        sendEvent("vk_image_sending","отправлено фото")
    }
    fun sendRuErrorTgStubEvent(){
        // The description is the same as in sendVkPhotoEvent, so only the event name separates
        // these two.
        sendEvent("tgbot_screen_view","отправлено фото")
    }
    fun sendHalfYearEvent(){
        sendEvent("sub_6month","событие подписка пол года")
    }
    fun sendHandSearchEvent(){
        sendEvent("item_99","успешная оплата ручного поиска")
    }
    fun sendVkSearch1Event(){
        sendEvent("vk_item1","успешная оплата поиска по вк 1 шт")
    }
    fun sendVkSearch5Event(){
        sendEvent("vk_item5","успешная оплата поиска по вк 5 шт")
    }
    fun sendVkSearch10Event(){
        sendEvent("vk_item10","успешная оплата поиска по вк 10 шт")
    }
    fun sendVkSearch15Event(){
        sendEvent("vk_item15","успешная оплата поиска по вк 15 шт")
    }
    fun sendFirstOpen(){
        sendEvent("first_open_redesign","первое открытие")
    }
    fun sendPremiumImage() {
        sendEvent("premium_image_sending","факт загрузки фото для премиум поиска *до оплаты*")
    }
  
    /**
     * Each star rating has its own method and event name rather than a numeric parameter, so the
     * caller chooses which method to call from the star that was tapped.
     */
    fun sendRatingClick1Star() {
        sendEvent("rating_click_1star", "событие клика по 1 звезде")
    }

    fun sendRatingClick2Star() {
        sendEvent("rating_click_2star", "событие клика по 2 звездам")
    }

    fun sendRatingClick3Star() {
        sendEvent("rating_click_3star", "событие клика по 3 звездам")
    }

    fun sendRatingClick4Star() {
        sendEvent("rating_click_4star", "событие клика по 4 звездам")
    }

    fun sendRatingClick5Star() {
        sendEvent("rating_click_5star", "событие клика по 5 звездам")
    }

    fun sendRatingClickClose() {
        sendEvent("rating_click_close", "событие закрытия рейтинга")
    }

    fun sendRatingClickNotNow() {
        sendEvent("rating_click_not_now", "событие отложенного рейтинга")
    }

    fun sendRatingPositiveGoToMarket() {
        sendEvent("rating_positive_go_to_market", "положительный рейтинг, переход в маркет")
    }

    /**
     * Price tier and payment route are part of the event name. Each combination is therefore a
     * separate event, not a parameter on one shared event.
     */
    fun sendPremiumSearchClick169GooglePlay() {
        sendEvent("premium_search_click_169_google_play", "клик по премиум поиску 169 через Google Play")
    }

    fun sendPremiumSearchClick169WithCard() {
        sendEvent("premium_search_click_169_with_card", "клик по премиум поиску 169 с картой")
    }

    fun sendPremiumSearchClick99GooglePlay() {
        sendEvent("premium_search_click_99_google_play", "клик по премиум поиску 99 через Google Play")
    }

    fun sendPremiumSearchClick99WithCard() {
        sendEvent("premium_search_click_99_with_card", "клик по премиум поиску 99 с картой")
    }

    /**
     * Logged when a subscription starts from premium search; the trial and half-year payment
     * events are sent separately by CloudPaymentManager.
     */
    fun sendPremiumSearchClickStartSub() {
        sendEvent("premium_search_click_start_sub","начало подписки через премиум поиск")
    }

    /**
     * The two cross-promo events differ only in the screen that came before them, and that screen
     * is part of the name.
     */
    fun sendCrossPromoClickScreenAfterPremiumSearch() {
        sendEvent("cross_promo_click_screen_after_premium_search", "клик по кросс-промо экрану после премиум поиска")
    }

    fun sendCrossPromoClickScreenAfterStartSub() {
        sendEvent("cross_promo_click_screen_after_start_sub", "клик по кросс-промо экрану после начала подписки")
    }
}
