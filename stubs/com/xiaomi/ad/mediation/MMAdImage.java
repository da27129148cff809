// Stand-in for the Xiaomi ad mediation SDK (an outside ad service, not rebuilt here): an ad image.
package com.xiaomi.ad.mediation;

public class MMAdImage {

    private final String url;
    private final int width;
    private final int height;

    public MMAdImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
