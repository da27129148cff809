package com.norvira.tkg;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvira.tkg.util.TKG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: does the host's part of launching the app (Application, then the launcher activity,
 * the SDK's test page) under Robolectric and prints what came back.
 * Run it with: mvn -q test -Dtest=StartPage
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPage {

    @Test
    public void start() throws Exception {
        // The same start as SdkTest.startPage, done inline.
        TKG page = Robolectric.buildActivity(TKG.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== init ==");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only init-related log lines are printed.
            if (item.msg.contains("onInitSuccess") || item.msg.contains("init result") || item.msg.contains("init()")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        System.out.println("插屏已预加载: " + TKGProxyJava.getInstance().isInterstitialAdReady());
        System.out.println("激励视频已预加载: " + TKGProxyJava.getInstance().isRewardAdReady());

        System.out.println("== buttons ==");
        printButtons(page.getWindow().getDecorView());

        View root = page.getWindow().getDecorView();
        // Drawing needs the NATIVE graphics mode; any failure, such as a zero-size view, is caught
        // so the screenshot never fails the test.
        try {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Relative to the working directory, which is the project root under Maven.
            File file = new File("target/start-page.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        } catch (Throwable t) {
            System.out.println("no screenshot: " + t);
        }
    }

    /**
     * Depth-first walk printing each Button's text in layout order.
     */
    private static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
