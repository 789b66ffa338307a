/*
 * Stand-in (with AppSdk.kt beside it) for the Nielsen app SDK's event callback (com.nielsen.app.sdk, not
 * served). The stand-in SDK reports no events.
 */
package com.nielsen.app.sdk;

public interface IAppNotifier {
    void onAppSdkEvent(long msgType, int msgCode, String msgDescription);
}
