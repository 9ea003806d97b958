/*
 * Runs a premium image search payment screen. It loads price texts into the screen state, starts a
 * payment through the interactor by card manager or by in-app purchase, and on success turns the
 * chosen image into a file, uploads it, and posts the returned link with the user's email through
 * the bot client. hasSubscription chooses between the discount and full-price paths. imageUri,
 * email and the weak activity and fragment references are filled by init and onEmailChange before
 * any payment. Each outcome calls getContent so the screen leaves LoadingPayment and returns to
 * Content, and success or error screens arrive as Next effects.
 */
package com.garririx.searchimage.presentation.main.premium.payment

import android.app.Application
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.garririx.searchimage.R
import com.garririx.searchimage.data.manager.Analytics
import com.garririx.searchimage.data.provider.RemoteConfigProvider
import com.garririx.searchimage.domain.interactor.premium.PremiumSearchPaymentInteractor
import com.garririx.searchimage.presentation.base.BaseViewModel
import com.garririx.searchimage.presentation.general.PaymentStatusFragment
import com.garririx.searchimage.utils.TelegramClient
import com.garririx.searchimage.utils.toFile
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Starts in Loading. Content replaces it only after the first getContent coroutine finishes.
 */
class PremiumSearchPaymentViewModel(
    private val app: Application,
    internal val interactor: PremiumSearchPaymentInteractor,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val analytics: Analytics
) : BaseViewModel<PremiumSearchPaymentState, PremiumSearchPaymentEffect>(
    PremiumSearchPaymentState.Loading
) {


    /**
     * Built once per ViewModel and used only by sendBotMessage.
     */
    private val tgClient = TelegramClient(
        "YOUR_TELEGRAM_BOT_TOKEN",
        -658148311L
    )

    /**
     * Weak references keep this ViewModel from holding the fragment and activity alive. Both are
     * lateinit and are assigned only in init.
     */
    private lateinit var fragmentHolder: WeakReference<Fragment>
    private lateinit var activityHolder: WeakReference<AppCompatActivity>

    /**
     * Written by getContent and read by the pay methods. It stays false until the first interactor
     * check returns, so a tap before that takes the full-price path.
     */
    var hasSubscription = false
    private var imageUri: Uri? = null

    /**
     * Empty until onEmailChange is called. It is sent unchanged in the bot message.
     */
    private var email: String = ""

    init {
        // Passes needDelay = true, so the first Content appears at least 2 s after the interactor
        // calls. Later refreshes do not wait.
        getContent(true)
    }


    fun onEmailChange(email: String) {
        this.email = email
    }


    /**
     * Recomputes both texts and replaces the whole state. It runs after every payment, upload or
     * bot outcome, which is how the screen leaves LoadingPayment.
     */
    private fun getContent(needDelay: Boolean = false) {
        viewModelScope.launch {

            hasSubscription = interactor.hasSubscription()

            val discountDescriptionPrice = interactor.getPremiumSearchDiscountPriceText()

            val payButtonPrice = if (hasSubscription) {
                interactor.getPremiumSearchDiscountPriceText()
            } else {
                interactor.getPremiumSearchPriceText()

            }

            val payButtonSubtitleRes = if (hasSubscription)
                R.string.premium_search_pay_button_subtitle_discount
            else
                R.string.premium_search_pay_button_subtitle


            // String.format fills the resource's format string with the price text, using the
            // default locale.
            val payButtonSubtitle = String.format(
                app.getString(payButtonSubtitleRes),
                payButtonPrice
            )

            val discountDescription = String.format(
                app.getString(R.string.premium_search_discount_description),
                discountDescriptionPrice
            )

            if (needDelay) delay(2_000)
            setState {
                PremiumSearchPaymentState.Content(
                    hasSubscription,
                    payButtonSubtitle,
                    discountDescription
                )
            }
        }
    }


    /**
     * Must run before payWithPurchase, because that method reads the lateinit activityHolder and
     * the imageUri field.
     */
    fun init(activity: AppCompatActivity, fragment: Fragment, imageUri: Uri) {
        this.imageUri = imageUri

        activityHolder = WeakReference(activity)
        fragmentHolder = WeakReference(fragment)

        // These callbacks use the imageUri parameter directly. On failure, code 0 only refreshes
        // the content. Any other code also opens the error screen, so code 42 becomes the
        // error_code string formatted with "42".
        interactor.init(
            fragmentHolder,
            onSuccess = {
                val photoUri = imageUri
                val bitmap = MediaStore.Images.Media.getBitmap(app.contentResolver, photoUri)
                val file = bitmap.toFile(app)
                getContent()
                loadImage(file)
            },
            onFailure = {
                getContent()
                if (it != 0) {
                    sendEffect(
                        PremiumSearchPaymentEffect.Next(
                            isSuccess = false,
                            config = PaymentStatusFragment.Config(
                                title = app.getString(R.string.payment_error),
                                subtitle = String.format(
                                    app.getString(R.string.error_code),
                                    it.toString()
                                ),
                                image = R.drawable.im_warning_200,
                                primaryButtonText = app.getString(R.string.try_again)
                            )
                        )
                    )
                }
            }

        )
    }

    /**
     * Shows LoadingPayment and calls the card route. No callbacks are passed here, unlike
     * payWithPurchase.
     */
    fun payWithCloudManager() {
        setState { PremiumSearchPaymentState.LoadingPayment }
        if (hasSubscription) {
            analytics.sendPremiumSearchClick99WithCard()
            interactor.payWithCloudManagerDiscount()
        } else {
            analytics.sendPremiumSearchClick169WithCard()
            interactor.payWithCloudManager()
        }
    }

    /**
     * On success, imageUri!! depends on init having set it. On failure, this path always sends the
     * error effect and has no exception for code 0, unlike the failure handler in init.
     */
    fun payWithPurchase() {
        setState { PremiumSearchPaymentState.LoadingPayment }
        if (hasSubscription) {
            analytics.sendPremiumSearchClick99GooglePlay()
            interactor.payDiscountWithPurchase(
                activityHolder,
                onSuccess = {
                    val photoUri = imageUri!!
                    val bitmap = MediaStore.Images.Media.getBitmap(app.contentResolver, photoUri)
                    val file = bitmap.toFile(app)
                    loadImage(file)

                },
                onFailure = {
                    val config = PaymentStatusFragment.Config(
                        title = app.getString(R.string.payment_error),
                        subtitle = String.format(app.getString(R.string.error_code), "$it"),
                        image = R.drawable.im_warning_200,
                        primaryButtonText = app.getString(R.string.try_again)
                    )
                    getContent()
                    sendEffect(
                        PremiumSearchPaymentEffect.Next(
                            isSuccess = false,
                            config = config
                        )
                    )
                }
            )
        } else {
            analytics.sendPremiumSearchClick169GooglePlay()
            interactor.payWithPurchase(
                activityHolder,
                onSuccess = {
                    val photoUri = imageUri!!
                    val bitmap = MediaStore.Images.Media.getBitmap(app.contentResolver, photoUri)
                    val file = bitmap.toFile(app)
                    loadImage(file)

                },
                onFailure = {
                    val config = PaymentStatusFragment.Config(
                        title = app.getString(R.string.payment_error),
                        subtitle = String.format(app.getString(R.string.error_code), "$it"),
                        image = R.drawable.im_warning_200,
                        primaryButtonText = app.getString(R.string.try_again)
                    )
                    getContent()
                    sendEffect(
                        PremiumSearchPaymentEffect.Next(
                            isSuccess = false,
                            config = config
                        )
                    )
                }
            )
        }
    }

    /**
     * The interactor received these same WeakReference objects, so clearing them here also leaves
     * its references empty.
     */
    override fun onCleared() {
        super.onCleared()
        activityHolder.clear()
        fragmentHolder.clear()
    }


    /**
     * Runs on the IO dispatcher. An upload failure or any thrown exception only refreshes the
     * content and logs, so the user sees Content again with no error effect.
     */
    private fun loadImage(file: File) {
        viewModelScope.launch(Dispatchers.IO) {
            try {

                val stream = FileInputStream(file)
                // The buffer is sized to the file length, and one read call fills it.
                val data = ByteArray(file.length().toInt())
                stream.read(data)
                stream.close()

                val imagePart = data.toRequestBody("application/octet".toMediaType())

                // The upload result is chained with onSuccess and onFailure. Only a successful
                // response passes its link on to the bot message.
                interactor.loadImage(imagePart)
                    .onSuccess { response ->
                        sendBotMessage(response.link)
                    }
                    .onFailure {
                        getContent()
                        Log.d("PremiumSearchPaymentViewModel", "loadImage: $it")
                    }
            } catch (e: Exception) {
                getContent()
                Log.d("PremiumSearchPaymentViewModel", "loadImage: $e")
            }

        }
    }

    // Passes the user's email and the uploaded photo link to the bot chat
    internal fun sendBotMessage(link: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val text = "User: $email\n PhotoLink: $link"
            val response = tgClient.sendBotMessage(text)

            // Success is judged only by a non-null first element of the returned pair. Otherwise
            // the content is refreshed and no effect is sent.
            if (response.first != null) {
                getContent()
                sendEffect(
                    PremiumSearchPaymentEffect.Next(
                        true,
                        config = PaymentStatusFragment.Config(
                            title = app.getString(R.string.payment_success),
                            subtitle = app.getString(R.string.premium_search_result_subtitle),
                            primaryButtonText = app.getString(R.string.premium_search_result_back_to_main),
                            image = R.drawable.im_success_200,
                            type = PaymentStatusFragment.Type.PremiumSearch,
                            isShowCrossPromo = remoteConfigProvider.isCrossPromoEnabled(),
                            footerText = app.getString(R.string.premium_search_result_may_be_after_16h)
                        )
                    )
                )
            } else {
                getContent()
            }
        }

    }


}
