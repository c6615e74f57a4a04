package app.presets

/** Provided by ticket.display.DependencyFactory (id 28); nothing reads members of it yet. */
class RebookingFeatureConfigFactory
