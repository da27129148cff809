// Stand-in for the Glide image library (an outside library, not rebuilt here):
// why an image load failed.
package com.bumptech.glide.load.engine;

public class GlideException extends Exception {

    /**
     * Only a message is kept here; real Glide also takes causes and lists them with
     * getRootCauses().
     */
    public GlideException(String message) {
        super(message);
    }
}
