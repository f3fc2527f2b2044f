// Stand-in for the ad SDK's start-up settings (the ad service is not here).
package com.heytap.msp.mobad.api;

public class InitParams {
    public final boolean debug;

    private InitParams(Builder builder) {
        debug = builder.debug;
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitParams build() {
            return new InitParams(this);
        }
    }
}
