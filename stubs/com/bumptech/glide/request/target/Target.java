// Stand-in for the Glide image library (an outside library, not rebuilt here):
// the thing an image is loaded into (never passed by the stand-in; callbacks get null).
package com.bumptech.glide.request.target;

public interface Target<R> {
}
