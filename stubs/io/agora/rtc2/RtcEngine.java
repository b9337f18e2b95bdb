// Stand-in for the Agora RTC engine (io.agora.rtc2): the served artifact's engine is native and can't
// run on the JVM. One engine per process, as with the real SDK. It keeps the channel state (joined
// channel, local and remote canvases, muted streams) and calls its IRtcEngineEventHandler on the main
// thread. No media flows: the other side of a call is driven by plain calls on the engine
// (remoteUserJoined, remoteUserLeft, remoteVideoMuted), which a run or test makes to act as the remote user.
package io.agora.rtc2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import io.agora.rtc2.video.VideoCanvas;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RtcEngine {
    private static RtcEngine sInstance;

    private final Context context;
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());

    private boolean videoEnabled;
    private boolean previewing;
    private boolean localVideoEnabled = true;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new LinkedHashMap<>();
    private final List<Integer> remoteUids = new ArrayList<>();
    private String channelId;
    private int localUid;
    private long joinTime;
    private boolean destroyed;

    protected RtcEngine(RtcEngineConfig config) {
        this.context = config.mContext;
        this.appId = config.mAppId;
        this.handler = config.mEventHandler;
    }

    /** Creates the engine, or returns the one already created and not yet destroyed. */
    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null) {
            throw new IllegalArgumentException("RtcEngineConfig needs a context");
        }
        if (sInstance == null) {
            sInstance = new RtcEngine(config);
        }
        return sInstance;
    }

    /** Leaves any channel without callbacks and releases the engine. */
    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.destroyed = true;
            sInstance.channelId = null;
            sInstance.remoteUids.clear();
            sInstance.remoteCanvases.clear();
            sInstance = null;
        }
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int startPreview() {
        if (!videoEnabled) return -Constants.ERR_NOT_READY;
        previewing = true;
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) return -Constants.ERR_INVALID_ARGUMENT;
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    /** Joins channelId as uid (0 picks one); onJoinChannelSuccess follows on the main thread. */
    public synchronized int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (destroyed) return -Constants.ERR_NOT_READY;
        if (channelId == null || channelId.isEmpty()) return -Constants.ERR_INVALID_ARGUMENT;
        if (this.channelId != null) return -Constants.ERR_REFUSED;
        this.channelId = channelId;
        this.localUid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        this.joinTime = SystemClock.elapsedRealtime();
        final String joined = channelId;
        final int joinedUid = localUid;
        main.post(() -> {
            if (handler != null) handler.onJoinChannelSuccess(joined, joinedUid, 0);
        });
        return 0;
    }

    /** Leaves the channel; onLeaveChannel follows on the main thread. */
    public synchronized int leaveChannel() {
        if (channelId == null) return 0;
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinTime) / 1000);
        channelId = null;
        remoteUids.clear();
        remoteCanvases.clear();
        main.post(() -> {
            if (handler != null) handler.onLeaveChannel(stats);
        });
        return 0;
    }

    // ---- the remote side, driven by a run or a test ----

    /** The engine created and not yet destroyed, or null. */
    public static synchronized RtcEngine current() {
        return sInstance;
    }

    /** The remote user uid joins the channel the local user is in: onUserJoined on the main thread. */
    public synchronized boolean remoteUserJoined(final int uid) {
        if (channelId == null || remoteUids.contains(uid) || uid == localUid) return false;
        remoteUids.add(uid);
        final int elapsed = (int) (SystemClock.elapsedRealtime() - joinTime);
        main.post(() -> {
            if (handler != null) handler.onUserJoined(uid, elapsed);
        });
        return true;
    }

    /** The remote user uid leaves (reason: Constants.USER_OFFLINE_*): onUserOffline on the main thread. */
    public synchronized boolean remoteUserLeft(final int uid, final int reason) {
        if (!remoteUids.remove(Integer.valueOf(uid))) return false;
        remoteCanvases.remove(uid);
        main.post(() -> {
            if (handler != null) handler.onUserOffline(uid, reason);
        });
        return true;
    }

    /** The remote user uid turns its camera off or on: onRemoteVideoStateChanged on the main thread. */
    public synchronized boolean remoteVideoMuted(final int uid, boolean muted) {
        if (!remoteUids.contains(uid)) return false;
        final int state = muted ? Constants.REMOTE_VIDEO_STATE_STOPPED : Constants.REMOTE_VIDEO_STATE_DECODING;
        final int reason = muted ? Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_MUTED
                : Constants.REMOTE_VIDEO_STATE_REASON_REMOTE_UNMUTED;
        final int elapsed = (int) (SystemClock.elapsedRealtime() - joinTime);
        main.post(() -> {
            if (handler != null) handler.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        });
        return true;
    }

    // ---- state, for runs and tests ----

    public synchronized String getChannelId() {
        return channelId;
    }

    public synchronized int getLocalUid() {
        return localUid;
    }

    public synchronized List<Integer> getRemoteUids() {
        return new ArrayList<>(remoteUids);
    }

    public VideoCanvas getLocalCanvas() {
        return localCanvas;
    }

    public synchronized VideoCanvas getRemoteCanvas(int uid) {
        return remoteCanvases.get(uid);
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean isLocalVideoEnabled() {
        return localVideoEnabled && !localVideoMuted;
    }

    public String getAppId() {
        return appId;
    }

    public Context getContext() {
        return context;
    }
}
