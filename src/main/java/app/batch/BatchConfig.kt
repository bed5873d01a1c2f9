package app.batch

import java.util.concurrent.TimeUnit

/**
 * Batching is off by default; when on, queries are grouped per interval up to maxBatchSize.
 */
data class BatchConfig(
    val batchingEnabled: Boolean = false,
    val batchIntervalMs: Long = TimeUnit.MILLISECONDS.toMillis(10), // 10ms batching window
    val maxBatchSize: Int = 10 // Maximum queries per batch
)
