/*
 * Carries one item's text, link, layout numbers and optional thumbnail between components as a
 * Parcelable. The no-argument constructor fills defaults. writeToParcel and the Parcel constructor
 * must write and read fields in the same order, and CREATOR uses that constructor to rebuild
 * instances.
 */
package app.share;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.crypto.strings.StringDecoder;

public class ShareItem implements Parcelable {
    public String title, url;
    public int position, columns, offset, rowCount, scale, flags;
    public String subtitle, summary, imageUrl, source, referrer;
    public Bitmap thumbnail;

    /**
     * referrer is left null here. columns, scale, rowCount and flags start at 1, while position
     * and offset start at 0.
     */
    public ShareItem() {
        title       = StringDecoder.decodeString(new byte[] {}, 134);
        position    = 0;
        columns     = 1;
        offset      = 0;
        scale       = 1;
        rowCount    = 1;
        url         = StringDecoder.decodeString(new byte[] {}, 196);
        subtitle    = "";
        summary     = "";
        imageUrl    = null;
        thumbnail   = null;
        source      = null;
        flags       = 1;
    }

    /**
     * Reads must follow writeToParcel's order exactly. A field added in only one place, or at a
     * different position, shifts every later value into the wrong field.
     */
    public ShareItem(Parcel in) {
        title       = in.readString();
        url         = in.readString();
        position    = in.readInt();
        columns     = in.readInt();
        offset      = in.readInt();
        rowCount    = in.readInt();
        scale       = in.readInt();
        subtitle    = in.readString();
        summary     = in.readString();
        imageUrl    = in.readString();
        referrer    = in.readString();
        source      = in.readString();
        // A null thumbnail written by writeParcelable comes back as null here, so receivers must
        // handle a missing image.
        thumbnail   = in.readParcelable(Bitmap.class.getClassLoader());
        flags       = in.readInt();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int flags) { 
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeInt(position);
        parcel.writeInt(columns);
        parcel.writeInt(offset);
        parcel.writeInt(rowCount);
        parcel.writeInt(scale);
        parcel.writeString(subtitle);
        parcel.writeString(summary);
        parcel.writeString(imageUrl);
        parcel.writeString(referrer);
        parcel.writeString(source);
        parcel.writeParcelable(thumbnail, 0);
        // this.flags is needed because the parameter named flags, the Parcelable write flags,
        // shadows the field.
        parcel.writeInt(this.flags);
    }

    public static final Parcelable.Creator<ShareItem> CREATOR
            = new Parcelable.Creator<ShareItem>() {
        @Override
        public ShareItem createFromParcel(Parcel in) {
            return new ShareItem(in);
        }

        @Override
        public ShareItem[] newArray(int size) {
            return new ShareItem[size];
        }
    };
}
