package ps

/**
 * Links a Java class to its read-only and mutable Kotlin counterparts.
 */
data class PlatformMutabilityMapping(
    val javaClass: Os.b_2,
    val kotlinReadOnly: Os.b_2,
    val kotlinMutable: Os.b_2
)
