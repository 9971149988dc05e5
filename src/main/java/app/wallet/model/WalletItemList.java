/*
 * Parcelable wrapper around one list, written with writeStringList as field 1.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;

import app.parcel.ParcelCreator;
import safeparcel.SafeParcelable;
import support.TextLinkUtils;

public final class WalletItemList extends SafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<WalletItemList> CREATOR = new ParcelCreator(5);
    public final ArrayList items;

    /**
     * The list is kept by reference, so later changes to it show up in the next writeToParcel.
     */
    public WalletItemList(ArrayList items) {
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int iBeginObjectHeader = TextLinkUtils.beginObjectHeader(parcel, 20293);
        // A raw ArrayList goes to writeStringList, so the compiler does not check its element
        // type.
        TextLinkUtils.writeStringList(parcel, 1, this.items);
        TextLinkUtils.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
