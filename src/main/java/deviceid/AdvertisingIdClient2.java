/*
 * Reads the advertising ID by binding directly to the Google Play services identifier service.
 * loadAdvertisingId binds with an AdConnection and waits on its queue for the binder that
 * onServiceConnected delivers. It then calls the service either through a local interface or
 * through Proxy2's Parcel transactions, stores the ID on the INSTANCE singleton, and unbinds. The
 * wait blocks for up to 8 seconds and needs the main thread free to deliver the connection, so it
 * runs off the main thread; CustomId.fetchIds calls it from a background task.
 */
package deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AdvertisingIdClient2 {
    public static final AdvertisingIdClient2 INSTANCE;
    public String advertisingId;

    public static final class AdConnection implements ServiceConnection {
        /**
         * Ensures the queued binder is taken at most once per connection.
         */
        public boolean consumed = false;
        /**
         * Hands the binder from the onServiceConnected callback to the thread waiting in
         * loadAdvertisingId; it holds IBinder values.
         */
        public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue();

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // put does not block on this unbounded queue. An interrupt is ignored, and the
                // waiting thread then times out.
                this.binderQueue.put(iBinder);
            } catch (InterruptedException ee) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    }

    public interface AdvertisingIdService extends IInterface {
        String getId() throws RemoteException;

        boolean isLimitAdTrackingEnabled() throws RemoteException;

        abstract class Stub extends Binder implements AdvertisingIdService {
            public static final int interfaceCode = 0;

            /**
             * Client-side stub used when the binder belongs to another process. Each call writes
             * the interface token, sends a transaction and reads the reply, recycling both parcels
             * in finally even when transact or readException throws.
             */
            public static final class Proxy2 implements AdvertisingIdService {
                public final IBinder remote;

                public Proxy2(IBinder iBinder) {
                    this.remote = iBinder;
                }

                @Override
                public final IBinder asBinder() {
                    return this.remote;
                }

                @Override
                public final String getId() throws RemoteException {
                    Parcel instance = Parcel.obtain();
                    Parcel instance2 = Parcel.obtain();
                    try {
                        instance.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        this.remote.transact(1, instance, instance2, 0);
                        // readException rethrows an exception reported by the service before any
                        // result is read.
                        instance2.readException();
                        return instance2.readString();
                    } finally {
                        instance2.recycle();
                        instance.recycle();
                    }
                }

                @Override
                public final boolean isLimitAdTrackingEnabled() throws RemoteException {
                    boolean limited = false;
                    Parcel instance = Parcel.obtain();
                    Parcel instance2 = Parcel.obtain();
                    try {
                        instance.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        instance.writeInt(1);
                        this.remote.transact(2, instance, instance2, 0);
                        instance2.readException();
                        // Any nonzero int in the reply means true.
                        if (instance2.readInt() != 0) {
                            limited = true;
                        }
                        return limited;
                    } finally {
                        instance2.recycle();
                        instance.recycle();
                    }
                }
            }
        }
    }

    static {
        // advertisingId starts as null and keeps its last successful value; a failed load does not
        // reset it.
        AdvertisingIdClient2 client = new AdvertisingIdClient2();
        client.advertisingId = null;
        INSTANCE = client;
    }

    /**
     * Blocks the calling thread for up to 8000 ms while waiting for the connection. It returns
     * nothing and reports failures only through the log, leaving INSTANCE.advertisingId unchanged.
     */
    public static void loadAdvertisingId(Context context) {
        AdvertisingIdClient2 client = INSTANCE;
        boolean bound = false;
        AdConnection connection = new AdConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        // Setting the package restricts the implicit intent to Google Play services.
        intent.setPackage("com.google.android.gms");
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Log.e("CustomID", "Couldn't bind to identifier service intent");
            e.printStackTrace();
        }
        // Nothing is read when binding fails or throws; the method just returns.
        if (bound) {
            try {
                TimeUnit milliseconds = TimeUnit.MILLISECONDS;
                if (connection.consumed) {
                    throw new IllegalStateException("Cannot call more than once");
                }
                connection.consumed = true;
                IBinder binder = (IBinder) connection.binderQueue.poll(8000, milliseconds);
                if (binder == null) {
                    throw new TimeoutException("Timed out service connection");
                }
                int code = AdvertisingIdService.Stub.interfaceCode;
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // queryLocalInterface returns an implementation only when the service lives in
                // this process; otherwise Proxy2 sends the calls over the binder.
                AdvertisingIdService service = (localInterface instanceof AdvertisingIdService) ? (AdvertisingIdService) localInterface : new AdvertisingIdService.Stub.Proxy2(binder);
                client.advertisingId = service.getId();
                service.isLimitAdTrackingEnabled();
            } catch (Throwable error) {
                try {
                    Log.e("CustomID", "Couldn't get advertising info");
                    error.printStackTrace();
                } catch (Throwable logError) {
                    if (bound) {
                        context.unbindService(connection);
                    }
                    throw logError;
                }
                if (bound) {
                    context.unbindService(connection);
                }
                return;
            }
        }
        if (bound) {
            context.unbindService(connection);
        }
    }
}
