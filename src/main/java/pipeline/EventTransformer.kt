package pipeline

/** Turns each event of a pipeline into the event that goes on. */
interface EventTransformer<T> {
    fun transform(event: T): T
}
