package parcel.creator;

import service.AccountRequest;
import service.BundleHolder;
import service.CallbackResult;
import service.ClientConfig;
import service.FlagHolder;
import service.GetServiceRequest;
import service.ListResponse;
import service.NamedValue;
import service.TimedRequest;

import android.accounts.Account;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

import blob.ParcelBlob;

import data.IntentHolder;
import data.RawData;
import data.RawDataSecond;
import data.RawDataThird;
import data.RemoteViewsHolder;

import location.ConnectionRecord;
import location.DataHolder;
import location.FavoriteAnimationEndListener;
import location.FeatureRegistry;
import location.LayoutListener;
import location.ScopeRegistry;
import location.StatusResponse;

import parcel.ParcelUtil;

import status.IntervalRecord;
import status.StatusAndFlags;
import status.ToggleSet;

import ui.PopupContentView;

import common.ConfigRecord;
import common.Feature;
import common.RequestRecord;
import common.ResolutionInfo;
import common.TokenRecord;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    public static void writeServiceRequest(GetServiceRequest getServiceRequest, Parcel parcel, int flags) {
        int headerStart = PopupContentView.beginObjectHeader(parcel, 20293);
        int version = getServiceRequest.version;
        PopupContentView.writeInt(parcel, 1, version);
        PopupContentView.writeInt(parcel, 2, getServiceRequest.serviceId);
        PopupContentView.writeInt(parcel, 3, getServiceRequest.clientVersion);
        PopupContentView.writeString(parcel, 4, getServiceRequest.packageName);
        PopupContentView.writeBinder(parcel, 5, getServiceRequest.binder);
        PopupContentView.writeTypedArray(parcel, 6, getServiceRequest.scopes, flags);
        PopupContentView.writeBundle(parcel, 7, getServiceRequest.extras);
        PopupContentView.writeParcelable(parcel, 8, getServiceRequest.account, flags);
        PopupContentView.writeTypedArray(parcel, 10, getServiceRequest.defaultFeatures, flags);
        PopupContentView.writeTypedArray(parcel, 11, getServiceRequest.apiFeatures, flags);
        PopupContentView.writeBoolean(parcel, 12, getServiceRequest.firstFlag);
        PopupContentView.writeInt(parcel, 13, getServiceRequest.requestId);
        PopupContentView.writeBoolean(parcel, 14, getServiceRequest.secondFlag);
        PopupContentView.writeString(parcel, 15, getServiceRequest.tag);
        PopupContentView.finishObjectHeader(parcel, headerStart);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int kind = this.kind;
        long longValue = -1L;
        String[] strings = null;
        Bundle bundle = null;
        Account account = null;
        ArrayList list = null;
        Status status = null;
        PendingIntent intent = null;
        byte[] bytes = null;
        String string = null;
        int value = 0;
        // The kind picks which Parcelable type is read; kind 0 is handled after the switch.
        switch (kind) {
            default: {
                int end = ParcelUtil.readObjectEnd(parcel);
                long firstTime = -1L;
                long secondTime = -1L;
                int firstValue = 1;
                int secondValue = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                if (c != '\u0004') {
                                    ParcelUtil.skipField(parcel, header);
                                    continue;
                                }
                                secondTime = ParcelUtil.readLong(parcel, header);
                                continue;
                            }
                            firstTime = ParcelUtil.readLong(parcel, header);
                            continue;
                        }
                        secondValue = ParcelUtil.readInt(parcel, header);
                        continue;
                    }
                    firstValue = ParcelUtil.readInt(parcel, header);
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new IntervalRecord(firstValue, secondValue, firstTime, secondTime);
            }
            case 28: {
                int end = ParcelUtil.readObjectEnd(parcel);
                boolean first = false;
                boolean second = false;
                boolean third = false;
                boolean fourth = false;
                boolean fifth = false;
                boolean sixth = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            first = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\u0002': {
                            second = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\u0003': {
                            third = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\u0004': {
                            fourth = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\u0005': {
                            fifth = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\u0006': {
                            sixth = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        default: {
                            ParcelUtil.skipField(parcel, header);
                        }
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new ToggleSet(first, second, third, fourth, fifth, sixth);
            }
            case 27: {
                int end = ParcelUtil.readObjectEnd(parcel);
                ToggleSet toggleSet = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            ParcelUtil.skipField(parcel, header);
                            continue;
                        }
                        toggleSet = (ToggleSet)ParcelUtil.readParcelable(parcel, header, ToggleSet.CREATOR);
                        continue;
                    }
                    status = (Status)ParcelUtil.readParcelable(parcel, header, Status.CREATOR);
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new StatusAndFlags(status, toggleSet);
            }
            case 26: {
                int end = ParcelUtil.readObjectEnd(parcel);
                int[] ids = null;
                RemoteViews views = null;
                byte[] payload = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            strings = ParcelUtil.readStringArray(parcel, header);
                            continue;
                        }
                        case '\u0002': {
                            ids = ParcelUtil.readIntArray(parcel, header);
                            continue;
                        }
                        case '\u0003': {
                            views = (RemoteViews)ParcelUtil.readParcelable(parcel, header, RemoteViews.CREATOR);
                            continue;
                        }
                        case '\u0004': {
                            payload = ParcelUtil.readByteArray(parcel, header);
                            continue;
                        }
                        default: {
                            ParcelUtil.skipField(parcel, header);
                        }
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new RemoteViewsHolder(strings, ids, views, payload);
            }
            case 25: {
                int end = ParcelUtil.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char)header != '\u0001') {
                        ParcelUtil.skipField(parcel, header);
                        continue;
                    }
                    intent = (PendingIntent)ParcelUtil.readParcelable(parcel, header, PendingIntent.CREATOR);
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new IntentHolder(intent);
            }
            case 24: {
                int end = ParcelUtil.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char)header != '\u0001') {
                        ParcelUtil.skipField(parcel, header);
                        continue;
                    }
                    bytes = ParcelUtil.readByteArray(parcel, header);
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new RawDataThird(bytes);
            }
            case 23: {
                int end = ParcelUtil.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char)header != '\u0002') {
                        ParcelUtil.skipField(parcel, header);
                        continue;
                    }
                    bytes = ParcelUtil.readByteArray(parcel, header);
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new RawDataSecond(bytes);
            }
            case 22: {
                int end = ParcelUtil.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char)header != '\u0002') {
                        ParcelUtil.skipField(parcel, header);
                        continue;
                    }
                    bytes = ParcelUtil.readByteArray(parcel, header);
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new RawData(bytes);
            }
            case 21: {
                return new ParcelBlob(parcel);
            }
            case 20: {
                int end = ParcelUtil.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char)header != '\u0001') {
                        ParcelUtil.skipField(parcel, header);
                        continue;
                    }
                    status = (Status)ParcelUtil.readParcelable(parcel, header, Status.CREATOR);
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new StatusResponse(status);
            }
            case 19: {
                int end = ParcelUtil.readObjectEnd(parcel);
                Object defaultValue = ScopeRegistry.DEFAULT_VALUE;
                List features = FeatureRegistry.DEFAULT_LIST;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                DataHolder nested = null;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            firstInt = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        case '\u0002': {
                            secondInt = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        case '\u0003': {
                            firstText = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u0004': {
                            secondText = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u0005': {
                            thirdInt = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        case '\u0006': {
                            thirdText = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u0007': {
                            nested = (DataHolder)ParcelUtil.readParcelable(parcel, header, DataHolder.CREATOR);
                            break;
                        }
                        case '\b': {
                            features = ParcelUtil.readTypedList(parcel, header, Feature.CREATOR);
                            break;
                        }
                        default: {
                            ParcelUtil.skipField(parcel, header);
                        }
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new DataHolder(firstInt, secondInt, firstText, secondText, thirdText, thirdInt, features, nested);
            }
            case 18: {
                int end = ParcelUtil.readObjectEnd(parcel);
                LayoutListener listener = null;
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                PendingIntent pendingIntent = null;
                IBinder thirdBinder = null;
                String text = null;
                int number = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            number = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        case '\u0002': {
                            listener = (LayoutListener)ParcelUtil.readParcelable(parcel, header, LayoutListener.CREATOR);
                            break;
                        }
                        case '\u0003': {
                            firstBinder = ParcelUtil.readBinder(parcel, header);
                            break;
                        }
                        case '\u0004': {
                            pendingIntent = (PendingIntent)ParcelUtil.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case '\u0005': {
                            secondBinder = ParcelUtil.readBinder(parcel, header);
                            break;
                        }
                        case '\u0006': {
                            thirdBinder = ParcelUtil.readBinder(parcel, header);
                            break;
                        }
                        case '\b': {
                            text = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        default: {
                            ParcelUtil.skipField(parcel, header);
                        }
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new ConnectionRecord(number, listener, firstBinder, secondBinder, pendingIntent, thirdBinder, text);
            }
            case 17: {
                int end = ParcelUtil.readObjectEnd(parcel);
                long limit = Long.MAX_VALUE;
                LocationRequest request = null;
                ArrayList values = null;
                String firstText = null;
                String secondText = null;
                boolean bl = false;
                boolean bl2 = false;
                boolean bl3 = false;
                boolean bl4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            request = (LocationRequest)ParcelUtil.readParcelable(parcel, header, LocationRequest.CREATOR);
                            break;
                        }
                        case '\u0005': {
                            values = ParcelUtil.readTypedList(parcel, header, NamedValue.CREATOR);
                            break;
                        }
                        case '\b': {
                            bl = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\t': {
                            bl2 = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\n': {
                            firstText = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u000b': {
                            bl3 = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\f': {
                            bl4 = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\r': {
                            secondText = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u000e': {
                            limit = ParcelUtil.readLong(parcel, header);
                            break;
                        }
                        default: {
                            ParcelUtil.skipField(parcel, header);
                        }
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new LayoutListener(request, values, bl, bl2, firstText, bl3, bl4, secondText, limit);
            }
            case 16: {
                int end = ParcelUtil.readObjectEnd(parcel);
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                PendingIntent pendingIntent = null;
                String firstText = null;
                String secondText = null;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            number = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        case '\u0002': {
                            firstBinder = ParcelUtil.readBinder(parcel, header);
                            break;
                        }
                        case '\u0003': {
                            secondBinder = ParcelUtil.readBinder(parcel, header);
                            break;
                        }
                        case '\u0004': {
                            pendingIntent = (PendingIntent)ParcelUtil.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        }
                        case '\u0005': {
                            firstText = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u0006': {
                            secondText = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        default: {
                            ParcelUtil.skipField(parcel, header);
                        }
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new FavoriteAnimationEndListener(number, firstBinder, secondBinder, pendingIntent, firstText, secondText);
            }
            case 15: {
                int end = ParcelUtil.readObjectEnd(parcel);
                String text2 = null;
                String text3 = null;
                String text4 = null;
                String text5 = null;
                String text6 = null;
                String text7 = null;
                String text8 = null;
                String text9 = null;
                String text10 = null;
                String text11 = null;
                String text12 = null;
                String text13 = null;
                String text15 = null;
                String text16 = null;
                boolean bl = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0002': {
                            text2 = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u0003': {
                            text3 = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u0004': {
                            text4 = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u0005': {
                            text5 = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u0006': {
                            text6 = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u0007': {
                            text7 = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\b': {
                            text8 = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\t': {
                            text9 = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\n': {
                            text10 = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u000b': {
                            text11 = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\f': {
                            text12 = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\r': {
                            text13 = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u000e': {
                            bl = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\u000f': {
                            text15 = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u0010': {
                            text16 = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        default: {
                            ParcelUtil.skipField(parcel, header);
                        }
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new UserAddress(text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12, text13, bl, text15, text16);
            }
            case 14: {
                int end = ParcelUtil.readObjectEnd(parcel);
                IBinder binder = null;
                boolean bl = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            string = ParcelUtil.readString(parcel, header);
                            continue;
                        }
                        case '\u0002': {
                            binder = ParcelUtil.readBinder(parcel, header);
                            continue;
                        }
                        case '\u0003': {
                            value = ParcelUtil.readBoolean(parcel, header) ? 1 : 0;
                            continue;
                        }
                        case '\u0004': {
                            bl = ParcelUtil.readBoolean(parcel, header);
                            continue;
                        }
                        default: {
                            ParcelUtil.skipField(parcel, header);
                        }
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new TokenRecord(string, binder, value != 0, bl);
            }
            case 13: {
                int end = ParcelUtil.readObjectEnd(parcel);
                int number = 0;
                boolean bl = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            bl = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\u0002': {
                            string = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u0003': {
                            value = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        case '\u0004': {
                            number = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        default: {
                            ParcelUtil.skipField(parcel, header);
                        }
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new RequestRecord(value, number, string, bl);
            }
            case 12: {
                int end = ParcelUtil.readObjectEnd(parcel);
                String text = null;
                IBinder binder = null;
                boolean first = false;
                boolean second = false;
                boolean third = false;
                boolean fourth = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            text = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u0002': {
                            first = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\u0003': {
                            second = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\u0004': {
                            binder = ParcelUtil.readBinder(parcel, header);
                            break;
                        }
                        case '\u0005': {
                            third = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\u0006': {
                            fourth = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        default: {
                            ParcelUtil.skipField(parcel, header);
                        }
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new ConfigRecord(text, first, second, binder, third, fourth);
            }
            case 11: {
                int end = ParcelUtil.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                ParcelUtil.skipField(parcel, header);
                                continue;
                            }
                            longValue = ParcelUtil.readLong(parcel, header);
                            continue;
                        }
                        value = ParcelUtil.readInt(parcel, header);
                        continue;
                    }
                    string = ParcelUtil.readString(parcel, header);
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new Feature(value, longValue, string);
            }
            case 10: {
                int end = ParcelUtil.readObjectEnd(parcel);
                String text = null;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                if (c != '\u0004') {
                                    ParcelUtil.skipField(parcel, header);
                                    continue;
                                }
                                text = ParcelUtil.readString(parcel, header);
                                continue;
                            }
                            intent = (PendingIntent)ParcelUtil.readParcelable(parcel, header, PendingIntent.CREATOR);
                            continue;
                        }
                        number = ParcelUtil.readInt(parcel, header);
                        continue;
                    }
                    value = ParcelUtil.readInt(parcel, header);
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new ResolutionInfo(value, number, intent, text);
            }
            case 9: {
                int end = ParcelUtil.readObjectEnd(parcel);
                Scope[] scopes = GetServiceRequest.DEFAULT_SCOPES;
                Bundle extras = new Bundle();
                Feature[] defaultFeatures = GetServiceRequest.DEFAULT_FEATURES;
                Feature[] apiFeatures = defaultFeatures;
                String packageName = null;
                IBinder binder = null;
                Account requestAccount = null;
                String tag = null;
                int version = 0;
                int serviceId = 0;
                int clientVersion = 0;
                boolean bl = false;
                int requestId = 0;
                boolean bl6 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            version = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        case '\u0002': {
                            serviceId = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        case '\u0003': {
                            clientVersion = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        case '\u0004': {
                            packageName = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u0005': {
                            binder = ParcelUtil.readBinder(parcel, header);
                            break;
                        }
                        case '\u0006': {
                            scopes = (Scope[])ParcelUtil.readTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        }
                        case '\u0007': {
                            extras = ParcelUtil.readBundle(parcel, header);
                            break;
                        }
                        case '\b': {
                            requestAccount = (Account)ParcelUtil.readParcelable(parcel, header, Account.CREATOR);
                            break;
                        }
                        case '\n': {
                            defaultFeatures = (Feature[])ParcelUtil.readTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        }
                        case '\u000b': {
                            apiFeatures = (Feature[])ParcelUtil.readTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        }
                        case '\f': {
                            bl = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\r': {
                            requestId = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        case '\u000e': {
                            bl6 = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\u000f': {
                            tag = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        default: {
                            ParcelUtil.skipField(parcel, header);
                        }
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new GetServiceRequest(version, serviceId, clientVersion, packageName, binder, scopes, extras, requestAccount, defaultFeatures, apiFeatures, bl, requestId, bl6, tag);
            }
            case 8: {
                int end = ParcelUtil.readObjectEnd(parcel);
                FlagHolder flagHolder = null;
                int[] firstArray = null;
                int[] secondArray = null;
                boolean bl = false;
                boolean bl7 = false;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            flagHolder = (FlagHolder)ParcelUtil.readParcelable(parcel, header, FlagHolder.CREATOR);
                            break;
                        }
                        case '\u0002': {
                            bl = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\u0003': {
                            bl7 = ParcelUtil.readBoolean(parcel, header);
                            break;
                        }
                        case '\u0004': {
                            firstArray = ParcelUtil.readIntArray(parcel, header);
                            break;
                        }
                        case '\u0005': {
                            number = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        case '\u0006': {
                            secondArray = ParcelUtil.readIntArray(parcel, header);
                            break;
                        }
                        default: {
                            ParcelUtil.skipField(parcel, header);
                        }
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new ClientConfig(flagHolder, bl, bl7, firstArray, number, secondArray);
            }
            case 7: {
                int end = ParcelUtil.readObjectEnd(parcel);
                Feature[] features = null;
                ClientConfig clientConfig = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c == '\u0002') {
                            features = (Feature[])ParcelUtil.readTypedArray(parcel, header, Feature.CREATOR);
                            continue;
                        }
                        if (c == '\u0003') {
                            value = ParcelUtil.readInt(parcel, header);
                            continue;
                        }
                        if (c != '\u0004') {
                            ParcelUtil.skipField(parcel, header);
                            continue;
                        }
                        clientConfig = (ClientConfig)ParcelUtil.readParcelable(parcel, header, ClientConfig.CREATOR);
                        continue;
                    }
                    bundle = ParcelUtil.readBundle(parcel, header);
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new BundleHolder(bundle, features, value, clientConfig);
            }
            case 6: {
                int end = ParcelUtil.readObjectEnd(parcel);
                int first = 0;
                int second = 0;
                int third = 0;
                boolean bl = false;
                boolean bl9 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                if (c != '\u0004') {
                                    if (c != '\u0005') {
                                        ParcelUtil.skipField(parcel, header);
                                        continue;
                                    }
                                    third = ParcelUtil.readInt(parcel, header);
                                    continue;
                                }
                                second = ParcelUtil.readInt(parcel, header);
                                continue;
                            }
                            bl9 = ParcelUtil.readBoolean(parcel, header);
                            continue;
                        }
                        bl = ParcelUtil.readBoolean(parcel, header);
                        continue;
                    }
                    first = ParcelUtil.readInt(parcel, header);
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new FlagHolder(first, second, third, bl, bl9);
            }
            case 5: {
                int end = ParcelUtil.readObjectEnd(parcel);
                IBinder binder = null;
                ResolutionInfo resolutionInfo = null;
                int number = 0;
                boolean bl = false;
                boolean bl10 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                if (c != '\u0004') {
                                    if (c != '\u0005') {
                                        ParcelUtil.skipField(parcel, header);
                                        continue;
                                    }
                                    bl10 = ParcelUtil.readBoolean(parcel, header);
                                    continue;
                                }
                                bl = ParcelUtil.readBoolean(parcel, header);
                                continue;
                            }
                            resolutionInfo = (ResolutionInfo)ParcelUtil.readParcelable(parcel, header, ResolutionInfo.CREATOR);
                            continue;
                        }
                        binder = ParcelUtil.readBinder(parcel, header);
                        continue;
                    }
                    number = ParcelUtil.readInt(parcel, header);
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new CallbackResult(number, binder, resolutionInfo, bl, bl10);
            }
            case 4: {
                int end = ParcelUtil.readObjectEnd(parcel);
                GoogleSignInAccount googleSignInAccount = null;
                int number = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            if (c != '\u0003') {
                                if (c != '\u0004') {
                                    ParcelUtil.skipField(parcel, header);
                                    continue;
                                }
                                googleSignInAccount = (GoogleSignInAccount)ParcelUtil.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                                continue;
                            }
                            number = ParcelUtil.readInt(parcel, header);
                            continue;
                        }
                        account = (Account)ParcelUtil.readParcelable(parcel, header, Account.CREATOR);
                        continue;
                    }
                    value = ParcelUtil.readInt(parcel, header);
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new AccountRequest(value, account, number, googleSignInAccount);
            }
            case 3: {
                int end = ParcelUtil.readObjectEnd(parcel);
                long firstTime = 0L;
                long secondTime = 0L;
                String firstText = null;
                String secondText = null;
                int first = 0;
                int second = 0;
                int third = 0;
                int fourth = 0;
                int fifth = -1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char)header) {
                        case '\u0001': {
                            first = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        case '\u0002': {
                            second = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        case '\u0003': {
                            third = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        case '\u0004': {
                            firstTime = ParcelUtil.readLong(parcel, header);
                            break;
                        }
                        case '\u0005': {
                            secondTime = ParcelUtil.readLong(parcel, header);
                            break;
                        }
                        case '\u0006': {
                            firstText = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\u0007': {
                            secondText = ParcelUtil.readString(parcel, header);
                            break;
                        }
                        case '\b': {
                            fourth = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        case '\t': {
                            fifth = ParcelUtil.readInt(parcel, header);
                            break;
                        }
                        default: {
                            ParcelUtil.skipField(parcel, header);
                        }
                    }
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new TimedRequest(first, second, third, firstTime, secondTime, firstText, secondText, fourth, fifth);
            }
            case 2: {
                int end = ParcelUtil.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            ParcelUtil.skipField(parcel, header);
                            continue;
                        }
                        list = ParcelUtil.readTypedList(parcel, header, TimedRequest.CREATOR);
                        continue;
                    }
                    value = ParcelUtil.readInt(parcel, header);
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new ListResponse(value, list);
            }
            case 1: {
                int end = ParcelUtil.readObjectEnd(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            ParcelUtil.skipField(parcel, header);
                            continue;
                        }
                        string = ParcelUtil.readString(parcel, header);
                        continue;
                    }
                    value = ParcelUtil.readInt(parcel, header);
                }
                ParcelUtil.ensureAtEnd(parcel, end);
                return new NamedValue(value, string);
            }
            case 0: 
        }
        int end = ParcelUtil.readObjectEnd(parcel);
        String message = null;
        PendingIntent pendingIntent = null;
        ResolutionInfo resolutionInfo = null;
        int code = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char)header;
            if (c != '\u0001') {
                if (c != '\u0002') {
                    if (c != '\u0003') {
                        if (c != '\u0004') {
                            if (c != '\u03e8') {
                                ParcelUtil.skipField(parcel, header);
                                continue;
                            }
                            versionCode = ParcelUtil.readInt(parcel, header);
                            continue;
                        }
                        resolutionInfo = (ResolutionInfo)ParcelUtil.readParcelable(parcel, header, ResolutionInfo.CREATOR);
                        continue;
                    }
                    pendingIntent = (PendingIntent)ParcelUtil.readParcelable(parcel, header, PendingIntent.CREATOR);
                    continue;
                }
                message = ParcelUtil.readString(parcel, header);
                continue;
            }
            code = ParcelUtil.readInt(parcel, header);
        }
        ParcelUtil.ensureAtEnd(parcel, end);
        return new Status(versionCode, code, message, pendingIntent, resolutionInfo);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            default: {
                return new IntervalRecord[size];
            }
            case 28: {
                return new ToggleSet[size];
            }
            case 27: {
                return new StatusAndFlags[size];
            }
            case 26: {
                return new RemoteViewsHolder[size];
            }
            case 25: {
                return new IntentHolder[size];
            }
            case 24: {
                return new RawDataThird[size];
            }
            case 23: {
                return new RawDataSecond[size];
            }
            case 22: {
                return new RawData[size];
            }
            case 21: {
                return new ParcelBlob[size];
            }
            case 20: {
                return new StatusResponse[size];
            }
            case 19: {
                return new DataHolder[size];
            }
            case 18: {
                return new ConnectionRecord[size];
            }
            case 17: {
                return new LayoutListener[size];
            }
            case 16: {
                return new FavoriteAnimationEndListener[size];
            }
            case 15: {
                return new UserAddress[size];
            }
            case 14: {
                return new TokenRecord[size];
            }
            case 13: {
                return new RequestRecord[size];
            }
            case 12: {
                return new ConfigRecord[size];
            }
            case 11: {
                return new Feature[size];
            }
            case 10: {
                return new ResolutionInfo[size];
            }
            case 9: {
                return new GetServiceRequest[size];
            }
            case 8: {
                return new ClientConfig[size];
            }
            case 7: {
                return new BundleHolder[size];
            }
            case 6: {
                return new FlagHolder[size];
            }
            case 5: {
                return new CallbackResult[size];
            }
            case 4: {
                return new AccountRequest[size];
            }
            case 3: {
                return new TimedRequest[size];
            }
            case 2: {
                return new ListResponse[size];
            }
            case 1: {
                return new NamedValue[size];
            }
            case 0: 
        }
        return new Status[size];
    }
}
