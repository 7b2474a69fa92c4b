// Stands in for the bank's front-end: answers 200010 and 200007 at /presystem/access and serves receipt archives at /presystem/download.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class BankFrontServer {
    private static final int PAGE_SIZE = 20;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("bank front-end listening on 127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/presystem/access", exchange ->
                answer(exchange, 200, access(exchange.getRequestBody().readAllBytes(), data).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/presystem/download", exchange -> download(exchange, data));
        server.start();
        return server;
    }

    private static String access(byte[] request, Path data) throws IOException {
        Document document;
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(request));
        } catch (Exception e) {
            return reply("", "900001", "request is not an XML document", "");
        }
        String tranCode = text(document, "TRAN_CODE");
        if ("200010".equals(tranCode)) {
            String page = text(document, "CURRENT_PAGE");
            return page != null && page.matches("[1-9][0-9]{0,8}") ? signedAccounts(Integer.parseInt(page), data)
                    : reply(tranCode, "900003", "CURRENT_PAGE must be a page number from 1", "");
        }
        if ("200007".equals(tranCode)) {
            return "1".equals(text(document, "OPEN_FLAG")) ? reply(tranCode, "000000", "receipt service opened", "")
                    : reply(tranCode, "900004", "OPEN_FLAG must be 1", "");
        }
        return reply(tranCode, "900002", "unknown TRAN_CODE", "");
    }

    private static String signedAccounts(int page, Path data) throws IOException {
        List<String[]> accounts = Files.readAllLines(data.resolve("accounts.txt")).stream().map(String::trim)
                .filter(line -> !line.isEmpty()).map(line -> line.split("\\s+")).collect(Collectors.toList());
        String structs = accounts.stream().skip((long) (page - 1) * PAGE_SIZE).limit(PAGE_SIZE)
                .map(a -> "<STRUCT><PAY_ACCOUNT>" + a[0] + "</PAY_ACCOUNT><ACC_FLAG>" + a[1] + "</ACC_FLAG></STRUCT>")
                .collect(Collectors.joining());
        return reply("200010", "000000", "success", "<TOTALROWS>" + accounts.size() + "</TOTALROWS><ARRAY>" + structs + "</ARRAY>");
    }

    private static String text(Document document, String name) {
        NodeList nodes = document.getElementsByTagName(name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    private static String reply(String tranCode, String retCode, String retMsg, String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CRBANK><HEAD><TRAN_CODE>" + tranCode + "</TRAN_CODE><RET_CODE>" + retCode
                + "</RET_CODE><RET_MSG>" + retMsg + "</RET_MSG></HEAD><BODY>" + body + "</BODY></CRBANK>";
    }

    private static void download(HttpExchange exchange, Path data) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        Path folder = data.resolve(query.getOrDefault("cust_account", "")).resolve(query.getOrDefault("queryDate", ""));
        if (!"200007EProofDownload".equals(query.get("action")) || !Files.isDirectory(folder)) {
            answer(exchange, 404, "no receipts".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream archive = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(archive)) {
            for (File file : folder.toFile().listFiles(File::isFile)) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                Files.copy(file.toPath(), zip);
                zip.closeEntry();
            }
        }
        answer(exchange, 200, archive.toByteArray());
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
