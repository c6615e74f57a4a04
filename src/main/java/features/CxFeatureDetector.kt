package features

/** Provided by ticket.display.DependencyFactory (ids 3 and 5, kinds 8 and 9); nothing reads members of it yet. */
class CxFeatureDetector(val kind: Int)
