/*
 * Parcelable record of a name, email, token, sort number and UserAddress, written through
 * TextLinkUtils as numbered fields 1 to 5.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.identity.intents.model.UserAddress;

import app.parcel.ParcelCreator;
import safeparcel.SafeParcelable;
import support.TextLinkUtils;

public final class WalletAddressData extends SafeParcelable {

    /**
     * Android rebuilds a Parcelable from a Parcel through its static CREATOR; here that is a
     * ParcelCreator built with its own number.
     */
    @RecentlyNonNull
    public static final Parcelable.Creator<WalletAddressData> CREATOR = new ParcelCreator(9);

    public final String email;

    public final String name;

    public final UserAddress address;

    public final int sort;

    public final String token;

    /**
     * Parameters follow field-number order: name 1, email 2, token 3, sort 4, address 5. None is
     * checked for null.
     */
    public WalletAddressData(String name, String email, String token, int sort, UserAddress address) {
        this.name = name;
        this.email = email;
        this.token = token;
        this.sort = sort;
        this.address = address;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value beginObjectHeader returns goes to finishObjectHeader at the end, so every
        // field write must sit between the two calls. The flags i are passed on to the nested
        // UserAddress.
        int iBeginObjectHeader = TextLinkUtils.beginObjectHeader(parcel, 20293);
        TextLinkUtils.writeString(parcel, 1, this.name);
        TextLinkUtils.writeString(parcel, 2, this.email);
        TextLinkUtils.writeString(parcel, 3, this.token);
        TextLinkUtils.writeInt(parcel, 4, this.sort);
        TextLinkUtils.writeParcelable(parcel, 5, this.address, i);
        TextLinkUtils.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
