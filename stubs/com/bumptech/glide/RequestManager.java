// Stand-in for the Glide image library (an outside library, not rebuilt here):
// starts image requests for one context.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** GIFs are decoded like other images: only the first frame is shown. */
    public RequestBuilder asGif() {
        return new RequestBuilder(context);
    }

    public RequestBuilder load(String model) {
        return new RequestBuilder(context).load(model);
    }
}
