/*
 * Parcelable holding a version, an object id and a CommonWalletObject. For versions below 3, the
 * constructor builds the wallet object itself from a single legacy value. writeToParcel writes
 * version, objectId and walletObject as fields 1, 3 and 4, so legacyValue is never written on its
 * own.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.wallet.wobs.CommonWalletObject;

import app.parcel.ParcelCreator;
import safeparcel.SafeParcelable;
import walletobject.CommonWalletObjectWrapper;
import support.TextLinkUtils;

public final class WalletObjectInfo extends SafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<WalletObjectInfo> CREATOR = new ParcelCreator(16);
    public final int version;
    public final CommonWalletObject walletObject;
    public final String objectId;

    /**
     * Example: version 2 with legacyValue set ignores the walletObject argument; version 3 or
     * higher ignores legacyValue and keeps the given walletObject, which may be null.
     */
    public WalletObjectInfo(int version, String legacyValue, String objectId, CommonWalletObject walletObject) {
        this.version = version;
        this.objectId = objectId;
        // versions below 3 carry only a single value, wrapped into a new wallet object
        if (version < 3) {
            // The legacy value is stored on a fresh CommonWalletObject through
            // CommonWalletObjectWrapper, and the object is then read back from the wrapper's
            // value.
            CommonWalletObjectWrapper commonWalletObjectWrapper = new CommonWalletObjectWrapper(new CommonWalletObject());
            ((CommonWalletObject) commonWalletObjectWrapper.value).b = legacyValue;
            this.walletObject = (CommonWalletObject) commonWalletObjectWrapper.value;
            return;
        }
        this.walletObject = walletObject;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int iBeginObjectHeader = TextLinkUtils.beginObjectHeader(parcel, 20293);
        // Field number 2 is not written; the version is written as passed in, even when it is
        // below 3.
        TextLinkUtils.writeInt(parcel, 1, this.version);
        TextLinkUtils.writeString(parcel, 3, this.objectId);
        TextLinkUtils.writeParcelable(parcel, 4, this.walletObject, i);
        TextLinkUtils.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
