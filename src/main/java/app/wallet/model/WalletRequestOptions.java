/*
 * Mutable Parcelable bundle of wallet request settings: three boolean switches, nested
 * WalletTransactionInfo, WalletItemList, WalletExtras and Status2 objects, a list, a client id and
 * a Bundle, plus a final ready flag. Most fields are public and not final, so callers may fill
 * them after construction. writeToParcel writes all eleven values under numbers 1 to 11.
 */
package app.wallet.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;

import app.parcel.ParcelCreator;
import safeparcel.SafeParcelable;
import support.TextLinkUtils;

public final class WalletRequestOptions extends SafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<WalletRequestOptions> CREATOR = new ParcelCreator(18);
    public boolean isDebug;
    public Status2 preferences;
    public WalletExtras flags;
    public Bundle options;
    public WalletItemList settings;
    public final boolean ready;
    public ArrayList items;
    public boolean autoResolve;
    public boolean isAddressSaved;
    public WalletTransactionInfo shippingInfo;
    public String clientId;

    /**
     * The empty constructor sets only ready to true; the other booleans start false and all
     * references start null until assigned.
     */
    public WalletRequestOptions() {
        this.ready = true;
    }

    /**
     * Arguments follow field-number order from autoResolve at 1 to options at 11, and ready is
     * taken as given instead of defaulting to true.
     */
    public WalletRequestOptions(boolean autoResolve, boolean isDebug, WalletTransactionInfo shippingInfo, boolean isAddressSaved, WalletItemList settings, ArrayList items, WalletExtras flags, Status2 preferences, boolean ready, String clientId, Bundle options) {
        this.autoResolve = autoResolve;
        this.isDebug = isDebug;
        this.shippingInfo = shippingInfo;
        this.isAddressSaved = isAddressSaved;
        this.settings = settings;
        this.items = items;
        this.flags = flags;
        this.preferences = preferences;
        this.ready = ready;
        this.clientId = clientId;
        this.options = options;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int iBeginObjectHeader = TextLinkUtils.beginObjectHeader(parcel, 20293);
        TextLinkUtils.writeBoolean(parcel, 1, this.autoResolve);
        TextLinkUtils.writeBoolean(parcel, 2, this.isDebug);
        // Null nested objects are passed to writeParcelable as they are; the flags i go down to
        // each nested writeToParcel.
        TextLinkUtils.writeParcelable(parcel, 3, this.shippingInfo, i);
        TextLinkUtils.writeBoolean(parcel, 4, this.isAddressSaved);
        TextLinkUtils.writeParcelable(parcel, 5, this.settings, i);
        // items is a raw ArrayList written with writeList, so its element types are not checked
        // here.
        TextLinkUtils.writeList(parcel, 6, this.items);
        TextLinkUtils.writeParcelable(parcel, 7, this.flags, i);
        TextLinkUtils.writeParcelable(parcel, 8, this.preferences, i);
        TextLinkUtils.writeBoolean(parcel, 9, this.ready);
        TextLinkUtils.writeString(parcel, 10, this.clientId);
        TextLinkUtils.writeBundle(parcel, 11, this.options);
        TextLinkUtils.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
