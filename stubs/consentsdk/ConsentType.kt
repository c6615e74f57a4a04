// Stand-in for the Usercentrics SDK's consent type (a decision the user made, or one taken without
// asking), which no registry serves, under the name the sources give it (consentsdk.ConsentType).
package consentsdk

enum class ConsentType { EXPLICIT, IMPLICIT }
