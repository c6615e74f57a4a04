package shimmer

/**
 * The settings of one shimmer effect, as app.shimmer.attrs.TaggedHolder reads them from a layout's
 * attributes and turns them into gradient colours and stops. Defaults are those of an unstyled
 * ShimmerFrameLayout: a translucent white base, an opaque white highlight, a linear left-to-right
 * sweep of one second, repeated forever.
 */
class ShimmerSettings {
    @JvmField val positions = FloatArray(4)
    @JvmField val colors = IntArray(4)
    @JvmField var baseColor = 0x4cffffff
    @JvmField var highlightColor = -1
    @JvmField var direction = 0
    @JvmField var shape = 0
    @JvmField var fixedWidth = 0
    @JvmField var fixedHeight = 0
    @JvmField var widthRatio = 1f
    @JvmField var heightRatio = 1f
    @JvmField var intensity = 0f
    @JvmField var dropoff = 0.5f
    @JvmField var tilt = 20f
    @JvmField var clipToChildren = true
    @JvmField var autoStart = true
    @JvmField var repeatCount = -1
    @JvmField var repeatMode = 1
    @JvmField var animationDuration = 1000L
    @JvmField var repeatDelay = 0L
}
