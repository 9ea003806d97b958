// Stand-in for the RevenueCat back end and the store behind it (not rebuilt: billing): offerings from the catalogue file of stubs/data; every purchase is refused unless a test approves.
package com.revenuecat.purchases

import java.util.Calendar
import java.util.Date

object StoreStandIn {
    /** Only a test's own call sets this; while false every purchase ends in onError, not cancelled by the user. */
    @Volatile
    var approvePurchasesForTest = false

    private class Entry(val pkg: Package, val months: Int, val entitlement: String?)

    private class Bought(val entry: Entry, val expires: Date?)

    /** The store's configuration: package id | product id | price as shown | months of a subscription (0: one-time) | entitlement (-: none). */
    private val catalogue: List<Entry> by lazy {
        val stream = StoreStandIn::class.java.getResourceAsStream("/standin/revenuecat_catalogue.txt")
            ?: error("standin/revenuecat_catalogue.txt is not on the class path")
        stream.bufferedReader(Charsets.UTF_8).readLines()
            .filter { it.isNotBlank() && !it.startsWith("#") }
            .map { line ->
                val (pkg, product, price, months, entitlement) = line.split("|").map { it.trim() }
                Entry(Package(pkg, StoreProduct(product, Price(price))), months.toInt(), entitlement.takeIf { it != "-" })
            }
    }

    private val bought = mutableListOf<Bought>()

    /** For tests: forget what was bought and refuse purchases again. */
    fun resetForTest() {
        approvePurchasesForTest = false
        synchronized(bought) { bought.clear() }
    }

    internal fun offerings() = Offerings(Offering(catalogue.map { it.pkg }))

    internal fun customerInfo(): CustomerInfo {
        val now = Date()
        val owned = synchronized(bought) { bought.toList() }
        val subscriptions = owned.filter { it.expires != null }
        return CustomerInfo(
            activeSubscriptions = subscriptions.filter { it.expires!!.after(now) }.map { it.entry.pkg.product.id }.toSet(),
            latestExpirationDate = subscriptions.mapNotNull { it.expires }.maxOrNull(),
            entitlements = owned.filter { it.entry.entitlement != null }
                .groupBy { it.entry.entitlement!! }
                .mapValues { (name, list) -> EntitlementInfo(name, list.any { it.expires == null || it.expires.after(now) }) },
        )
    }

    internal fun purchase(
        pkg: Package,
        onError: (PurchasesError, Boolean) -> Unit,
        onSuccess: (StoreTransaction, CustomerInfo) -> Unit,
    ) {
        val entry = catalogue.firstOrNull { it.pkg.identifier == pkg.identifier }
        when {
            entry == null -> onError(PurchasesError(PurchasesErrorCode.ProductNotAvailableForPurchaseError, pkg.identifier), false)
            // While not approved, every purchase fails with PurchaseNotAllowedError, where
            // RevenueCat would open the store's purchase flow.
            !approvePurchasesForTest -> onError(
                PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "stand-in store: no real store, purchase not approved"),
                false,
            )
            else -> {
                val now = Date()
                val expires = if (entry.months > 0) {
                    Calendar.getInstance().apply { time = now; add(Calendar.MONTH, entry.months) }.time
                } else null
                // Purchases live only in this process's memory and are lost with it, unlike a
                // store that keeps them for the account.
                synchronized(bought) { bought.add(Bought(entry, expires)) }
                onSuccess(StoreTransaction(listOf(entry.pkg.product.id), now), customerInfo())
            }
        }
    }
}
