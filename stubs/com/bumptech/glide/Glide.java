// Stand-in for the Glide image library (an outside library, not rebuilt here):
// entry point that hands out a request manager for a context.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
