package store

/** The store UiHelpers falls back on when none is set up (its fallbackStore). */
interface FallbackStore
