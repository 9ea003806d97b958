/*
 * Shows a payment result screen whose title, subtitle, image, buttons, footer and cross-promo
 * banner all come from a Config read from the fragment arguments. newInstance puts the Config in
 * the arguments bundle and stores the click callbacks in fields. onViewCreated later binds the
 * views and routes clicks to those callbacks. The Config is kept in the bundle, while the
 * callbacks live only on this instance.
 */
package com.garririx.searchimage.presentation.general

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.garririx.searchimage.data.manager.Analytics
import com.garririx.searchimage.databinding.FragmentPaymentStatusBinding
import com.garririx.searchimage.presentation.base.BaseFragment
import com.garririx.searchimage.utils.openLink
import org.koin.android.ext.android.inject

class PaymentStatusFragment :
    BaseFragment<FragmentPaymentStatusBinding>(FragmentPaymentStatusBinding::inflate) {

    /**
     * Set only by newInstance and invoked through a safe call, so a click does nothing while it is
     * null.
     */
    private var primaryButtonClicked: (() -> Unit)? = null
    private var secondaryButtonClicked: (() -> Unit)? = null

    private val analytics: Analytics by inject()

    /**
     * Parcelled by hand, so any field added here must be written in writeToParcel and read in
     * createFromParcel at the same position.
     */
    data class Config(
        val title: String,
        val subtitle: String,
        val image: Int,
        val primaryButtonText: String,
        val type: Type = Type.Subscription,
        val secondaryButtonText: String? = null,
        val isSecondaryButtonVisible: Boolean = false,
        val isShowCrossPromo: Boolean = false,
        val footerText: String? = null,
    ) : Parcelable {
        // The write order defines the parcel layout; createFromParcel reads in exactly this
        // sequence, and a mismatch shifts every later value.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(subtitle)
            parcel.writeInt(image)
            parcel.writeString(primaryButtonText)
            // Stored by constant name and restored with valueOf, so renaming a Type constant makes
            // older parcels throw on read.
            parcel.writeString(type.name)
            parcel.writeString(secondaryButtonText)
            // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero
            // value as true.
            parcel.writeInt(if (isSecondaryButtonVisible) 1 else 0)
            parcel.writeInt(if (isShowCrossPromo) 1 else 0)
            parcel.writeString(footerText)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Config> {
            override fun createFromParcel(parcel: Parcel): Config {
                return Config(
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    image = parcel.readInt(),
                    primaryButtonText = parcel.readString()!!,
                    type = Type.valueOf(parcel.readString()!!),
                    secondaryButtonText = parcel.readString(),
                    isSecondaryButtonVisible = parcel.readInt() != 0,
                    isShowCrossPromo = parcel.readInt() != 0,
                    footerText = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Config?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class Type {
        PremiumSearch,
        Subscription,
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Throws if the fragment has no arguments or no Config under CONFIG, so create it through
        // newInstance.
        val config = requireArguments().getParcelable<Config>(CONFIG)!!

        binding.apply {
            image.setImageResource(config.image)

            primaryButton.setOnClickListener { primaryButtonClicked?.invoke() }
            primaryButton.text = config.primaryButtonText

            secondaryButton.isVisible = config.isSecondaryButtonVisible
            secondaryButton.text = config.secondaryButtonText
            secondaryButton.setOnClickListener { secondaryButtonClicked?.invoke() }

            titleText.text = config.title
            subtitleText.text = config.subtitle
            footerText.apply {
                text = config.footerText
                // Hidden only when footerText is null; an empty string still leaves the view
                // visible.
                isVisible = config.footerText != null
            }

            promoView.root.apply {
                isVisible = config.isShowCrossPromo

                // Sends the analytics event that matches the screen type, then opens the store
                // link.
                setOnClickListener {
                    when (config.type) {
                        Type.PremiumSearch -> analytics.sendCrossPromoClickScreenAfterPremiumSearch()
                        Type.Subscription -> analytics.sendCrossPromoClickScreenAfterStartSub()
                    }
                    this@PaymentStatusFragment.openLink(
                        "https://play.google.com/store/apps/details?id=com.foundnumber.app"
                    )
                }
            }
        }
    }

    companion object {
        private const val CONFIG = "config"

        /**
         * The primary callback is required and the secondary defaults to null. Only the config
         * goes into the arguments; the callbacks are plain fields and are not part of the bundle.
         */
        fun newInstance(
            config: Config,
            primaryButtonClicked: () -> Unit,
            secondaryButtonClicked: (() -> Unit)? = null,
        ) = PaymentStatusFragment().apply {
            this.primaryButtonClicked = primaryButtonClicked
            this.secondaryButtonClicked = secondaryButtonClicked

            arguments = bundleOf(
                CONFIG to config
            )
        }
    }
}
