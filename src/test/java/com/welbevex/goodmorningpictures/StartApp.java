/*
 * Finds the launcher activity through the package manager, as a home screen would, rather than
 * naming a class, then runs it through create, start and resume. After pending main-thread tasks
 * run, it draws the whole window into an ARGB bitmap, writes it as a lossless PNG and prints the
 * file's absolute path.
 */
package com.welbevex.goodmorningpictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (mvn test -Dtest=StartApp): does a launcher's part under Robolectric, the
 * app's host here. It starts the MAIN/LAUNCHER activity and draws its window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity gives null when no activity declares MAIN and LAUNCHER, and the test
        // then stops with a NullPointerException here.
        ActivityInfo info = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(info.packageName, info.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
                .setup().get();
        // Runs tasks the activity posted to the main looper, so their effects appear in the drawn
        // frame.
        ShadowLooper.idleMainLooper();

        View window = activity.getWindow().getDecorView();
        // The size comes from the layout done during setup; createBitmap throws
        // IllegalArgumentException if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File screen = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(screen)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(screen);
    }
}
