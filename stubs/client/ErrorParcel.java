package client;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the ad SDK's error as it crosses a binder. */
public final class ErrorParcel implements Parcelable {
    public final int code;
    public final String message;
    public final String domain;

    public ErrorParcel(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public static final Creator<ErrorParcel> CREATOR = new Creator<ErrorParcel>() {
        @Override
        public ErrorParcel createFromParcel(Parcel in) {
            return new ErrorParcel(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public ErrorParcel[] newArray(int size) {
            return new ErrorParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(message);
        out.writeString(domain);
    }
}
