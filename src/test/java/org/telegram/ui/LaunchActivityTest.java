/*
 * Runs under native graphics mode, so drawing the decor view produces real pixels, at a fixed 360
 * by 640 dp screen. Before anything is drawn it checks that setup makes the new activity the
 * static instance with no fragment shown. The tree printout must contain a FrameLayout, and after
 * destroy the static instance is cleared and the fragment stack is empty.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts LaunchActivity, prints the views it shows and saves a
 * screenshot to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LaunchActivityTest {

    /**
     * Walks the tree depth first, indenting two spaces per level and quoting the text of each
     * TextView.
     */
    static void print(View view, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    @Test
    public void startShowsTheContainerAndSavesAScreenshot() throws Exception {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity activity = controller.get();
        assertSame(activity, LaunchActivity.instance);
        // No fragment has been presented yet, so the launch screen shows only its container.
        assertNull(LaunchActivity.getLastFragment());

        View root = activity.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        print(root, "", shown);
        System.out.print(shown);
        assertTrue(shown.toString().contains("FrameLayout"));

        // The bitmap takes the decor view's laid-out size, which setup has already measured.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File file = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.length() > 0);

        // Destroying the activity must clear the static instance and empty the fragment stack.
        controller.destroy();
        assertNull(LaunchActivity.instance);
        assertEquals(0, activity.fragmentStack.size());
    }
}
