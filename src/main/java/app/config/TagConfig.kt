package app.config

import app.tag.ParcelableTag

/** A component's analytics setting and the client key its events are sent with. */
class TagConfig(val parcelableTag: ParcelableTag?, val clientKey: String)
