package ru.motiday.application.ui.views.buttonpremium

import android.graphics.drawable.Drawable

/**
 * TwoTextButton's attribute values. The colours are colour resource ids, 0 when unset.
 */
data class TwoTextButtonState(
    val title: String?,
    val subtitle: String?,
    val backgroundColor: Int?,
    val backgroundDrawable: Drawable?,
    val titleTextColor: Int,
    val subtitleTextColor: Int
)
