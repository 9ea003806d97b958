package com.garririx.searchimage.presentation.main.vk.payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.garririx.searchimage.databinding.ItemVkPaymentBinding
import com.garririx.searchimage.domain.entity.vkproduct.VkProductData
import com.garririx.searchimage.utils.FastAdapter

/**
 * The VK request packs; a tapped row goes to the listener, which decides the selection.
 */
class VkPaymentAdapter(
    private val listener: OnActionListener
) : FastAdapter<VkPaymentAdapter.PaymentItem>() {

    interface OnActionListener {
        fun onPaymentItemClicked(data: PaymentItem)
    }

    data class PaymentItem(
        val data: VkProductData,
        val isSelected: Boolean
    )

    override fun getBindingInflater(viewType: Int): (LayoutInflater, ViewGroup, Boolean) -> ViewBinding {
        return ItemVkPaymentBinding::inflate
    }

    override fun onBind(holder: ViewHolder, model: PaymentItem, viewType: Int) {
        with(holder.binding as ItemVkPaymentBinding) {
            // countString and discount are string resource ids.
            titleText.setText(model.data.paymentEnum.countString)
            discountText.setText(model.data.paymentEnum.discount)
            priceText.text = model.data.price
            radioButton.isChecked = model.isSelected
            root.setOnClickListener { listener.onPaymentItemClicked(model) }
        }
    }
}
