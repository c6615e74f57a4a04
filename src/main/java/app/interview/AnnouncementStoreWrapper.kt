package app.interview

import app.announcements.DynamicAnnouncementSource

/**
 * Keeps a DynamicAnnouncementSource in its read-only store property and adds nothing else.
 */
class AnnouncementStoreWrapper(val store: DynamicAnnouncementSource)
