// Stand-in for Firebase Remote Config's config container (firebase-config is not served): holds nothing here.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
