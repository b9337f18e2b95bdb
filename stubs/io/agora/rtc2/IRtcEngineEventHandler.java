// Stand-in for the Agora RTC engine (io.agora.rtc2): the served artifact's engine is native and can't
// run on the JVM. The engine's callbacks; RtcEngine calls them on the main thread.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {}

    public void onError(int err) {}

    /** Call statistics handed to onLeaveChannel: how long the local user was in the channel. */
    public static class RtcStats {
        public int totalDuration;
    }
}
