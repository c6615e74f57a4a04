package app.notification2

/** A drawing handle of [owner]; kind 12 is a draw scope's context, which draws through the owner's canvas. */
class DrawHandle(@JvmField val kind: Int, @JvmField val owner: Any?)
