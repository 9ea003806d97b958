/*
 * Payment screen effect type; the only case, Next, pairs a success flag with a
 * PaymentStatusFragment config.
 */
package com.garririx.searchimage.presentation.main.premium.payment

import com.garririx.searchimage.presentation.general.PaymentStatusFragment

/**
 * Sealed, so a when-expression over this type needs only a Next branch to be exhaustive.
 */
sealed interface PremiumSearchPaymentEffect {

  data class Next(val isSuccess: Boolean, val config: PaymentStatusFragment.Config): PremiumSearchPaymentEffect
}
