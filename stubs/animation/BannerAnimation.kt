// Stand-in for the Usercentrics SDK's banner animations, which no registry serves, under the name the
// sources give them (animation.BannerAnimation): the banner's entrance and exit, and the animator
// that plays them. The stand-in animates nothing: the end action runs at once.
package animation

enum class BannerAnimation { ENTER, EXIT }

class BannerAnimator(@JvmField val enabled: Boolean) {
    fun animate(animation: BannerAnimation, onEnd: () -> Unit) {
        onEnd()
    }
}
