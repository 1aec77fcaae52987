package com.altetia.ordinarylevel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README), run only when named: the server stand-in on a free port, MainActivity
 * under Robolectric, and a picture of its first screen in target/start.png. An example, not a test.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerCase {

    @Test
    public void run() throws Exception {
        View screen = start().getWindow().getDecorView();
        System.out.println("Server stand-in at " + server.address());
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
