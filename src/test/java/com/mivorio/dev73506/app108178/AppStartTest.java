/*
 * Sets up the index activity with Robolectric and idles the main looper so the action bar and grid
 * settle. It then checks the bar spinner's selection and the grid's four items. NATIVE graphics
 * mode makes drawing the decor view put real pixels into the bitmap.
 */
package com.mivorio.dev73506.app108178;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does: the launcher activity of the manifest. Prints what the screen
 * shows and saves a picture of it as target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void launcherShowsBarAndGrid() throws Exception {
        Gallery4055_Index index = Robolectric.setupActivity(Gallery4055_Index.class);
        // Runs posted work such as layout, so the counts read below are settled.
        shadowOf(Looper.getMainLooper()).idle();
        Spinner titles = TestViews.find(index.findViewById(R.id.actionbar), Spinner.class);
        GridView grid = (GridView) index.findViewById(R.id.grid);
        System.out.println("Section: " + titles.getSelectedItem() + " (" + titles.getCount() + " titles)");
        System.out.println("Gallery grid: " + grid.getCount() + " thumbnails");
        // The launcher opens the gallery index, so its title is the spinner's selection.
        assertEquals("Gallery", titles.getSelectedItem().toString());
        assertEquals(4, grid.getCount());

        View root = index.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        FileOutputStream out = new FileOutputStream(new File("target", "launcher.png"));
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved as target/launcher.png");
    }
}
