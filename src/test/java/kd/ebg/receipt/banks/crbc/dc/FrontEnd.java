/*
 * Starts one shared front-end server for the test run and points the calling thread's request
 * context at it, so service tests send real HTTP requests.
 */
package kd.ebg.receipt.banks.crbc.dc;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;

import stubs.BankFrontServer;

/** The front-end stand-in on a free port over 45 accounts (odd ones Y), and the request context for it. */
public final class FrontEnd {
    public static Path data;
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        // Only the first call builds the data folder and server; later calls go straight to the
        // context, which is kept per thread and so must be set on every call.
        if (server == null) {
            data = Files.createTempDirectory("front-end");
            StringBuilder accounts = new StringBuilder();
            for (int i = 1; i <= 45; i++) {
                // i = 1 gives the line "ACC01 Y" and i = 2 gives "ACC02 N".
                accounts.append(String.format("ACC%02d %s%n", i, i % 2 == 1 ? "Y" : "N"));
            }
            Files.writeString(data.resolve("accounts.txt"), accounts);
            System.setProperty("receipt.storage.root", Files.createTempDirectory("storage").toString());
            server = BankFrontServer.start(0, data);
        }
        CrcbDcMetaDataImpl metaData = new CrcbDcMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        RequestContextUtils.setRequestContext(metaData, Map.of("ip", "127.0.0.1", "exchangePort", String.valueOf(server.getAddress().getPort())));
    }
}
