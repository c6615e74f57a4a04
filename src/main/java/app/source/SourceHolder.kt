package app.source

import java.io.InputStream

/**
 * Holds a source that is read one value at a time (survey3.ActionFunction reads it through
 * [source]); TrackerConfig passes the holder on as a tracking event's "source" value (kind 26).
 */
class SourceHolder(@JvmField val source: InputStream)
