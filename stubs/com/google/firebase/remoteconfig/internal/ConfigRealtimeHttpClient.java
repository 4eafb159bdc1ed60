// Stand-in for Firebase Remote Config's realtime client (firebase-config is not served): no realtime connection here.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class ConfigRealtimeHttpClient {
    public static Task<Object> a(ConfigRealtimeHttpClient client, Task<Void> installationTask, Task<Object> task) {
        return task;
    }
}
