/*
 * Abstract base storing the key string each flag subclass passes in.
 */
package app.featureflag;


public abstract class FeatureFlag2 {
    public final String key;

    public FeatureFlag2(String str) {
        this.key = str;
    }
}
