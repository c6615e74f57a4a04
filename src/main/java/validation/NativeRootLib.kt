package validation

/** How a row of shapes is spaced: each shape's size, the gap between shapes and the margin before the first. */
data class NativeRootLib(val itemSize: Int, val spacing: Int, val leftMargin: Int)
