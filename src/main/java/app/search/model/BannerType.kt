package app.search.model

/**
 * The platform fee banner's variants, by the number the remote config's fee banner flag holds:
 * the price bolded inside the banner's text, or the price set apart under its title.
 */
enum class BannerType(val type: Long) {
    BANNER(1L),
    BANNER_WITH_SEPARATE_PRICE(2L),
}
