/*
 * Refund result holding a success flag, nested Model and a Message typed Any.
 */
package com.garririx.searchimage.domain.entity.network.refund

data class RefundResponse(
    val Message: Any,
    val Model: Model,
    val Success: Boolean
)
