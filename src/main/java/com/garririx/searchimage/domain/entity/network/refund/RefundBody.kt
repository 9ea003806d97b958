/*
 * Pairs a refund amount with the transaction id it applies to.
 */
package com.garririx.searchimage.domain.entity.network.refund

data class RefundBody(
    val Amount: Int,
    val TransactionId: Int
)
