/*
 * Binder stub that receives package size results sent under the IPackageStatsObserver descriptor.
 * On the first call it reads the PackageStats from the parcel, stores the sum of cache, data and
 * code size in the helper of the PackageSizeCallback it casts itself to, then calls countDown on
 * that callback's done field.
 */
package com.galvevia.cleanexpert;

import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PackageSizeObserver extends IInterface {
    abstract class Stub extends Binder implements PackageSizeObserver {

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object for callers
            // in the same process.
            this.attachInterface(this, "android.content.pm.IPackageStatsObserver");
        }

        @Override

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("android.content.pm.IPackageStatsObserver");
                    return true;
                }
                case FIRST_CALL_TRANSACTION: {
                    data.enforceInterface("android.content.pm.IPackageStatsObserver");

                    PackageStats pStats = null;

                    if (0x0 != data.readInt()) {

                        pStats = PackageStats.CREATOR.createFromParcel(data);

                    }

                    // The trailing int is the success flag of the call; it is read and discarded.
                    data.readInt();

                    ((PackageSizeCallback) this).helper.cacheSize = pStats.cacheSize + pStats.dataSize + pStats.codeSize;
                    ((PackageSizeCallback) this).done.countDown();

                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }
    }
}
