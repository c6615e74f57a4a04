// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources:
// the runnable that tells the event manager's listeners an answer was saved, under the obfuscated name the
// merged sources give it. There are no listeners here.
package B7

class a_2(
    @JvmField val eventManager: Any?,
    @JvmField val responseUuid: String,
    @JvmField val visitorUuid: String?,
    @JvmField val answerDetails: Any?,
) : Runnable {
    override fun run() {}
}
