// Stand-in for Firebase Remote Config's ConfigUpdate (firebase-config, not served): no members are called.
package com.google.firebase.remoteconfig;

public abstract class ConfigUpdate {
}
