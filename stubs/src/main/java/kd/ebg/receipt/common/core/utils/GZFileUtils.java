// Stands in for the host's archive helpers: unpacks a zip archive.
package kd.ebg.receipt.common.core.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class GZFileUtils {
    public static boolean unZipFiles(String zipPath, String destDir) {
        Path dest = Paths.get(destDir);
        try (InputStream in = Files.newInputStream(Paths.get(zipPath)); ZipInputStream zip = new ZipInputStream(in)) {
            Files.createDirectories(dest);
            ZipEntry entry = zip.getNextEntry();
            if (entry == null) {
                return false;
            }
            for (; entry != null; entry = zip.getNextEntry()) {
                Files.copy(zip, dest.resolve(entry.getName()), StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
