/*
 * Derives upload intervals from the frequency's base step: 100 ms gives 500 ms and 1000 ms.
 */
package app.upload

import O6.j_2

data class DataUploadConfiguration(
    val frequency: j_2,
    val maxBatchesPerUploadJob: Int
) {
    val baseStepMs = frequency.baseStepMs
    val midIntervalMs = baseStepMs * 5L
    val maxIntervalMs = baseStepMs * 10L
}
