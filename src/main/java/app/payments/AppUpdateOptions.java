/*
 * Value type that carries an app update type, with allowAssetPackDeletion fixed at false.
 * newBuilder sets both required-property bits (1 | 2 = 3) on an AppUpdateOptionsBuilder, so that
 * builder's build() passes. equals compares only appUpdateType, and hashCode folds in 1237,
 * Boolean's hash for false, so equal options hash alike.
 */
package app.payments;

import text.HashUtils;

/**
 * Options describing an application update operation.
 */

public final class AppUpdateOptions {

    public final int appUpdateType;

    public AppUpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public static AppUpdateOptionsBuilder newBuilder(int appUpdateType) {
        AppUpdateOptionsBuilder builder = new AppUpdateOptionsBuilder();
        builder.appUpdateType = appUpdateType;
        builder.updateFlags = (byte) ((byte) (builder.updateFlags | 1) | 2);
        return builder;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof AppUpdateOptions
                && this.appUpdateType == ((AppUpdateOptions)o).appUpdateType;
    }

    public final int hashCode() {
        int h = 1;
        h = h * 1000003 ^ this.appUpdateType;
        // allowAssetPackDeletion is always false
        h = h * 1000003 ^ 1237;
        return h;
    }

    public final String toString() {
        return HashUtils.appendToString(new StringBuilder("AppUpdateOptions{appUpdateType="), this.appUpdateType, ", allowAssetPackDeletion=false}");
    }
}
