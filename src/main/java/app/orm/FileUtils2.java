/*
 * File helper that keeps a shared US-ASCII Charset, used by LineReader to check its encoding, and
 * empties a directory tree depth-first.
 */
package app.orm;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class FileUtils2 {
    public static final Charset ASCII = Charset.forName("US-ASCII");

    static {
        Charset.forName("UTF-8");
    }

    public static void deleteRecursively(File f) throws IOException {
        File[] files = f.listFiles();
        // listFiles returns null when f is not a directory or cannot be listed. Only the contents
        // are removed, never f itself.
        if (files == null) throw new IOException("not a readable directory: " + f);

        for (File file : files) {
            // Subdirectories are emptied first because delete fails on a directory that still has
            // entries.
            if (file.isDirectory()) deleteRecursively(file);

            if (!file.delete()) throw new IOException("failed to delete file: " + file);
        }
    }
}
