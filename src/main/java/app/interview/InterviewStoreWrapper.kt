package app.interview

import app.announcements.ScreenDependencies

/**
 * Keeps ScreenDependencies in its read-only store property and adds no behaviour.
 */
class InterviewStoreWrapper(val store: ScreenDependencies)
