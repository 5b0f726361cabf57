/*
 * Service connection that tracks whether a service is bound and calls onConnectionLost once for
 * each connection that ends, whether by disconnect or by the binding dying.
 */
package com.galvevia.cleanexpert;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class ServiceBindingCallback implements ServiceConnection {

    public boolean connected = false;

    public abstract void onConnectionLost(ComponentName name);

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        connected = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The connected check prevents a second call when both a disconnect and a binding death
        // arrive for the same connection: a disconnect followed by a death gives one call.
        if (connected) {
            connected = false;
            onConnectionLost(name);
        }
    }

    @Override
    public void onBindingDied(ComponentName name) {
        if (connected) {
            connected = false;
            onConnectionLost(name);
        }
    }
}
