package model

import android.os.Parcelable

/** The user entry a phone prompt keeps across recreation (saved under "entryUser"). */
abstract class EntryUserListResponse : Parcelable
