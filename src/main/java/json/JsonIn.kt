package json

import features.CxFeatureDetector

/** Provided by ticket.display.DependencyFactory (id 5) over a feature detector of kind 9. */
class JsonIn(val detector: CxFeatureDetector)
