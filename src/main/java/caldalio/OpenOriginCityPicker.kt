package caldalio

/** Event asking the exploration screen to open the city picker for the origin city. */
object OpenOriginCityPicker : CaldaLioEvent()
