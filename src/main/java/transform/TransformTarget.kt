package transform

/** What UiHelpers.applyTransform lays a transform onto, at a given width and height. */
interface TransformTarget
