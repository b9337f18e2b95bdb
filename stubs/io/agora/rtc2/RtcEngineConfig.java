// Stand-in for the Agora RTC engine (io.agora.rtc2): the served artifact's engine is native and can't
// run on the JVM. What RtcEngine.create needs.
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
}
