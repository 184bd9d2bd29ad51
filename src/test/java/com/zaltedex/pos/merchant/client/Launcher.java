/*
 * Boots the app the way a device launch would. The gateway starts in @BeforeClass, and Robolectric
 * then creates the application from the manifest. The test resolves the launcher activity through
 * the package manager, lays out its window at 1080×1920, draws it, and writes the result as a PNG.
 * The static gateway field links the class setup to the test, which stops the gateway at the end.
 */
package com.zaltedex.pos.merchant.client;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import standin.Gateway;

/**
 * The start (README): runs the gateway stand-in, lets Robolectric create ClientApplication from
 * the manifest, starts the launcher activity and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * Set before the test runs and stopped at the end of the only test.
     */
    private static Gateway gateway;

    /** Runs before Robolectric boots the app, so that the app reads the stand-in's address. */
    @BeforeClass
    public static void gateway() throws Exception {
        gateway = Gateway.start();
    }

    @Test
    public void start() throws Exception {
        System.out.println("ClientApplication started: " + RuntimeEnvironment.getApplication()
                + ", gateway stand-in at " + System.getProperty("pos.gateway"));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is found the way a home screen would find it: by ACTION_MAIN and
        // CATEGORY_LAUNCHER within the app's own package.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Exact measure specs and a matching layout give the decor view a fixed 1080×1920 size
        // before drawing.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // NATIVE graphics mode makes draw write real pixels into this ARGB_8888 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so the file lands in target/ under the working directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(type.getSimpleName() + " shown; screen written to target/screen.png");
        gateway.stop();
    }
}
