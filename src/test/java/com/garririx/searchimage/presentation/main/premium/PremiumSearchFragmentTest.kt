/*
 * Checks the paid premium search. A photo picked from the gallery leads to the payment screen,
 * where an email is required and two pay buttons show the price. pickPhoto brings that screen up
 * with the photo; the pay buttons lead to PaymentStatusFragment, whose primary button returns to
 * the same payment screen. Failed payments leave the server untouched, and a successful one
 * uploads the photo once and sends the email with the upload's link.
 */
package com.garririx.searchimage.presentation.main.premium

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.garririx.searchimage.AppHost
import com.garririx.searchimage.R
import com.garririx.searchimage.data.provider.DeviceIdProvider
import com.garririx.searchimage.presentation.NavigationActivity
import com.garririx.searchimage.presentation.general.PaymentStatusFragment
import com.garririx.searchimage.presentation.main.premium.payment.PremiumSearchPaymentFragment
import com.revenuecat.purchases.StoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ru.cloudpayments.sdk.configuration.CloudpaymentsStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class PremiumSearchFragmentTest : AppHost() {

    private lateinit var main: NavigationActivity

    private fun screen() = main.supportFragmentManager.findFragmentById(R.id.container)

    /** The premium tab, then a photo picked in the gallery, as the system hands it back. */
    private fun pickPhoto(): PremiumSearchPaymentFragment {
        main = openMain()
        main.findViewById<View>(R.id.premium).performClick()
        idle()
        // The search cost is read before picking, shown with a comma decimal.
        assertEquals("Search cost: 99,00 ₽", main.findViewById<TextView>(R.id.priceText).text.toString())
        main.findViewById<View>(R.id.galleryButton).performClick()
        idle()
        // The gallery is opened for a result, and the test answers that same intent below.
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        // The photo is a PNG from the test resources, written to the app's cache so a file Uri can
        // point at it.
        photo.writeBytes(javaClass.getResourceAsStream("/standin/faces/100001.png")!!.readBytes())
        // receiveResult hands the picked Uri back to the activity with RESULT_OK, as the gallery
        // would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        until { screen() is PremiumSearchPaymentFragment }
        // A further 2100 ms of looper time lets the payment screen settle before its views are
        // read.
        idle(2100)
        return screen() as PremiumSearchPaymentFragment
    }

    /**
     * Both buttons use the same two-text layout, so each subtitle is found by the same id.
     */
    private fun subtitles(fragment: PremiumSearchPaymentFragment) =
        listOf(fragment.binding.payButtonGP, fragment.binding.payButtonCP)
            .map { it.findViewById<TextView>(R.id.subtitleText).text.toString() }

    private fun status(): PaymentStatusFragment {
        // Waits because the status screen appears only after the payment call returns.
        until { screen() is PaymentStatusFragment }
        return screen() as PaymentStatusFragment
    }

    @Test
    fun aPaidOrderUploadsThePhotoAndSendsTheEmailAndLinkToTelegram() {
        val fragment = pickPhoto()
        assertNotNull(fragment.binding.image.drawable)
        fragment.binding.payButtonGP.performClick()
        // Paying without an email stops at a toast and opens no status screen.
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast())

        fragment.binding.editLayout.setText("buyer@example.com")
        // Without a subscription, both buttons show the full 189,00 price.
        assertEquals(listOf("for 189,00 ₽", "for 189,00 ₽"), subtitles(fragment))
        fragment.binding.payButtonGP.performClick()
        // Store purchases fail by default, since stopHost resets StoreStandIn after every test.
        assertEquals("Payment failed", status().binding.titleText.text.toString())
        status().binding.primaryButton.performClick()
        // The identity check shows that the primary button returns to the very same fragment
        // instance, so the entered email and the photo are kept.
        until { screen() === fragment }

        fragment.binding.payButtonCP.performClick()
        // Card payments also fail by default, and the status screen shows the error code that came
        // back.
        assertEquals("Error code: 5005", status().binding.subtitleText.text.toString())
        // The payment data carries the amount with a dot and two decimals, while the screen shows
        // a comma.
        assertEquals("189.00", CloudpaymentsStandIn.launched.last().paymentData.amount)
        status().binding.primaryButton.performClick()
        until { screen() === fragment }
        // Nothing is uploaded or sent until a payment succeeds.
        assertTrue(server.uploads.isEmpty() && server.messages.isEmpty())

        StoreStandIn.approvePurchasesForTest = true
        fragment.binding.payButtonGP.performClick()
        assertEquals("Payment successful", status().binding.titleText.text.toString())
        assertEquals(1, server.uploads.size)
        // The message holds the email and the link of the one upload, separated by a newline.
        assertEquals(listOf("User: buyer@example.com\n PhotoLink: ${server.uploads[0].link}"), server.messages.map { it.text })
    }

    @Test
    fun aSubscriberSeesAndPaysTheDiscountByCard() {
        server.markPaid(koin<DeviceIdProvider>().getDeviceId(), days = 10)
        val fragment = pickPhoto()
        val discount = "for 99,00 ₽ with your subscription discount"
        // A subscriber sees the lower 99,00 price on both buttons.
        assertEquals(listOf(discount, discount), subtitles(fragment))

        fragment.binding.editLayout.setText("member@example.com")
        CloudpaymentsStandIn.approvePaymentsForTest = true
        fragment.binding.payButtonCP.performClick()
        assertEquals("Payment successful", status().binding.titleText.text.toString())
        // The card is charged the discounted amount.
        assertEquals("99.00", CloudpaymentsStandIn.launched.last().paymentData.amount)
        // single() also checks that the photo was uploaded exactly once.
        assertEquals(listOf("User: member@example.com\n PhotoLink: ${server.uploads.single().link}"), server.messages.map { it.text })
    }
}
