/*
 * Holds one immutable snapshot of an app's measurement settings and device details, and writes it
 * to an Android Parcel as a framed record of numbered fields. The first constructor is the checked
 * path. It passes appId through NullChecks.requireNonEmpty, turns an empty gmpAppId into null, and
 * fixes dataCollectionDelay to 0 and deepLinkUrl to null. The second constructor takes every
 * value, those two included, and stores each one without any check. writeToParcel emits each field
 * under its own id between ParcelWriter.beginHeader and finishHeader, and the static CREATOR
 * rebuilds instances under Android's Parcelable contract.
 */
package app.analytics5;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import creators.ParcelCreator;
import writer.ParcelWriter;
import checks.NullChecks;
import parcel.BaseParcelable;

public final class AppMetadata extends BaseParcelable {

    /**
     * Android's Parcelable contract requires a public static CREATOR to rebuild objects of this
     * type from a Parcel; the integer is handed to ParcelCreator unchanged.
     */
    public static final Parcelable.Creator<AppMetadata> CREATOR = new ParcelCreator(20);

    public final String appId;
    public final String gmpAppId;
    public final String appInstanceId;
    public final long creationTimestamp;
    public final String appVersion;
    public final long lastOpenTimestamp;
    public final long firstOpenTimestamp;
    public final String appInstanceToken;
    public final boolean developerModeEnabled;
    public final boolean analyticsEnabled;
    public final String adWordsClickId;
    public final long dataCollectionDelay;
    public final long lastSessionTimestamp;
    public final int maxEventsPerSession;
    public final boolean collectionEnabled;
    public final boolean measurementEnabled;
    public final String appStoreId;
    /**
     * Boxed so it can be null; writeToParcel leaves out id 21 for null, which keeps an unknown
     * value apart from false in the parcel.
     */
    public final Boolean adStorageConsent;
    public final long eventsTimestamp;
    public final List eventFilters;
    public final String deepLinkUrl;
    public final String osVersion;
    public final String deviceModel;
    public final String deviceBrand;
    public final boolean gaidCollectionEnabled;
    public final long lastRunTime;
    public final int sessionCount;
    public final String locale;
    public final int maxRetries;
    public final long trialExpiration;
    public final String timezone;
    public final String deviceId;

    /**
     * Checked constructor. Its parameter order differs from the second one: creationTimestamp
     * comes fourth here but after analyticsEnabled there. This one also takes no
     * dataCollectionDelay or deepLinkUrl, so an argument list cannot be moved between the two
     * unchanged.
     */
    public AppMetadata(String appId, String gmpAppId, String appInstanceId, long creationTimestamp, String appVersion, long lastOpenTimestamp, long firstOpenTimestamp, String appInstanceToken, boolean developerModeEnabled, boolean analyticsEnabled, String adWordsClickId, long lastSessionTimestamp, int maxEventsPerSession, boolean collectionEnabled, boolean measurementEnabled, String appStoreId, Boolean adStorageConsent, long eventsTimestamp, List eventFilters, String osVersion, String deviceModel, String deviceBrand, boolean gaidCollectionEnabled, long lastRunTime, int sessionCount, String locale, int maxRetries, long trialExpiration, String timezone, String deviceId) {
        NullChecks.requireNonEmpty(appId);
        this.appId = appId;
        // TextUtils.isEmpty is true for both null and "", so either one ends up as null here,
        // while a non-empty string such as "x" is stored as is.
        this.gmpAppId = true == TextUtils.isEmpty(gmpAppId) ? null : gmpAppId;
        this.appInstanceId = appInstanceId;
        this.creationTimestamp = creationTimestamp;
        this.appVersion = appVersion;
        this.lastOpenTimestamp = lastOpenTimestamp;
        this.firstOpenTimestamp = firstOpenTimestamp;
        this.appInstanceToken = appInstanceToken;
        this.developerModeEnabled = developerModeEnabled;
        this.analyticsEnabled = analyticsEnabled;
        this.adWordsClickId = adWordsClickId;
        // No parameter feeds this field in this constructor, so objects built here always carry 0
        // under id 13; likewise deepLinkUrl below is always null.
        this.dataCollectionDelay = 0L;
        this.lastSessionTimestamp = lastSessionTimestamp;
        this.maxEventsPerSession = maxEventsPerSession;
        this.collectionEnabled = collectionEnabled;
        this.measurementEnabled = measurementEnabled;
        this.appStoreId = appStoreId;
        this.adStorageConsent = adStorageConsent;
        this.eventsTimestamp = eventsTimestamp;
        // The list reference itself is stored, not a copy, so later changes the caller makes to
        // that list show through eventFilters.
        this.eventFilters = eventFilters;
        this.deepLinkUrl = null;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.deviceBrand = deviceBrand;
        this.gaidCollectionEnabled = gaidCollectionEnabled;
        this.lastRunTime = lastRunTime;
        this.sessionCount = sessionCount;
        this.locale = locale;
        this.maxRetries = maxRetries;
        this.trialExpiration = trialExpiration;
        this.timezone = timezone;
        this.deviceId = deviceId;
    }

    /**
     * Ids are not in declaration order: creationTimestamp is written as id 11, after the two flags
     * at 9 and 10, and ids 1, 17, 20 and 33 are never written. The ids define the parcel layout,
     * so renumbering one changes the format that any reader sees.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position is passed to finishHeader at the end; every field write has to sit
        // between these two calls.
        int iBeginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.appId);
        ParcelWriter.writeString(parcel, 3, this.gmpAppId);
        ParcelWriter.writeString(parcel, 4, this.appInstanceId);
        ParcelWriter.writeString(parcel, 5, this.appVersion);
        // Fixed-size fields get an explicit header giving their byte size, 8 for each long and 4
        // for each int or boolean, followed directly by the raw value.
        ParcelWriter.writeFieldHeader(parcel, 6, 8);
        parcel.writeLong(this.lastOpenTimestamp);
        ParcelWriter.writeFieldHeader(parcel, 7, 8);
        parcel.writeLong(this.firstOpenTimestamp);
        ParcelWriter.writeString(parcel, 8, this.appInstanceToken);
        ParcelWriter.writeFieldHeader(parcel, 9, 4);
        // Booleans go out as int 1 or 0, so developerModeEnabled set to true writes 1.
        parcel.writeInt(this.developerModeEnabled ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 10, 4);
        parcel.writeInt(this.analyticsEnabled ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 11, 8);
        parcel.writeLong(this.creationTimestamp);
        ParcelWriter.writeString(parcel, 12, this.adWordsClickId);
        ParcelWriter.writeFieldHeader(parcel, 13, 8);
        parcel.writeLong(this.dataCollectionDelay);
        ParcelWriter.writeFieldHeader(parcel, 14, 8);
        parcel.writeLong(this.lastSessionTimestamp);
        ParcelWriter.writeFieldHeader(parcel, 15, 4);
        parcel.writeInt(this.maxEventsPerSession);
        ParcelWriter.writeFieldHeader(parcel, 16, 4);
        parcel.writeInt(this.collectionEnabled ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 18, 4);
        parcel.writeInt(this.measurementEnabled ? 1 : 0);
        ParcelWriter.writeString(parcel, 19, this.appStoreId);
        Boolean bool = this.adStorageConsent;
        // When null, neither a header nor a value is written for id 21; true writes 1 and false
        // writes 0.
        if (bool != null) {
            ParcelWriter.writeFieldHeader(parcel, 21, 4);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
        ParcelWriter.writeFieldHeader(parcel, 22, 8);
        parcel.writeLong(this.eventsTimestamp);
        ParcelWriter.writeList(parcel, 23, this.eventFilters);
        ParcelWriter.writeString(parcel, 24, this.deepLinkUrl);
        ParcelWriter.writeString(parcel, 25, this.osVersion);
        ParcelWriter.writeString(parcel, 26, this.deviceModel);
        ParcelWriter.writeString(parcel, 27, this.deviceBrand);
        ParcelWriter.writeFieldHeader(parcel, 28, 4);
        parcel.writeInt(this.gaidCollectionEnabled ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 29, 8);
        parcel.writeLong(this.lastRunTime);
        ParcelWriter.writeFieldHeader(parcel, 30, 4);
        parcel.writeInt(this.sessionCount);
        ParcelWriter.writeString(parcel, 31, this.locale);
        ParcelWriter.writeFieldHeader(parcel, 32, 4);
        parcel.writeInt(this.maxRetries);
        ParcelWriter.writeFieldHeader(parcel, 34, 8);
        parcel.writeLong(this.trialExpiration);
        ParcelWriter.writeString(parcel, 35, this.timezone);
        ParcelWriter.writeString(parcel, 36, this.deviceId);
        // Closes the record opened by beginHeader, using its saved position; this must follow the
        // last field write.
        ParcelWriter.finishHeader(parcel, iBeginHeader);
    }

    public AppMetadata(String appId, String gmpAppId, String appInstanceId, String appVersion, long lastOpenTimestamp, long firstOpenTimestamp, String appInstanceToken, boolean developerModeEnabled, boolean analyticsEnabled, long creationTimestamp, String adWordsClickId, long dataCollectionDelay, long lastSessionTimestamp, int maxEventsPerSession, boolean collectionEnabled, boolean measurementEnabled, String appStoreId, Boolean adStorageConsent, long eventsTimestamp, ArrayList eventFilters, String deepLinkUrl, String osVersion, String deviceModel, String deviceBrand, boolean gaidCollectionEnabled, long lastRunTime, int sessionCount, String locale, int maxRetries, long trialExpiration, String timezone, String deviceId) {
        this.appId = appId;
        this.gmpAppId = gmpAppId;
        this.appInstanceId = appInstanceId;
        this.creationTimestamp = creationTimestamp;
        this.appVersion = appVersion;
        this.lastOpenTimestamp = lastOpenTimestamp;
        this.firstOpenTimestamp = firstOpenTimestamp;
        this.appInstanceToken = appInstanceToken;
        this.developerModeEnabled = developerModeEnabled;
        this.analyticsEnabled = analyticsEnabled;
        this.adWordsClickId = adWordsClickId;
        this.dataCollectionDelay = dataCollectionDelay;
        this.lastSessionTimestamp = lastSessionTimestamp;
        this.maxEventsPerSession = maxEventsPerSession;
        this.collectionEnabled = collectionEnabled;
        this.measurementEnabled = measurementEnabled;
        this.appStoreId = appStoreId;
        this.adStorageConsent = adStorageConsent;
        this.eventsTimestamp = eventsTimestamp;
        this.eventFilters = eventFilters;
        this.deepLinkUrl = deepLinkUrl;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.deviceBrand = deviceBrand;
        this.gaidCollectionEnabled = gaidCollectionEnabled;
        this.lastRunTime = lastRunTime;
        this.sessionCount = sessionCount;
        this.locale = locale;
        this.maxRetries = maxRetries;
        this.trialExpiration = trialExpiration;
        this.timezone = timezone;
        this.deviceId = deviceId;
    }
}
