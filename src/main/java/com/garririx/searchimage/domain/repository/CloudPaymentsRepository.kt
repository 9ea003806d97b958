/*
 * Declares one suspending refund call that sends a RefundBody and returns either a RefundResponse
 * or a failure, wrapped in a Result.
 */
package com.garririx.searchimage.domain.repository

import com.garririx.searchimage.domain.entity.network.refund.RefundBody
import com.garririx.searchimage.domain.entity.network.refund.RefundResponse

interface CloudPaymentsRepository {
    suspend fun refund(body: RefundBody): Result<RefundResponse>
}
