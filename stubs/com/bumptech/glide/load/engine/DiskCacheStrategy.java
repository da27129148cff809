// Stand-in for the Glide image library (an outside library, not rebuilt here):
// disk cache choice (the stand-in does not cache).
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {

    /**
     * Only RESOURCE exists here; real Glide also offers ALL, NONE, DATA and AUTOMATIC.
     */
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
