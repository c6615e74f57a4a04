package app.cities

/** Which of the city lists a state belongs to (CityListState.Primary, Secondary). */
abstract class CityStateBase
