/*
 * Pairs experiment event data with a context list that is always empty. Equality, hash code and
 * text form all derive from the wrapped event data.
 */
package analytics.events;

import kotlin.collections.CollectionsKt;

public final class SnowplowCustomEvent {
    public final ExperimentEventData eventData;

    public SnowplowCustomEvent(ExperimentEventData eventData) {
        this.eventData = eventData;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SnowplowCustomEvent)) {
            return false;
        }
        SnowplowCustomEvent other = (SnowplowCustomEvent) obj;
        // Contexts are always the shared empty list, so equality rests on eventData alone.
        return eventData.equals(other.eventData)
                && CollectionsKt.emptyList().equals(CollectionsKt.emptyList());
    }

    public int hashCode() {
        // Multiplying by 31 and adding 1 folds in the hash of the empty contexts list, which is 1
        // for any empty List; for example, an eventData hash of 10 gives 311.
        return eventData.hashCode() * 31 + 1;
    }

    public String toString() {
        return "SnowplowCustomEvent(eventData=" + eventData + ", contexts=" + CollectionsKt.emptyList() + ")";
    }
}
