// Stand-in for Glide's DownsampleStrategy (com.bumptech.glide.load.resource.bitmap.DownsampleStrategy).
package b.e.a.m.w.c;

/** How far a decoded image may be scaled down towards the requested size. */
public abstract class l {
    /** CENTER_INSIDE: fits inside the requested size, never scales up. */
    public static final l c = new l() {
        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return Math.min(1f, FIT_CENTER.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
        }
    };

    /** FIT_CENTER: fits inside the requested size. */
    public static final l FIT_CENTER = new l() {
        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return Math.min(requestedWidth / (float) sourceWidth, requestedHeight / (float) sourceHeight);
        }
    };

    /** CENTER_OUTSIDE: covers the requested size (the default). */
    public static final l CENTER_OUTSIDE = new l() {
        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return Math.max(requestedWidth / (float) sourceWidth, requestedHeight / (float) sourceHeight);
        }
    };

    public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);
}
