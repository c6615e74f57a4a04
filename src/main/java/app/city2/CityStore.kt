package app.city2

/** The city2 holders name the exploration map's store (API, converter and origin-city cache) under their own name. */
typealias CityStore = app.caldalio.FeatureBundle
