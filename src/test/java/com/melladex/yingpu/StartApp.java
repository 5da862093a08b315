package com.melladex.yingpu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melladex.yingpu.view.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the launcher activity in its host (Robolectric) against the server stand-in, prints
 * what the first screen shows and writes target/start.png. Run with `mvn test -Dtest=StartApp`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends JobTestBase {

    @Test
    public void start() throws Exception {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitForText(tab, "立即投资");
        View decor = tab.getWindow().getDecorView();
        System.out.println("Server stand-in: " + server.baseUrl());
        System.out.println("First screen shows: " + allText(decor));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
