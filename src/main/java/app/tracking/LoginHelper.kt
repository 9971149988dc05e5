package app.tracking

import android.content.Context

/** The sign-in providers the login screen offers. */
class LoginHelper(val context: Context)
