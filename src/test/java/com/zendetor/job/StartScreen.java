/*
 * Builds the launcher activity under Robolectric with native graphics on a 360x640dp xhdpi screen,
 * lets queued work settle, then draws the window's decor view into an ARGB bitmap and writes it
 * out as a PNG. The bitmap takes the decor view's laid-out size, so setup and settling must both
 * come before it is made.
 */
package com.zendetor.job;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zendetor.job.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: runs the launcher activity against the stand-in server and writes
 * a picture of its first screen to target/first-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen extends AppCase {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle() runs before any drawing, so the picture shows the screen after its queued work
        // has run and not only its first layout.
        settle();
        View root = activity.getWindow().getDecorView();
        // With the xhdpi qualifier (density 2), a window filling the 360x640dp screen gives a
        // 720x1280 pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
