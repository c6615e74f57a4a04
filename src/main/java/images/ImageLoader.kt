package images

/** Loads the images a screen shows (the home screen's header and cards). */
interface ImageLoader
