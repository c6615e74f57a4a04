/*
 * Interface constant exposing the shared PowerDefaults singleton to any implementer.
 */
package systeminfo;

public interface PowerDefaultsProvider {
    PowerDefaults defaults = PowerDefaults.INSTANCE;
}
