// Stand-in for the Glide image library (an outside library, not rebuilt here):
// where a loaded image came from.
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL,
    REMOTE
}
