package app.parcel;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.wobs.CommonWalletObject;
import com.google.android.play.core.review.ReviewInfo;

import app.wallet.model.WalletAddressData;
import app.wallet.model.WalletCompositeData;
import app.wallet.model.WalletErrorInfo;
import app.wallet.model.WalletExtras;
import app.wallet.model.WalletFullData;
import app.wallet.model.WalletItemList;
import app.wallet.model.WalletLoadRequest;
import app.wallet.model.WalletObjectInfo;
import app.wallet.model.WalletPriceStatus;
import app.wallet.model.WalletRequestOptions;
import app.wallet.model.WalletTransactionInfo;
import app.wallet.model.Status2;
import app.wallet.model.Contact;
import app.wallet.model.Price2;
import app.wallet.model.Event;

import util.ParcelUtil;
import holder.ParcelableHolder;
import item.ParcelableItem;
import state.ParcelableState;
import task.ParcelableTask;
import task.ParcelableGroup;
import review.PendingIntentHolder;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                int end = ParcelUtil.validateHeader(parcel);
                long lower = 0L;
                long upper = 0L;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            lower = ParcelUtil.readLong(parcel, header);
                            break;
                        case '\u0003':
                            upper = ParcelUtil.readLong(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new Range(lower, upper);
            }
            case 1: {
                int end = ParcelUtil.validateHeader(parcel);
                String first = null;
                String second = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            first = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0003':
                            second = ParcelUtil.readString(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new Label(first, second);
            }
            case 2: {
                int end = ParcelUtil.validateHeader(parcel);
                String first = null;
                String second = null;
                Range range = null;
                Label label = null;
                Label secondLabel = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            first = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0003':
                            second = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0004':
                            range = (Range) ParcelUtil.readParcelable(parcel, header, Range.CREATOR);
                            break;
                        case '\u0005':
                            label = (Label) ParcelUtil.readParcelable(parcel, header, Label.CREATOR);
                            break;
                        case '\u0006':
                            secondLabel = (Label) ParcelUtil.readParcelable(parcel, header, Label.CREATOR);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new Offer(first, second, range, label, secondLabel);
            }
            case 3: {
                int end = ParcelUtil.validateHeader(parcel);
                int code = 0;
                Bundle extras = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            code = ParcelUtil.readInt(parcel, header);
                            break;
                        case '\u0003':
                            extras = ParcelUtil.readBundle(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new WalletExtras(code, extras);
            }
            case 4: {
                int end = ParcelUtil.validateHeader(parcel);
                String first = null;
                String second = null;
                int number = 0;
                int secondNumber = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            first = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0003':
                            second = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0004':
                            number = ParcelUtil.readInt(parcel, header);
                            break;
                        case '\u0005':
                            secondNumber = ParcelUtil.readInt(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new Price2(first, second, number, secondNumber);
            }
            case 5: {
                int end = ParcelUtil.validateHeader(parcel);
                ArrayList list = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            list = ParcelUtil.readValueList(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new WalletItemList(list);
            }
            case 6: {
                int end = ParcelUtil.validateHeader(parcel);
                int code = 0;
                String first = null;
                String second = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            code = ParcelUtil.readInt(parcel, header);
                            break;
                        case '\u0002':
                            first = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0003':
                            second = ParcelUtil.readString(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new Status2(code, first, second);
            }
            case 7: {
                int end = ParcelUtil.validateHeader(parcel);
                String name = null;
                Bundle bundle = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            name = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0003':
                            bundle = ParcelUtil.readBundle(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new Event(name, bundle);
            }
            case 8: {
                int end = ParcelUtil.validateHeader(parcel);
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                String fifth = null;
                String sixth = null;
                String seventh = null;
                String eighth = null;
                String ninth = null;
                String tenth = null;
                boolean flag = false;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            first = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0003':
                            second = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0004':
                            third = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0005':
                            fourth = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0006':
                            fifth = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0007':
                            sixth = ParcelUtil.readString(parcel, header);
                            break;
                        case '\b':
                            seventh = ParcelUtil.readString(parcel, header);
                            break;
                        case '\t':
                            eighth = ParcelUtil.readString(parcel, header);
                            break;
                        case '\n':
                            ninth = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u000b':
                            flag = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case '\f':
                            tenth = ParcelUtil.readString(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new Contact(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, flag, tenth);
            }
            case 9: {
                int end = ParcelUtil.validateHeader(parcel);
                String first = null;
                String second = null;
                String third = null;
                int number = 0;
                UserAddress address = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            first = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0002':
                            second = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0003':
                            third = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0004':
                            number = ParcelUtil.readInt(parcel, header);
                            break;
                        case '\u0005':
                            address = (UserAddress) ParcelUtil.readParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new WalletAddressData(first, second, third, number, address);
            }
            case 10: {
                int end = ParcelUtil.validateHeader(parcel);
                ArrayList list = null;
                int number = 0;
                boolean firstFlag = true;
                boolean secondFlag = false;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            list = ParcelUtil.readList(parcel, header);
                            break;
                        case '\u0002':
                            firstFlag = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case '\u0003':
                            secondFlag = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case '\u0004':
                            number = ParcelUtil.readInt(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new WalletTransactionInfo(list, firstFlag, secondFlag, number);
            }
            case 11: {
                int end = ParcelUtil.validateHeader(parcel);
                String first = null;
                String second = null;
                Price2 price2 = null;
                String third = null;
                Contact contact = null;
                Contact secondContact = null;
                String[] values = null;
                UserAddress address = null;
                UserAddress secondAddress = null;
                WalletPriceStatus[] statuses = null;
                WalletErrorInfo errorInfo = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            first = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0003':
                            second = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0004':
                            price2 = (Price2) ParcelUtil.readParcelable(parcel, header, Price2.CREATOR);
                            break;
                        case '\u0005':
                            third = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0006':
                            contact = (Contact) ParcelUtil.readParcelable(parcel, header, Contact.CREATOR);
                            break;
                        case '\u0007':
                            secondContact = (Contact) ParcelUtil.readParcelable(parcel, header, Contact.CREATOR);
                            break;
                        case '\b':
                            values = ParcelUtil.readStringArray(parcel, header);
                            break;
                        case '\t':
                            address = (UserAddress) ParcelUtil.readParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case '\n':
                            secondAddress = (UserAddress) ParcelUtil.readParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case '\u000b':
                            statuses = (WalletPriceStatus[]) ParcelUtil.readTypedArray(parcel, header, WalletPriceStatus.CREATOR);
                            break;
                        case '\f':
                            errorInfo = (WalletErrorInfo) ParcelUtil.readParcelable(parcel, header, WalletErrorInfo.CREATOR);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new FullWallet(first, second, price2, third, contact, secondContact, values, address, secondAddress, statuses, errorInfo);
            }
            case 12: {
                int end = ParcelUtil.validateHeader(parcel);
                String first = null;
                int number = 0;
                String second = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            first = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0003':
                            second = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0004':
                            number = ParcelUtil.readInt(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new WalletPriceStatus(first, second, number);
            }
            case 13: {
                int end = ParcelUtil.validateHeader(parcel);
                ArrayList list = null;
                String first = null;
                String second = null;
                ArrayList secondList = null;
                String third = null;
                boolean flag = false;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            list = ParcelUtil.readList(parcel, header);
                            break;
                        case '\u0004':
                            first = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0005':
                            second = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0006':
                            secondList = ParcelUtil.readList(parcel, header);
                            break;
                        case '\u0007':
                            flag = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case '\b':
                            third = ParcelUtil.readString(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new WalletLoadRequest(list, first, second, secondList, flag, third);
            }
            case 14: {
                int end = ParcelUtil.validateHeader(parcel);
                ArrayList<Offer> offers = new ArrayList<>();
                ArrayList<LatLng> locations = new ArrayList<>();
                ArrayList<Badge> badges = new ArrayList<>();
                ArrayList<Label> labels = new ArrayList<>();
                ArrayList<Option> options = new ArrayList<>();
                ArrayList<Label> secondLabels = new ArrayList<>();
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                String fifth = null;
                String sixth = null;
                String seventh = null;
                String eighth = null;
                String ninth = null;
                String tenth = null;
                Range range = null;
                String eleventh = null;
                String twelfth = null;
                Details details = null;
                int number = 0;
                boolean flag = false;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            first = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0003':
                            second = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0004':
                            third = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0005':
                            fourth = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0006':
                            fifth = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0007':
                            sixth = ParcelUtil.readString(parcel, header);
                            break;
                        case '\b':
                            seventh = ParcelUtil.readString(parcel, header);
                            break;
                        case '\t':
                            eighth = ParcelUtil.readString(parcel, header);
                            break;
                        case '\n':
                            ninth = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u000b':
                            tenth = ParcelUtil.readString(parcel, header);
                            break;
                        case '\f':
                            number = ParcelUtil.readInt(parcel, header);
                            break;
                        case '\r':
                            offers = ParcelUtil.readTypedList(parcel, header, Offer.CREATOR);
                            break;
                        case '\u000e':
                            range = (Range) ParcelUtil.readParcelable(parcel, header, Range.CREATOR);
                            break;
                        case '\u000f':
                            locations = ParcelUtil.readTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0010':
                            eleventh = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0011':
                            twelfth = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0012':
                            badges = ParcelUtil.readTypedList(parcel, header, Badge.CREATOR);
                            break;
                        case '\u0013':
                            flag = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case '\u0014':
                            labels = ParcelUtil.readTypedList(parcel, header, Label.CREATOR);
                            break;
                        case '\u0015':
                            options = ParcelUtil.readTypedList(parcel, header, Option.CREATOR);
                            break;
                        case '\u0016':
                            secondLabels = ParcelUtil.readTypedList(parcel, header, Label.CREATOR);
                            break;
                        case '\u0017':
                            details = (Details) ParcelUtil.readParcelable(parcel, header, Details.CREATOR);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new WalletFullData(
                        first, second, third, fourth, fifth,
                        sixth, seventh, eighth, ninth, tenth,
                        number, offers, range, locations, eleventh, twelfth,
                        badges, flag, labels,
                        options, secondLabels, details
                );
            }
            case 15: {
                int end = ParcelUtil.validateHeader(parcel);
                String first = null;
                String second = null;
                String[] values = null;
                String third = null;
                Contact contact = null;
                Contact secondContact = null;
                WalletFullData[] fullData = null;
                WalletObjectInfo[] objects = null;
                UserAddress address = null;
                UserAddress secondAddress = null;
                WalletPriceStatus[] statuses = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            first = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0003':
                            second = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0004':
                            values = ParcelUtil.readStringArray(parcel, header);
                            break;
                        case '\u0005':
                            third = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0006':
                            contact = (Contact) ParcelUtil.readParcelable(parcel, header, Contact.CREATOR);
                            break;
                        case '\u0007':
                            secondContact = (Contact) ParcelUtil.readParcelable(parcel, header, Contact.CREATOR);
                            break;
                        case '\b':
                            fullData = (WalletFullData[]) ParcelUtil.readTypedArray(parcel, header, WalletFullData.CREATOR);
                            break;
                        case '\t':
                            objects = (WalletObjectInfo[]) ParcelUtil.readTypedArray(parcel, header, WalletObjectInfo.CREATOR);
                            break;
                        case '\n':
                            address = (UserAddress) ParcelUtil.readParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case '\u000b':
                            secondAddress = (UserAddress) ParcelUtil.readParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case '\f':
                            statuses = (WalletPriceStatus[]) ParcelUtil.readTypedArray(parcel, header, WalletPriceStatus.CREATOR);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new MaskedWallet(first, second, values, third, contact, secondContact, fullData, objects, address, secondAddress, statuses);
            }
            case 16: {
                int end = ParcelUtil.validateHeader(parcel);
                int number = 0;
                String first = null;
                String second = null;
                CommonWalletObject walletObject = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            number = ParcelUtil.readInt(parcel, header);
                            break;
                        case '\u0002':
                            first = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0003':
                            second = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0004':
                            walletObject = (CommonWalletObject) ParcelUtil.readParcelable(parcel, header, CommonWalletObject.CREATOR);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new WalletObjectInfo(number, first, second, walletObject);
            }
            case 17: {
                int end = ParcelUtil.validateHeader(parcel);
                String first = null;
                WalletAddressData adData = null;
                UserAddress address = null;
                WalletErrorInfo errorInfo = null;
                String second = null;
                Bundle bundle1 = null;
                String third = null;
                Bundle bundle2 = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            first = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0002':
                            adData = (WalletAddressData) ParcelUtil.readParcelable(parcel, header, WalletAddressData.CREATOR);
                            break;
                        case '\u0003':
                            address = (UserAddress) ParcelUtil.readParcelable(parcel, header, UserAddress.CREATOR);
                            break;
                        case '\u0004':
                            errorInfo = (WalletErrorInfo) ParcelUtil.readParcelable(parcel, header, WalletErrorInfo.CREATOR);
                            break;
                        case '\u0005':
                            second = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u0006':
                            bundle1 = ParcelUtil.readBundle(parcel, header);
                            break;
                        case '\u0007':
                            third = ParcelUtil.readString(parcel, header);
                            break;
                        case '\b':
                            bundle2 = ParcelUtil.readBundle(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new WalletCompositeData(first, adData, address, errorInfo, second, bundle1, third, bundle2);
            }
            case 18: {
                int end = ParcelUtil.validateHeader(parcel);
                WalletTransactionInfo transactionInfo = null;
                WalletItemList itemList = null;
                ArrayList list = null;
                WalletExtras extras = null;
                Status2 status = null;
                String text = null;
                Bundle bundle = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = true;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            firstFlag = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case '\u0002':
                            secondFlag = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case '\u0003':
                            transactionInfo = (WalletTransactionInfo) ParcelUtil.readParcelable(parcel, header, WalletTransactionInfo.CREATOR);
                            break;
                        case '\u0004':
                            thirdFlag = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case '\u0005':
                            itemList = (WalletItemList) ParcelUtil.readParcelable(parcel, header, WalletItemList.CREATOR);
                            break;
                        case '\u0006':
                            list = ParcelUtil.readList(parcel, header);
                            break;
                        case '\u0007':
                            extras = (WalletExtras) ParcelUtil.readParcelable(parcel, header, WalletExtras.CREATOR);
                            break;
                        case '\b':
                            status = (Status2) ParcelUtil.readParcelable(parcel, header, Status2.CREATOR);
                            break;
                        case '\t':
                            fourthFlag = ParcelUtil.readBoolean(parcel, header);
                            break;
                        case '\n':
                            text = ParcelUtil.readString(parcel, header);
                            break;
                        case '\u000b':
                            bundle = ParcelUtil.readBundle(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new WalletRequestOptions(
                        firstFlag, secondFlag, transactionInfo, thirdFlag, itemList,
                        list, extras, status, fourthFlag, text, bundle
                );
            }
            case 19: {
                int end = ParcelUtil.validateHeader(parcel);
                int code = 0;
                String text = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            code = ParcelUtil.readInt(parcel, header);
                            break;
                        case '\u0003':
                            text = ParcelUtil.readString(parcel, header);
                            break;
                        default:
                            ParcelUtil.skipField(parcel, header);
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new WalletErrorInfo(code, text);
            }
            case 20:
                return new ParcelableHolder(parcel);
            case 21:
                return new ParcelableItem(parcel);
            case 22: {
                com.google.android.material.datepicker.r_2 first = (com.google.android.material.datepicker.r_2) parcel.readParcelable(com.google.android.material.datepicker.r_2.class.getClassLoader());
                com.google.android.material.datepicker.r_2 second = (com.google.android.material.datepicker.r_2) parcel.readParcelable(com.google.android.material.datepicker.r_2.class.getClassLoader());
                com.google.android.material.datepicker.r_2 third = (com.google.android.material.datepicker.r_2) parcel.readParcelable(com.google.android.material.datepicker.r_2.class.getClassLoader());
                com.google.android.material.datepicker.b_2 rule = (com.google.android.material.datepicker.b_2) parcel.readParcelable(com.google.android.material.datepicker.b_2.class.getClassLoader());
                int number = parcel.readInt();
                return new com.google.android.material.datepicker.c_2(first, second, rule, third, number);
            }
            case 23:
                return new com.google.android.material.datepicker.e_2(parcel.readLong());
            case 24:
                return com.google.android.material.datepicker.r_2.a(parcel.readInt(), parcel.readInt());
            case 25:
                return new ParcelableState(parcel);
            case 26:
                return new ParcelableTask(parcel);
            case 27:
                return new ParcelableGroup(parcel);
            case 28:
                return new com.google.android.material.timepicker.g_2(parcel);
            default: {
                PendingIntent intent = (PendingIntent) parcel.readParcelable(ReviewInfo.class.getClassLoader());
                boolean flag = parcel.readInt() != 0;
                return new PendingIntentHolder(intent, flag);
            }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new Range[size];
            case 1:
                return new Label[size];
            case 2:
                return new Offer[size];
            case 3:
                return new WalletExtras[size];
            case 4:
                return new Price2[size];
            case 5:
                return new WalletItemList[size];
            case 6:
                return new Status2[size];
            case 7:
                return new Event[size];
            case 8:
                return new Contact[size];
            case 9:
                return new WalletAddressData[size];
            case 10:
                return new WalletTransactionInfo[size];
            case 11:
                return new FullWallet[size];
            case 12:
                return new WalletPriceStatus[size];
            case 13:
                return new WalletLoadRequest[size];
            case 14:
                return new WalletFullData[size];
            case 15:
                return new MaskedWallet[size];
            case 16:
                return new WalletObjectInfo[size];
            case 17:
                return new WalletCompositeData[size];
            case 18:
                return new WalletRequestOptions[size];
            case 19:
                return new WalletErrorInfo[size];
            case 20:
                return new ParcelableHolder[size];
            case 21:
                return new ParcelableItem[size];
            case 22:
                return new com.google.android.material.datepicker.c_2[size];
            case 23:
                return new com.google.android.material.datepicker.e_2[size];
            case 24:
                return new com.google.android.material.datepicker.r_2[size];
            case 25:
                return new ParcelableState[size];
            case 26:
                return new ParcelableTask[size];
            case 27:
                return new ParcelableGroup[size];
            case 28:
                return new com.google.android.material.timepicker.g_2[size];
            default:
                return new ReviewInfo[size];
        }
    }
}
