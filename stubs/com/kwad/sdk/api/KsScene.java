package com.kwad.sdk.api;

/** Stand-in for Kuaishou's ad request: it holds what the app sets. */
public class KsScene {
    public final long posId;
    public int adNum = 1;
    public int screenOrientation;

    KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder adNum(int num) {
            scene.adNum = num;
            return this;
        }

        public Builder screenOrientation(int orientation) {
            scene.screenOrientation = orientation;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
