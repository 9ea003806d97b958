/*
 * Shows a promo layout inside a long-duration Snackbar. The promo binding is inflated once per
 * PromoView and placed into the Snackbar's own layout by show(), so clicks set through
 * setOnClickListener reach the promo content, not the PromoView container.
 */
package com.garririx.searchimage.presentation.views.promo

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.snackbar.Snackbar
import com.garririx.searchimage.databinding.LayoutPromoBinding

class PromoView(context: Context) : LinearLayout(context) {
    private val binding = LayoutPromoBinding.inflate(LayoutInflater.from(context))

    fun show(view: View) {
        // The text is empty and the background transparent, so only the inserted promo layout is
        // visible.
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(Color.TRANSPARENT)
        (snackbar.view as Snackbar.SnackbarLayout).run {
            setPadding(
                getDp(DEFAULT_MARGIN),
                DEFAULT_MARGIN,
                getDp(DEFAULT_MARGIN),
                getDp(54)
            )
            // Index 0 puts the promo before the Snackbar's default children.
            addView(binding.root, 0)
        }
        snackbar.show()
    }

    fun setOnClickListener(onClick: () -> Unit) {
        binding.root.setOnClickListener { onClick() }
    }

    /**
     * Rounds to the nearest pixel, e.g. 54 dp at density 2.0 gives 108.5 and becomes 108.
     */
    private fun getDp(dp: Int): Int =
        (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    companion object {
        private const val DEFAULT_MARGIN = 0
    }
}
