// Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves: only the members the app calls;
// the work is done in-process by ImEngine (see there).
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode { NOT_CONNECTED, PARAMETER_ERROR, NOT_IN_CHATROOM }
}
