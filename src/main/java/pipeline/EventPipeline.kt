package pipeline

/** The pipeline whose events an [EventTransformer] sees. */
interface EventPipeline
