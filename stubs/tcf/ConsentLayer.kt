// Stand-in for the Usercentrics SDK's banner layer a decision was made on, which no registry serves,
// under the name the sources give it (tcf.ConsentLayer).
package tcf

enum class ConsentLayer { FIRST_LAYER, SECOND_LAYER }
