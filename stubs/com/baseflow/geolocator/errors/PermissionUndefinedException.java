// Stand-in for the geolocator plugin's PermissionUndefinedException (not served): thrown when the
// manifest declares no location permission.
package com.baseflow.geolocator.errors;

public class PermissionUndefinedException extends Exception {
    public PermissionUndefinedException() {
        super();
    }
}
