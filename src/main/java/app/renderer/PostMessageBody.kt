package app.renderer

/**
 * A message the web booking page posts to the app (de.braberio.hybrid.ui.entity.PostMessage's
 * types); its "name" field says which one it is.
 */
interface PostMessageBody
