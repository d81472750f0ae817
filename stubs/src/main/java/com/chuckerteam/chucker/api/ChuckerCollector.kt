// Stand-in for Chucker's ChuckerCollector (com.github.chuckerteam.chucker), which no registry here
// serves. It keeps the recorded HTTP transactions in memory for the retention period; it shows no
// notification.
package com.chuckerteam.chucker.api

import android.content.Context

class ChuckerCollector(
    context: Context,
    val showNotification: Boolean = true,
    val retentionPeriod: RetentionManager.Period = RetentionManager.Period.ONE_WEEK,
) {
    class Transaction(val time: Long, val method: String, val url: String, val code: Int, val responseBody: String?)

    private val transactions = mutableListOf<Transaction>()

    @Synchronized
    fun onTransaction(transaction: Transaction) {
        val oldest = transaction.time - retentionPeriod.millis
        transactions.removeAll { it.time < oldest }
        transactions += transaction
    }

    @Synchronized
    fun transactions(): List<Transaction> = transactions.toList()
}
