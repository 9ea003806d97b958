/*
 * Implements the refund call of the cloud payments repository; it returns a failed Result holding
 * a plain Exception, without calling the injected API or reading the body.
 */
package com.garririx.searchimage.data.repository

import com.garririx.searchimage.data.network.CloudPaymentsApi
import com.garririx.searchimage.domain.entity.network.refund.RefundBody
import com.garririx.searchimage.domain.entity.network.refund.RefundResponse
import com.garririx.searchimage.domain.repository.CloudPaymentsRepository

class CloudPaymentsRepositoryImpl(private val api: CloudPaymentsApi) : CloudPaymentsRepository {
    override suspend fun refund(body: RefundBody): Result<RefundResponse> {
        return Result.failure(Exception())
    }
}
