/*
 * Declares a flag type whose single instance, created in the static block at class initialization,
 * passes its key string to FeatureFlag2.
 */
package app.featureflag;

public final class DataDogRemoteConfigs extends FeatureFlag2 {
    public static final DataDogRemoteConfigs DATADOG_REMOTE_CONFIGS;

    public DataDogRemoteConfigs(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DataDogRemoteConfigs);
    }

    @Override
    public final int hashCode() {
        // The constant hash agrees with equals, which accepts any instance of this class
        // regardless of key.
        return -1448778481;
    }

    @Override
    public final String toString() {
        return "DataDogRemoteConfigs";
    }

    static {
        DATADOG_REMOTE_CONFIGS = new DataDogRemoteConfigs("android_datadog_configs");
    }
}
