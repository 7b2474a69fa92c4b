// Stands in for the host's file download: an HTTP GET written to a folder.
package kd.ebg.receipt.common.utils;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import kd.ebg.receipt.common.framework.frame.EBGLogger;

public class DownloadUtils {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(DownloadUtils.class);

    public static void download(String url, String fileName, String dir) {
        try {
            HttpResponse<byte[]> response = HttpClient.newHttpClient()
                    .send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofByteArray());
            if (response.statusCode() != 200) {
                logger.error("download of {} answered HTTP {}", url, response.statusCode());
                return;
            }
            Path folder = Files.createDirectories(Paths.get(dir));
            Files.write(folder.resolve(fileName), response.body());
        } catch (IOException | InterruptedException e) {
            logger.error("download of {} failed", url, e);
        }
    }
}
