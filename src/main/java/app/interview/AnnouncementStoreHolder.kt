package app.interview

import app.announcements.DynamicAnnouncementSource
import app.featureflag.FeatureFlag2

/**
 * Reads one announcement from the remote config through its DynamicAnnouncementSource.
 */
class AnnouncementStoreHolder(val store: DynamicAnnouncementSource) {
    operator fun <T> invoke(key: FeatureFlag2, entity: Class<T>): T? = store(key, entity)
}
