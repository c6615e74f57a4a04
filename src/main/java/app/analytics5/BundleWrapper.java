/*
 * Wraps one Bundle as a Parcelable. writeToParcel writes the Bundle as the only field, id 1,
 * inside a record opened by ParcelWriter.beginHeader and closed by finishHeader, and CREATOR
 * handles reading it back.
 */
package app.analytics5;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;
import writer.ParcelWriter;
import parcel.BaseParcelable;

public final class BundleWrapper extends BaseParcelable {

    public static final Parcelable.Creator<BundleWrapper> CREATOR = new ParcelCreator(15);

    public final Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        int iBeginHeader = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeBundle(dest, 1, this.bundle);
        ParcelWriter.finishHeader(dest, iBeginHeader);
    }
}
