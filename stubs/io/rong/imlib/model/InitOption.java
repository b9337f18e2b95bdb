// Stand-in for the RongCloud IM SDK (io.rong.imlib), which no registry serves: only the members the app calls.
package io.rong.imlib.model;

public class InitOption {
    public static class Builder {
        public InitOption build() {
            return new InitOption();
        }
    }
}
