/*
 * Parcelable triple of a merchant id, a value string and an int type, written as fields 2, 3 and
 * 4.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.parcel.ParcelCreator;
import safeparcel.SafeParcelable;
import support.TextLinkUtils;

public final class WalletPriceStatus extends SafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<WalletPriceStatus> CREATOR = new ParcelCreator(12);
    public final String merchantId;
    public final String value;
    public final int type;

    /**
     * type is stored unchecked, so any int is kept in memory; it is only limited when written.
     */
    public WalletPriceStatus(String merchantId, String value, int type) {
        this.merchantId = merchantId;
        this.value = value;
        this.type = type;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int iBeginObjectHeader = TextLinkUtils.beginObjectHeader(parcel, 20293);
        TextLinkUtils.writeString(parcel, 2, this.merchantId);
        TextLinkUtils.writeString(parcel, 3, this.value);
        // Example: a stored type of 5 or -1 goes into the parcel as 0, while type 2 goes in as 2
        // and the field itself never changes.
        int type = this.type;
        // only types 1 to 3 are written as is, anything else as 0
        TextLinkUtils.writeInt(parcel, 4, (type == 1 || type == 2 || type == 3) ? type : 0);
        TextLinkUtils.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
