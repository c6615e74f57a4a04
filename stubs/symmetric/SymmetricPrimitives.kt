// Stands in for the symmetric primitives of BouncyCastle's Dilithium engine (under the name the sources give
// them), which BouncyCastle keeps package-private. A plain stand-in written from the project's callers.
package symmetric

/** The engine's symmetric primitives: the SHAKE digest ([shake]) that the polynomials are sampled with. */
class SymmetricPrimitives(@JvmField val shake: Any?)
