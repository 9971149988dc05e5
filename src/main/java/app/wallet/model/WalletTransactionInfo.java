/*
 * Parcelable record of a list of payment methods, two flags and an int status, written as fields 1
 * to 4.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;

import app.parcel.ParcelCreator;
import safeparcel.SafeParcelable;
import support.TextLinkUtils;

public final class WalletTransactionInfo extends SafeParcelable {

    @RecentlyNonNull
    public static final Parcelable.Creator<WalletTransactionInfo> CREATOR = new ParcelCreator(10);

    public final ArrayList paymentMethods;

    public final boolean isTest;

    public final boolean isEligible;

    public final int status;

    /**
     * Parameter order matches the write order: paymentMethods 1, isEligible 2, isTest 3, status 4.
     * Swapping the two boolean arguments would go unnoticed by the compiler.
     */
    public WalletTransactionInfo(ArrayList paymentMethods, boolean isEligible, boolean isTest, int status) {
        this.paymentMethods = paymentMethods;
        this.isEligible = isEligible;
        this.isTest = isTest;
        this.status = status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int iBeginObjectHeader = TextLinkUtils.beginObjectHeader(parcel, 20293);
        // paymentMethods goes through writeList by reference, so the list contents at write time
        // are what gets parceled.
        TextLinkUtils.writeList(parcel, 1, this.paymentMethods);
        TextLinkUtils.writeBoolean(parcel, 2, this.isEligible);
        TextLinkUtils.writeBoolean(parcel, 3, this.isTest);
        TextLinkUtils.writeInt(parcel, 4, this.status);
        TextLinkUtils.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
