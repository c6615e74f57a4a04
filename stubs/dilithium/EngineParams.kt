// Stands in for the Dilithium engine of BouncyCastle's post-quantum signatures (under the name the sources
// give it): BouncyCastle serves it, but keeps the engine package-private. A plain stand-in written from the
// project's callers: the engine's eta and its symmetric primitives, as the polynomial code reads them.
package dilithium

/** The parameters a Dilithium polynomial reads: its [eta] (2 or 4) and the engine's [symmetric] primitives. */
class EngineParams(@JvmField val eta: Int, @JvmField val symmetric: Any?)
