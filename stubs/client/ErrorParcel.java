package client;

import android.os.Parcel;
import android.os.Parcelable;

import admodel.AdFailure;

/** Stand-in for the ad SDK's error as it crosses a binder. */
public final class ErrorParcel extends AdFailure implements Parcelable {
    public ErrorParcel(int code, String message, String domain) {
        super(code, message, domain);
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
