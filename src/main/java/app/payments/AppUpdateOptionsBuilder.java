package app.payments;

/** Builder for {@link AppUpdateOptions} options. */
public final class AppUpdateOptionsBuilder{

    // bit 1: appUpdateType set, bit 2: allowAssetPackDeletion set
    public byte updateFlags;
    public int appUpdateType;

    public AppUpdateOptionsBuilder() {
    }

    /**
     * Builds a {@link AppUpdateOptions} from the builder.
     *
     * @throws IllegalStateException if any required values are not present.
     */
    public final AppUpdateOptions build() {
        // Succeeds only when both bits are set (1 | 2 = 3); any other value falls through and
        // reports which properties are missing.
        if (updateFlags == 3  ) {
            return new AppUpdateOptions(appUpdateType);
        }
        // Each missing name gets a leading space, so with neither bit set the message ends in "
        // appUpdateType allowAssetPackDeletion".
        StringBuilder missing = new StringBuilder();
        if ((updateFlags & 1) == 0) {
            missing.append(" appUpdateType");
        }
        if ((updateFlags & 2) == 0) {
            missing.append(" allowAssetPackDeletion");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
    }

}
