/*
 * Builds a small tree in a temporary folder and checks that FileCollector.collectFiles walks it
 * recursively. It must leave out .nomedia files and any path in the static ignoredPaths set, and
 * sum the entry sizes. Unignoring a path must bring it back, and a null or missing directory must
 * add nothing.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.TreeSet;

public class FileCollectorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Parent directories are created first so nested paths such as "sub/deep/b.mp4" can be
     * written; the file holds exactly size zero bytes, so entry sizes are known.
     */
    static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void scanSkipsNomediaAndIgnoredFilesAndGivesNothingForNoDirectory() throws Exception {
        File root = folder.getRoot();
        write(new File(root, "a.jpg"), 3);
        write(new File(root, "sub/.nomedia"), 0);
        write(new File(root, "sub/deep/b.mp4"), 5);
        File ignored = write(new File(root, "sub/c.txt"), 1);
        // ignoredPaths is reached through the class, so the entry is shared state and stays until
        // unignorePath removes it further down.
        FileCollector.ignoredPaths.add(ignored.getAbsolutePath());
        ArrayList<FileEntry> files = new ArrayList<>();
        FileCollector.collectFiles(root, files);
        TreeSet<String> names = new TreeSet<>();
        long total = 0;
        for (FileEntry entry : files) {
            names.add(entry.file.getName());
            total += entry.size;
        }
        // b.mp4 is still found two levels below sub even though sub holds a .nomedia file; only
        // that file itself and the ignored c.txt are missing, giving 3 + 5 = 8 bytes.
        assertEquals("[a.jpg, b.mp4]", names.toString());
        assertEquals(8, total);

        FileCollector.unignorePath(ignored);
        files.clear();
        // Scanning sub after unignoring yields c.txt and deep/b.mp4, so 2 entries; .nomedia is
        // still not counted.
        FileCollector.collectFiles(ignored.getParentFile(), files);
        assertEquals(2, files.size());

        files.clear();
        // Neither a null directory nor one that does not exist throws; both just leave the list
        // empty.
        FileCollector.collectFiles(null, files);
        FileCollector.collectFiles(new File(root, "missing"), files);
        assertTrue(files.isEmpty());
    }
}
