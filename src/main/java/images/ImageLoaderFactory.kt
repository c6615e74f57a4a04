package images

/** The image loader of one screen; [kind] names the screen (1: the home screen). */
class ImageLoaderFactory(val kind: Int) : ImageLoader
