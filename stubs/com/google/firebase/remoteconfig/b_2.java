// Stand-in for the obfuscated Firebase Remote Config alias (b() = getInstance, c(k) = getString, a() = fetch).
package com.google.firebase.remoteconfig;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 b() { return INSTANCE; }

    public String c(String key) { return FirebaseRemoteConfig.getInstance().getString(key); }

    public void a() { FirebaseRemoteConfig.getInstance().a(); }
}
