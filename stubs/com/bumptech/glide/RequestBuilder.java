// Stand-in for the Glide image library (an outside library, not rebuilt here):
// loads an image from app assets (file:///android_asset/...) or http(s) on a background
// thread, decodes it with BitmapFactory and shows it in an ImageView on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestBuilder {

    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final int TIMEOUT_MS = 15000;

    private final Context context;
    private String model;
    private RequestListener<Drawable> listener;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String model) {
        this.model = model;
        return this;
    }

    /** Accepted for compatibility; the stand-in keeps no disk cache. */
    public RequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestBuilder listener(RequestListener<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    public void into(ImageView view) {
        final String source = model;
        final RequestListener<Drawable> callback = listener;
        Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            try {
                DataSource dataSource = isAsset(source) ? DataSource.LOCAL : DataSource.REMOTE;
                Bitmap bitmap = decode(readBytes(source));
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                main.post(() -> {
                    view.setImageDrawable(drawable);
                    if (callback != null) {
                        callback.onResourceReady(drawable, source, null, dataSource, true);
                    }
                });
            } catch (Exception e) {
                GlideException error = new GlideException("Failed to load " + source + ": " + e.getMessage());
                main.post(() -> {
                    if (callback != null) {
                        callback.onLoadFailed(error, source, null, true);
                    }
                });
            }
        }, "glide-stand-in");
        worker.setDaemon(true);
        worker.start();
    }

    private static boolean isAsset(String source) {
        return source != null && source.startsWith(ASSET_PREFIX);
    }

    private byte[] readBytes(String source) throws IOException {
        if (source == null || source.isEmpty()) {
            throw new IOException("empty model");
        }
        if (isAsset(source)) {
            try (InputStream in = context.getAssets().open(source.substring(ASSET_PREFIX.length()))) {
                return readAll(in);
            }
        }
        if (source.startsWith("http://") || source.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try {
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code);
                }
                try (InputStream in = connection.getInputStream()) {
                    return readAll(in);
                }
            } finally {
                connection.disconnect();
            }
        }
        throw new IOException("unsupported model");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    private static Bitmap decode(byte[] bytes) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            throw new IOException("could not decode image");
        }
        return bitmap;
    }
}
