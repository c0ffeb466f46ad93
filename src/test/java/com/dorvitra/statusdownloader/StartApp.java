/*
 * Runs the app once for a visual check, with no assertions. It prepares permissions and the status
 * folder, launches whatever activity the manifest marks as launcher, gives Glide about two seconds
 * to deliver pictures, and then draws the window into a PNG.
 */
package com.dorvitra.statusdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.dorvitra.statusdownloader.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * The README's start command, left out of the default test run:
 * mvn test -Dtest=StartApp -Dstatuses=FOLDER
 * Robolectric hosts the app as a phone would: the Application from the manifest, then its
 * MAIN/LAUNCHER activity. As the host's part, storage access is allowed as a user would allow it
 * and FOLDER's files are first copied into the emulated WhatsApp status folder. The screen is
 * written to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before launch, so the launcher activity finds the permissions held and shows the
        // sections with their files instead of asking.
        shadowOf(app).grantPermissions(AppUtils.PERMISSIONS);
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        String folder = System.getProperty("statuses");
        // The property may be absent, and listFiles returns null when the path is not a readable
        // directory; either way nothing is copied and the folder stays empty.
        File[] files = folder == null ? null : new File(folder).listFiles();
        if (files != null) {
            for (File file : files) {
                // Files.copy refuses to overwrite, so a same-named file already in the folder
                // makes the run fail.
                Files.copy(file.toPath(), new File(statuses, file.getName()).toPath());
            }
        }

        // The native runtime looks up its java.nio buffer classes on the first native call; made
        // here on the test's thread, not first on one of Glide's threads, where the lookup aborts.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the resolved launch intent, so the run follows the manifest rather
        // than a class named here.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // Glide decodes on its own threads and hands the pictures to the main looper.
        for (int i = 0; i < 40; i++) {
            // 40 rounds of 50 ms wait about 2 seconds in all, draining the main looper after each
            // round so decoded pictures reach their views.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View screen = activity.getWindow().getDecorView();
        // With the qualifiers above (360 by 640 dp at mdpi, one pixel per dp), the bitmap is 360
        // by 640 pixels when the decor view fills the screen.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }
}
