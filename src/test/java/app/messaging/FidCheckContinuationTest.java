/*
 * Exercises three uses of one continuation class, each chosen by constructor. One checks that a
 * task's result echoes an expected FID. Another pairs a fetched FID with a token, and the third
 * decodes an image file at a stored path.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FidCheckContinuationTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Passes only when then throws an ExecutionException whose cause has the given type, which
     * covers both a rejected result and a failed input task.
     */
    private static void assertFails(FidCheckContinuation check, Task task, Class<?> cause) {
        try {
            check.then(task);
            fail();
        }
        catch (ExecutionException e) {
            assertTrue(cause.isInstance(e.getCause()));
        }
    }

    @Test
    public void fidCheckPassesOnlyAnEchoOfTheFid() throws Exception {
        // installations/fid123 is accepted and reduced to the bare fid123, while fid123x, an empty
        // result and a failed task are each rejected.
        FidCheckContinuation check = new FidCheckContinuation("fid123", 0);
        assertEquals("fid123", check.then(Tasks.forResult("installations/fid123")));
        assertFails(check, Tasks.forResult("fid123x"), IllegalArgumentException.class);
        assertFails(check, Tasks.forResult(""), IllegalArgumentException.class);
        assertFails(check, Tasks.forException(new IOException("down")), IOException.class);
    }

    @Test
    public void fetchedFidIsPairedWithTheToken() throws Exception {
        FidCheckContinuation pairing = new FidCheckContinuation(new common.PreferenceStringSaver(), "tok");
        // The pairing form returns a Task, not a value: success carries Pair(fid, token), and
        // failure carries the very same exception instance.
        Pair pair = (Pair) ((Task) pairing.then(Tasks.forResult("fidA"))).getResult();
        assertEquals("fidA", pair.first);
        assertEquals("tok", pair.second);
        IOException down = new IOException("down");
        assertSame(down, ((Task) pairing.then(Tasks.forException(down))).getException());
    }

    @Test
    public void decodesTheImageFileAtItsPath() throws Exception {
        File file = tmp.newFile("a.png");
        // Writes a real 6x4 PNG, so decode reads the actual dimensions from disk.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_ARGB), "png", file);
        Bitmap bitmap = new FidCheckContinuation(file.getPath(), 0).decode(new BitmapFactory.Options());
        assertEquals(6, bitmap.getWidth());
        assertEquals(4, bitmap.getHeight());
    }
}
