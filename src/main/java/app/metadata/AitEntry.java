/*
 * Holds one immutable application entry decoded from an application information table: its control
 * code and the assembled URL. It can be parcelled through a shared creator and has a readable
 * string form.
 */
package app.metadata;

import creators.MetadataCreator;

import components.ComponentFactory;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.Metadata;

public final class AitEntry implements Metadata.Entry {
    public static final Parcelable.Creator<AitEntry> CREATOR = new MetadataCreator(16);
    public final int controlCode;
    public final String url;

    /**
     * Any control code and URL, null included, are stored as given without checks.
     */
    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Ait(controlCode=");
        builder.append(this.controlCode);
        builder.append(",url=");
        return ComponentFactory.concat(builder, this.url, ")");
    }

    /**
     * The url is written before the controlCode, so whatever reads this parcel must take a string
     * first and then an int.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
