package exploration

/** What the explore-locations card asks the home screen to do. */
enum class ExplorationAction {
    /** Open the exploration map. */
    MAP_CLICK
}
