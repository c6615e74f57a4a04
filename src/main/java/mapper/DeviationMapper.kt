/*
 * Copies a network deviation's seconds, class and type into the app's Deviation.
 */
package mapper

import app.delay.Deviation
import de.braberio.network.entity.ride.RemoteDeviation

fun RemoteDeviation.toDeviation(): Deviation = Deviation(seconds, deviationClass, deviationType)
