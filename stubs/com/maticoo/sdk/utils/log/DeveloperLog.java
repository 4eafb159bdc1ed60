// Stand-in for an internal class of the Maticoo ad SDK (shrunk name com.maticoo.sdk.utils.log.DeveloperLog) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.utils.log;

public class DeveloperLog {
    public static void LogD(String message) { }
}
