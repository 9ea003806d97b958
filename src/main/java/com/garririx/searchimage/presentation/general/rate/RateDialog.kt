/*
 * Shows a full-screen rating dialog over a dimmed, transparent window and reports the outcome to
 * its host, which is the parent fragment or else the activity. Tapping the close image or the
 * not-now text sends its own analytics event, reports a close and dismisses. Setting a rating
 * reports it and dismisses without analytics. Back press or an outside touch reaches onCancel,
 * which reports a close.
 */
package com.garririx.searchimage.presentation.general.rate

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.garririx.searchimage.data.manager.Analytics
import com.garririx.searchimage.databinding.DialogRateBinding
import com.garririx.searchimage.presentation.base.BaseDialog
import org.koin.android.ext.android.inject

class RateDialog : BaseDialog<DialogRateBinding>(DialogRateBinding::inflate) {

    interface OnActionListener {
        fun onRateClicked(rating: Float)
        fun onRateClosed()
    }

    private lateinit var listener: OnActionListener

    /**
     * Injected lazily, so the analytics instance is resolved on its first click handler call.
     */
    private val analytics: Analytics by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host implementing neither interface throws ClassCastException on attach.
        listener = parentFragment as? OnActionListener ?: requireActivity() as OnActionListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                // Both dimensions fill the screen, so the dialog layout itself decides where its
                // content sits.
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                setDimAmount(0.8f) // set the alpha of a dim that appears behind the dialog
                requestFeature(STYLE_NO_TITLE) // remove the title bar

                // Transparent window background behind the root view
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * Runs on back press or a touch outside, not on the dismiss() calls below, so a rating is not
     * taken for a close.
     */
    override fun onCancel(dialog: DialogInterface) {
        // The host is told before the base class handles the cancel.
        listener.onRateClosed()

        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            closeImage.setOnClickListener {
                analytics.sendRatingClickClose()

                listener.onRateClosed()
                // dismiss() does not trigger onCancel, so onRateClosed fires once on this path.
                dismiss()
            }
            // Any rating change, including one set during a drag, reports at once and closes the
            // dialog; the fromUser flag is ignored.
            ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                listener.onRateClicked(rating)
                dismiss()
            }
            notNowText.setOnClickListener {
                analytics.sendRatingClickNotNow()

                listener.onRateClosed()
                dismiss()
            }
        }
    }
}
