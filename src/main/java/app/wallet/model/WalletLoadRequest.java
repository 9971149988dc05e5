/*
 * Parcelable request built from two lists, a label, a description, a recurring flag and a note. It
 * is written under field numbers 2 and 4 to 8, with 1 and 3 unused.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;

import app.parcel.ParcelCreator;
import safeparcel.SafeParcelable;
import support.TextLinkUtils;

public final class WalletLoadRequest extends SafeParcelable {

    @RecentlyNonNull
    public static final Parcelable.Creator<WalletLoadRequest> CREATOR = new ParcelCreator(13);

    public final boolean isRecurring;

    public final String label;

    /**
     * The only non-final field, so note can still change after construction and before the object
     * is written.
     */
    public String note;

    public final ArrayList lineItems;

    public final String description;

    public final ArrayList items;

    /**
     * Lists are stored by reference; items and lineItems are written with writeList as fields 2
     * and 6.
     */
    public WalletLoadRequest(ArrayList items, String label, String description, ArrayList lineItems, boolean isRecurring, String note) {
        this.items = items;
        this.label = label;
        this.description = description;
        this.lineItems = lineItems;
        this.isRecurring = isRecurring;
        this.note = note;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int iBeginObjectHeader = TextLinkUtils.beginObjectHeader(parcel, 20293);
        // The numbers are not in constructor order for every slot: items is 2, label 4,
        // description 5, lineItems 6, isRecurring 7 and note 8.
        TextLinkUtils.writeList(parcel, 2, this.items);
        TextLinkUtils.writeString(parcel, 4, this.label);
        TextLinkUtils.writeString(parcel, 5, this.description);
        TextLinkUtils.writeList(parcel, 6, this.lineItems);
        TextLinkUtils.writeBoolean(parcel, 7, this.isRecurring);
        TextLinkUtils.writeString(parcel, 8, this.note);
        TextLinkUtils.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
