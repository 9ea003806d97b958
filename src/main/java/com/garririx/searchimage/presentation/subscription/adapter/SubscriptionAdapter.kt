/*
 * Shows one selectable row per subscription product in a list, through the shared FastAdapter
 * binding flow. Each row is an ItemData whose mutable isChecked flag is kept in step with the
 * row's radio button by a checked-change listener. A tap on the row or on the button flips the
 * button and then passes the same ItemData to onItemClicked. Title, icon and subtitle depend only
 * on whether the product is HALF_YEAR; any other enum value gets the monthly texts and icon.
 */
package com.garririx.searchimage.presentation.subscription.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.garririx.searchimage.R
import com.garririx.searchimage.databinding.ItemSubscriptionBinding
import com.garririx.searchimage.domain.entity.enums.SubscriptionEnum
import com.garririx.searchimage.domain.entity.enums.SubscriptionEnum.HALF_YEAR
import com.garririx.searchimage.domain.entity.subscription.SubscriptionProductData
import com.garririx.searchimage.utils.FastAdapter
import com.garririx.searchimage.utils.format

class SubscriptionAdapter (
    private val context: Context,
    private val onItemClicked: (SubscriptionAdapter.ItemData) -> Unit
): FastAdapter<SubscriptionAdapter.ItemData>() {
    /**
     * Pairs a product with its selection state; isChecked is a var so the radio listener can write
     * into the very object the caller receives.
     */
    data class ItemData(
        val data: SubscriptionProductData,
        var isChecked: Boolean,
    )

    override fun getBindingInflater(viewType: Int): (LayoutInflater, ViewGroup, Boolean) -> ViewBinding {
        return ItemSubscriptionBinding::inflate
    }

    override fun onBind(holder: ViewHolder, model: ItemData, viewType: Int) {
        val binding = holder.binding as ItemSubscriptionBinding

        // Setting the button first fires the checked-change listener, so model.isChecked is
        // already flipped when onItemClicked runs.
        binding.root.setOnClickListener {
            binding.radioButton.isChecked = !model.isChecked
            onItemClicked.invoke(model)
        }

        binding.radioButton.setOnClickListener {
            binding.radioButton.isChecked = !model.isChecked
            onItemClicked.invoke(model)
        }

        // Listeners are reattached on every bind because views are reused, so each one must point
        // at the model now bound.
        binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
            model.isChecked = isChecked
        }

        binding.titleText.setText(getTitle(model.data.enum))
        binding.subtitleText.text = getSubtitle(model.data)
        // Runs after the listener is attached, so restoring the state writes back to the model
        // only when the reused button held a different value.
        binding.radioButton.isChecked = model.isChecked
        binding.appCompatImageView.setImageResource(getImage(model.data.enum))
    }

    @StringRes
    private fun getTitle(productEnum: SubscriptionEnum): Int {
        return when(productEnum){
            HALF_YEAR -> {
                R.string.subscription_six_month_title
            }
            else -> {
                R.string.subscription_month_title
            }
        }
    }

    @DrawableRes
    private fun getImage(productEnum: SubscriptionEnum): Int {
        return when(productEnum){
            HALF_YEAR -> {
                R.drawable.im_fire_40
            }
            else -> {
                R.drawable.im_star_40
            }
        }
    }

    private fun getSubtitle(productData: SubscriptionProductData): String {
        when(productData.enum){
            HALF_YEAR -> {
                val priceValue = productData.price
                // Strip currency symbols and compute the price per day of the half-year period
                val pricePerDay = try {
                    // For example "1 800,00 R" becomes "1800.00", then 1800.0 / 180 = 10.0; a
                    // price like "1.800,00" becomes "1.800.00", fails to parse and falls back to
                    // the raw price.
                    priceValue
                        .replace(Regex("[^0-9,.]"), "")
                        .replace(",", ".")
                        .toDouble().div(180)
                        .format(false, 2, true)
                }catch (_: Exception){
                    priceValue
                }
                // The per-day figure is followed by the price's last character, so the text
                // assumes the currency sign ends the price string.
                return String.format(
                    context.getString(R.string.subscription_six_month_subtitle),
                    priceValue,
                    pricePerDay + " " + priceValue.last()
                )
            }
            else -> {
                return String.format(
                    context.getString(R.string.subscription_month_subtitle),
                    productData.price
                )
            }
        }
    }
}
