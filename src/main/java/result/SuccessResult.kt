/*
 * Successful task outcome wrapping a Satispay response, printed as Success(...).
 */
package result

import de.braberio.network.entity.payment.satispay.SatispayResponse
import task.TaskCompletion

data class SuccessResult(val response: SatispayResponse) : TaskCompletion() {
    override fun toString(): String = "Success(response=$response)"
}
