/*
 * Parcelable record of 22 values: twelve strings, an int count, a boolean isActive, six
 * ArrayLists, a Range and a WalletSummary. The constructor stores each argument as given, and
 * writeToParcel writes them all inside one object header. The k-th constructor parameter is
 * written under field number k + 1, so the numbers run from 2 for id to 23 for summary and 1 is
 * never used.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;

import app.parcel.ParcelCreator;
import app.parcel.Range;
import app.parcel.WalletSummary;
import safeparcel.SafeParcelable;
import support.TextLinkUtils;

public final class WalletFullData extends SafeParcelable {

    @RecentlyNonNull
    public static final Parcelable.Creator<WalletFullData> CREATOR = new ParcelCreator(14);

    public final String country;

    public final ArrayList notes;

    public final String phone;

    public final Range address;

    public final String title;

    public final WalletSummary summary;

    public final ArrayList extras;

    public final String id;

    public final String postal;

    public final String email;

    public final String currency;

    public final String merchant;

    public final boolean isActive;

    public final ArrayList lines;

    public final String subtitle;

    public final ArrayList options;

    public final ArrayList rules;

    public final int count;

    public final String reference;

    public final ArrayList tags;

    public final String code;

    public final String region;

    /**
     * Worked mapping: id is parameter 1 and field 2, count is parameter 11 and field 12, and
     * summary is parameter 22 and field 23. Adding a parameter in the middle needs the same care
     * in writeToParcel, or the numbers drift apart.
     */
    public WalletFullData(String id, String title, String subtitle, String merchant, String currency, String country, String region, String phone, String email, String postal, int count, ArrayList lines, Range address, ArrayList options, String code, String reference, ArrayList tags, boolean isActive, ArrayList rules, ArrayList notes, ArrayList extras, WalletSummary summary) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.merchant = merchant;
        this.currency = currency;
        this.country = country;
        this.region = region;
        this.phone = phone;
        this.email = email;
        this.postal = postal;
        this.count = count;
        this.lines = lines;
        this.address = address;
        this.options = options;
        this.code = code;
        this.reference = reference;
        this.tags = tags;
        this.isActive = isActive;
        this.rules = rules;
        this.notes = notes;
        this.extras = extras;
        this.summary = summary;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Strings use writeString, count uses writeInt and isActive uses writeBoolean. The six
        // lists use writeTypedList, and Range and WalletSummary are nested through writeParcelable
        // with the flags i.
        int iBeginObjectHeader = TextLinkUtils.beginObjectHeader(parcel, 20293);
        TextLinkUtils.writeString(parcel, 2, this.id);
        TextLinkUtils.writeString(parcel, 3, this.title);
        TextLinkUtils.writeString(parcel, 4, this.subtitle);
        TextLinkUtils.writeString(parcel, 5, this.merchant);
        TextLinkUtils.writeString(parcel, 6, this.currency);
        TextLinkUtils.writeString(parcel, 7, this.country);
        TextLinkUtils.writeString(parcel, 8, this.region);
        TextLinkUtils.writeString(parcel, 9, this.phone);
        TextLinkUtils.writeString(parcel, 10, this.email);
        TextLinkUtils.writeString(parcel, 11, this.postal);
        TextLinkUtils.writeInt(parcel, 12, this.count);
        // lines, options, tags, rules, notes and extras are raw ArrayLists, so the compiler does
        // not check their element types before writeTypedList receives them.
        TextLinkUtils.writeTypedList(parcel, 13, this.lines);
        TextLinkUtils.writeParcelable(parcel, 14, this.address, i);
        TextLinkUtils.writeTypedList(parcel, 15, this.options);
        TextLinkUtils.writeString(parcel, 16, this.code);
        TextLinkUtils.writeString(parcel, 17, this.reference);
        TextLinkUtils.writeTypedList(parcel, 18, this.tags);
        TextLinkUtils.writeBoolean(parcel, 19, this.isActive);
        TextLinkUtils.writeTypedList(parcel, 20, this.rules);
        TextLinkUtils.writeTypedList(parcel, 21, this.notes);
        TextLinkUtils.writeTypedList(parcel, 22, this.extras);
        TextLinkUtils.writeParcelable(parcel, 23, this.summary, i);
        TextLinkUtils.finishObjectHeader(parcel, iBeginObjectHeader);
    }
}
