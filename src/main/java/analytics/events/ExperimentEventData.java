/*
 * Wraps a map of experiment data as a value object: equals and hashCode rest only on the wrapped
 * map, and toString labels it with a fixed schema string. A null map would make both equals and
 * hashCode throw NullPointerException.
 */
package analytics.events;

import java.util.Map;

public final class ExperimentEventData {
    public final Object data;

    public ExperimentEventData(Map map) {
        this.data = map;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExperimentEventData)) {
            return false;
        }
        ExperimentEventData other = (ExperimentEventData) obj;
        return this.data.equals(other.data);
    }

    public int hashCode() {
        return this.data.hashCode() - 713594158;
    }

    public String toString() {
        return "SnowplowEventData(schema=iglu:com.braberio/experiments/jsonschema/1-0-0, data=" + this.data + ")";
    }
}
