/*
 * Keeps one process-wide PackageManagerWrapper, created on the first getClient call and returned
 * to every later caller.
 */
package app.util;

import android.content.Context;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;

public final class ClientHolder {
    public static final ClientHolder instance = new ClientHolder();
    public PackageManagerWrapper client = null;

    public static PackageManagerWrapper getClient(Context context) {
        PackageManagerWrapper client;
        // Locking on the singleton makes the null check and the creation one step, so concurrent
        // first calls build only one wrapper.
        synchronized (instance) {
            ClientHolder clientHolder = instance;
            if (clientHolder.client == null) {
                // Prefers the application context and falls back to the given context when
                // getApplicationContext returns null. Later calls ignore their context argument.
                clientHolder.client = new PackageManagerWrapper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            }
            client = clientHolder.client;
        }
        return client;
    }
}
