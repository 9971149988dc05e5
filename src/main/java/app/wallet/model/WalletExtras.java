/*
 * Parcelable pair of an int code and a Bundle, written under field numbers 2 and 3.
 */
package app.wallet.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.parcel.ParcelCreator;
import safeparcel.SafeParcelable;
import support.TextLinkUtils;

public final class WalletExtras extends SafeParcelable {

    @RecentlyNonNull
    public static final Parcelable.Creator<WalletExtras> CREATOR = new ParcelCreator(3);

    public final Bundle extras;

    public final int code;

    /**
     * The Bundle argument is kept by reference and may be null; writeToParcel passes it straight
     * to writeBundle.
     */
    public WalletExtras(int code, Bundle extras) {
        new Bundle();
        this.code = code;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // code goes under number 2 and extras under number 3, between the header calls.
        int iBeginObjectHeader = TextLinkUtils.beginObjectHeader(parcel, 20293);
        TextLinkUtils.writeInt(parcel, 2, this.code);
        TextLinkUtils.writeBundle(parcel, 3, this.extras);
        TextLinkUtils.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
