/*
 * Drives the app screen by screen in one JUnit method. A local HttpServer from
 * PublisherServer.FILES answers the app's requests, and AsyncTasks run inline so each screen's
 * results are in place before the next step. Each Intent the current activity starts is turned
 * back into a class and built with that same Intent, until a screen starts nothing more. The
 * server is then stopped and the looper idled. The final activity's decor view is drawn into a
 * bitmap and written out as a PNG.
 */
package com.lorvirel.worldgk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lorvirel.worldgk.activity.SplashScreenActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import publisher.PublisherServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start, not a test: Robolectric plays the phone. Starts the publisher's server
 * replacement, launches SplashScreenActivity under the manifest's AnalyticsApplication, lets its
 * house-ads task finish, creates each screen that the app starts, and saves a picture of the last.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Started before any activity, so the splash screen's fetch can reach it.
        HttpServer server = PublisherServer.start(PublisherServer.FILES);
        // Runs every AsyncTask on the calling thread, so the splash screen's fetch finishes inside
        // setup() and its next Intent is already recorded.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next;
        // Stops at the first screen that starts nothing, or that starts an Intent with no
        // component, which cannot be mapped to a class.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Passing next on keeps the extras that the previous screen put into the Intent.
            activity = Robolectric.buildActivity(screen, next).setup().get();
        }
        server.stop(0);
        // Lets posted and delayed main-thread work run before the window is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Resolved against the working directory; if the target directory does not exist, the
        // FileOutputStream constructor throws.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " is on screen: " + file.getAbsolutePath());
    }
}
