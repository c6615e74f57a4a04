package app.ui.micro.answers

/**
 * How the NPS scale and its end descriptions are laid out: in one row, in one column, or in one
 * row with the descriptions spelled out for portrait screens.
 */
enum class Orientation {
    Horizontal,
    Vertical,
    PortraitHorizontal,
}
