/*
 * Stand-in for the OpenMediation SDK (ad services are not rebuilt here): only what garlerix.ads.om
 * calls. A load makes the ad ready; a show of a ready ad reports shown, then closed, and leaves it
 * not ready; a show of an ad that is not ready reports a show failure.
 */
package com.openmediation.sdk;

public class InitConfiguration {
    final String appKey;

    InitConfiguration(String appKey) {
        this.appKey = appKey;
    }

    public static class Builder {
        private String appKey;

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder logEnable(boolean enable) {
            return this;
        }

        public InitConfiguration build() {
            return new InitConfiguration(appKey);
        }
    }
}
