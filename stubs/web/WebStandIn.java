/*
 * Stand-in for every remote host the app contacts (the ad config, the install counter, the store page, the
 * trending API, the social sites, their APIs and media files): one small local HTTP server that answers from
 * data files under stubs/web/<host>/<path>. No traffic leaves the machine.
 *
 * The app's URLs stay as written. start() points the JVM's proxy settings at this server on 127.0.0.1: plain
 * http requests arrive with their absolute URL, https ones through CONNECT, after which the server speaks TLS
 * with the certificate that keytool makes at build time for the hosts the code names (see pom.xml); the run
 * trusts it through javax.net.ssl.trustStore.
 *
 * Lookup: <root>/<host>/<path>; setRoot() lays another data folder over it. Where that is a folder, the
 * request's parameters (query, then a form or JSON body) name the item: the first value that names a file in
 * it (with or without its extension) is served, else its file "index". So a POST API keyed by a field, e.g. a tweet id, keeps one file per item.
 */
package web;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class WebStandIn {
    private static final Pattern JSON_STRING = Pattern.compile("\"[^\"]*\"\\s*:\\s*\"?([^\",}\\]]*)");

    private final ServerSocket server;
    private final SSLContext tls;
    private final File base;
    private volatile File root;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private WebStandIn(File root) throws Exception {
        this.base = root;
        this.root = root;
        String keystore = System.getProperty("web.keystore", "target/web-standin.p12");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "web-standin");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the server on 127.0.0.1 and makes it the JVM's http and https proxy. */
    public static WebStandIn start(File root) throws Exception {
        WebStandIn web = new WebStandIn(root);
        String port = String.valueOf(web.server.getLocalPort());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        System.setProperty("http.nonProxyHosts", "");
        return web;
    }

    /** Points the server at another data folder; what that folder lacks still comes from the first one. */
    public void setRoot(File root) {
        this.root = root;
    }

    /** Each request served so far, as "METHOD url" followed by " " and the body where there is one. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> handle(s), "web-standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String first = readLine(in);
            if (first == null) return;
            if (first.startsWith("CONNECT ")) {
                String host = first.split(" ")[1].split(":")[0];
                readHeaders(in);
                s.getOutputStream().write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                s.getOutputStream().flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true);
                ssl.setUseClientMode(false);
                InputStream sin = new BufferedInputStream(ssl.getInputStream());
                for (String line = readLine(sin); line != null && !line.isEmpty(); line = readLine(sin)) {
                    serve(line, sin, ssl.getOutputStream(), "https://" + host);
                }
                return;
            }
            for (String line = first; line != null && !line.isEmpty(); line = readLine(in)) {
                serve(line, in, s.getOutputStream(), null);
            }
        } catch (IOException ignored) {
            // the client closed the connection
        }
    }

    /** Serves one request; origin is set for requests inside a CONNECT tunnel, whose target is a path. */
    private void serve(String requestLine, InputStream in, OutputStream out, String origin) throws IOException {
        String[] parts = requestLine.split(" ");
        String method = parts[0];
        Map<String, String> headers = readHeaders(in);
        byte[] body = readBody(in, headers);
        URI uri = URI.create(origin == null ? parts[1] : origin + parts[1]);
        String text = new String(body, StandardCharsets.UTF_8);
        requests.add(method + " " + uri + (body.length > 0 ? " " + text : ""));

        File file = find(root, uri, text);
        if (file == null && root != base) file = find(base, uri, text);
        int status = file == null ? 404 : 200;
        byte[] content = file == null ? "not found".getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(file.toPath());
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: " + contentType(file, content) + "\r\n"
                + "Content-Length: " + content.length + "\r\n"
                + "Connection: keep-alive\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!method.equals("HEAD")) out.write(content);
        out.flush();
    }

    private static File find(File root, URI uri, String body) {
        File f = new File(new File(root, uri.getHost()), uri.getPath() == null ? "" : uri.getPath());
        if (f.isFile()) return f;
        if (!f.isDirectory()) return null;
        List<String> names = new ArrayList<>(values(uri.getRawQuery()));
        if (body.trim().startsWith("{")) {
            Matcher m = JSON_STRING.matcher(body);
            while (m.find()) names.add(m.group(1).trim());
        } else {
            names.addAll(values(body));
        }
        names.add("index");
        File[] files = f.listFiles(File::isFile);
        for (String name : names) {
            if (name.isEmpty()) continue;
            for (File c : files) {
                String n = c.getName();
                if (n.equals(name) || n.substring(0, Math.max(n.lastIndexOf('.'), 0)).equals(name)) return c;
            }
        }
        return null;
    }

    private static List<String> values(String form) {
        List<String> out = new ArrayList<>();
        if (form == null || form.isEmpty()) return out;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq >= 0) out.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String contentType(File file, byte[] content) {
        String name = file == null ? "" : file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".png")) return "image/png";
        String start = new String(content, 0, Math.min(content.length, 64), StandardCharsets.UTF_8).trim();
        if (start.startsWith("{") || start.startsWith("[")) return "application/json; charset=utf-8";
        if (start.startsWith("<")) return "text/html; charset=utf-8";
        return file == null ? "text/plain; charset=utf-8" : "application/octet-stream";
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        return headers;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                 size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            readHeaders(in);
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length));
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c != -1; c = in.read()) {
            if (c == '\n') return sb.toString();
            if (c != '\r') sb.append((char) c);
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}
