// Stand-in for Firebase Remote Config's fetch handler (firebase-config is not served): fetches nothing here.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigFetchHandler {
    public static class FetchResponse {
    }

    public static Task<FetchResponse> b(FetchResponse response, ConfigContainer container) {
        return Tasks.forResult(response);
    }
    public static Task c(ConfigFetchHandler handler, java.util.Date fetchTime, Task task) { return task; }
    public static Task d(ConfigFetchHandler handler, java.util.Map<String, String> extraHeaders, Task task) { return task; }
}
