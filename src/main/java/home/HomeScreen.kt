package home

/**
 * The app's home screen (the launcher activity with the bottom navigation tabs); the injector map keys its
 * members injector by this type.
 */
interface HomeScreen
