package app.util;

import android.content.Context;

import clients.ClientWrapper;

public final class ClientHolder {
    public static final ClientHolder instance = new ClientHolder();
    public ClientWrapper client = null;

    /**
     * Creates one shared ClientWrapper under the instance lock. It keeps the first caller's
     * application context, or that caller's context if the application context is null. Contexts
     * from later callers are ignored.
     */
    public static ClientWrapper getClient(Context context) {
        ClientWrapper client;
        synchronized (instance) {
            ClientHolder clientHolder = instance;
            if (clientHolder.client == null) {
                clientHolder.client = new ClientWrapper(context.getApplicationContext() != null ? context.getApplicationContext() : context, 1);
            }
            client = clientHolder.client;
        }
        return client;
    }
}
