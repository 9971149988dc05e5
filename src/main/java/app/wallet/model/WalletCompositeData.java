/*
 * Parcelable wallet record that implements WalletDataItem. It combines an id, a WalletAddressData,
 * a shipping UserAddress, a WalletErrorInfo, a transaction id, a buyer name and two Bundles.
 * Nested objects are written as parcelables, so each one's own writeToParcel runs inside this
 * object's header.
 */
package app.wallet.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.identity.intents.model.UserAddress;

import app.parcel.ParcelCreator;
import safeparcel.SafeParcelable;
import support.TextLinkUtils;

public final class WalletCompositeData extends SafeParcelable implements WalletDataItem {

    @RecentlyNonNull
    public static final Parcelable.Creator<WalletCompositeData> CREATOR = new ParcelCreator(17);

    public final String buyerName;

    public final String id;

    public final String transactionId;

    public final WalletErrorInfo paymentMethod;

    public final Bundle extraData;

    public final Bundle extras;

    public final WalletAddressData address;

    public final UserAddress shippingAddress;

    /**
     * Argument order matches the field numbers written below, from 1 for id through 8 for
     * extraData; values are stored as given, without null checks.
     */
    public WalletCompositeData(String id, WalletAddressData address, UserAddress shippingAddress, WalletErrorInfo paymentMethod, String transactionId, Bundle extras, String buyerName, Bundle extraData) {
        this.id = id;
        this.address = address;
        this.shippingAddress = shippingAddress;
        this.paymentMethod = paymentMethod;
        this.transactionId = transactionId;
        this.extras = extras;
        this.buyerName = buyerName;
        this.extraData = extraData;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Strings, nested parcelables and Bundles each use their own TextLinkUtils writer. The two
        // Bundles are told apart only by their numbers 6 and 8, so swapping those numbers swaps
        // extras and extraData in the written layout.
        int iBeginObjectHeader = TextLinkUtils.beginObjectHeader(parcel, 20293);
        TextLinkUtils.writeString(parcel, 1, this.id);
        TextLinkUtils.writeParcelable(parcel, 2, this.address, i);
        TextLinkUtils.writeParcelable(parcel, 3, this.shippingAddress, i);
        TextLinkUtils.writeParcelable(parcel, 4, this.paymentMethod, i);
        TextLinkUtils.writeString(parcel, 5, this.transactionId);
        TextLinkUtils.writeBundle(parcel, 6, this.extras);
        TextLinkUtils.writeString(parcel, 7, this.buyerName);
        TextLinkUtils.writeBundle(parcel, 8, this.extraData);
        TextLinkUtils.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
