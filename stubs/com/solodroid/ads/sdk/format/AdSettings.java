/*
 * Stand-in for the solodroid ads SDK, which no registry here serves. It keeps what it is given and
 * counts what it is asked to do; build and show do no network work and show no ad.
 */
package com.solodroid.ads.sdk.format;

import java.util.HashMap;
import java.util.Map;

/**
 * What the SDK's builders share: the settings given, by setter name without "set", and whether
 * build() ran.
 */
public abstract class AdSettings<T> {

    public final Map<String, Object> settings = new HashMap<>();
    public boolean built;

    @SuppressWarnings("unchecked")
    T set(String name, Object value) {
        settings.put(name, value);
        return (T) this;
    }

    public T setAdStatus(String adStatus) {
        return set("AdStatus", adStatus);
    }

    public T setAdNetwork(String adNetwork) {
        return set("AdNetwork", adNetwork);
    }

    public T setBackupAdNetwork(String backupAdNetwork) {
        return set("BackupAdNetwork", backupAdNetwork);
    }

    public void build() {
        built = true;
    }
}
