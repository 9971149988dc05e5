/*
 * Parcelable pair of an int code and a message, written under field numbers 2 and 3, with number 1
 * unused.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.parcel.ParcelCreator;
import safeparcel.SafeParcelable;
import support.TextLinkUtils;

public final class WalletErrorInfo extends SafeParcelable {

    @RecentlyNonNull
    public static final Parcelable.Creator<WalletErrorInfo> CREATOR = new ParcelCreator(19);

    public final String message;

    public final int code;

    /**
     * The constructor takes code before message, the reverse of the field declaration order.
     */
    public WalletErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field numbers and writer types make up the written layout, so renumbering code or
        // message changes what a reader of this parcel finds.
        int iBeginObjectHeader = TextLinkUtils.beginObjectHeader(parcel, 20293);
        TextLinkUtils.writeInt(parcel, 2, this.code);
        TextLinkUtils.writeString(parcel, 3, this.message);
        TextLinkUtils.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
