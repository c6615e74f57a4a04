package app.images

import de.braberio.network.entity.order.brands.RemoteBrandLogoAndImages

/** The addresses of the images, in order; an image without one is left out. */
fun List<RemoteBrandLogoAndImages>.toUrls(): List<String> = mapNotNull { it.url }
