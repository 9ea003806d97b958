/*
 * Holds the transaction id nested in a refund response's Model field.
 */
package com.garririx.searchimage.domain.entity.network.refund

data class Model(
    val TransactionId: Int
)
