package app.client.core.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers for downloaded courses.
 */
public class FileUtils {

    /**
     * The encryption type of a downloaded resource: the text of the "encryption" file in its
     * folder dir, or fallback when the folder has none.
     */
    public static String readEncryptionType(File resource, String dir, String fallback) throws IOException {
        File marker = new File(dir, "encryption");
        if (!marker.exists()) {
            return fallback;
        }
        return new String(Files.readAllBytes(marker.toPath()), StandardCharsets.UTF_8).trim();
    }
}
