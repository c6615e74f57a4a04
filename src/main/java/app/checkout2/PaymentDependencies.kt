/*
 * Groups a ConsentRunner, held as analytics, with a Serializer in one constructor-supplied holder.
 */
package app.checkout2

import app.consent.flow2.ConsentRunner
import serialization.Serializer

class PaymentDependencies(
    val analytics: ConsentRunner,
    val serializer: Serializer,
)
