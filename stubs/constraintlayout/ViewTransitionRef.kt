// Stands in for ConstraintLayout's ViewTransition (served, androidx.constraintlayout 2.1.4) under the
// obfuscated name the merged sources give it: only its shared-value id [u] (getSharedValueID).
package I1

class C_2(@JvmField val u: Int)
