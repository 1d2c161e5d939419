/*
 * Stand-in for the OneSignal push SDK, which no registry here serves. It keeps the app id it is
 * given and registers with no push service.
 */
package com.onesignal;

public class OneSignal {

    public static String appId;

    public static void setAppId(String id) {
        appId = id;
    }
}
