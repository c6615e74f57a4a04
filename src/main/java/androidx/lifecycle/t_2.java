/*
 * Empty final class whose only trait is implementing CompanionMarker.
 */
package androidx.lifecycle;

import markers.CompanionMarker;

public final class t_2 implements CompanionMarker {
}
