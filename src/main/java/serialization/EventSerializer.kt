package serialization

/** Serializes tracking events' payloads for the trackers. */
interface EventSerializer
