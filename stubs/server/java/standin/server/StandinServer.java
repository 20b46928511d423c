// Stand-in for the app's backend server (api.orders.example, upload.example): start/stop, routing and the placeholder images.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StandinServer {

    interface Api {
        Map<String, Object> call(Http.Req r) throws Exception;
    }

    private static final Map<String, Api> ROUTES = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    static Store store;

    private StandinServer() {
    }

    static void route(String path, Api api) {
        ROUTES.put(norm(path), api);
    }

    private static String norm(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    /** Starts on the port (0 = any free port) with fresh state from the seed file, and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        store = Store.load();
        ROUTES.clear();
        new AccountApi(store).register();
        new CatalogueApi(store).register();
        new OrderApi(store).register();
        new TableApi(store).register();
        new ErrandApi(store).register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StandinServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The last code the stand-in's SMS sent to this mobile (registration or reset), or null. */
    public static synchronized String codeFor(String mobile) {
        String[] reg = store == null ? null : store.codes.get("reg:" + mobile);
        String[] reset = store == null ? null : store.codes.get("reset:" + mobile);
        return reset != null ? reset[0] : reg != null ? reg[0] : null;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server on 127.0.0.1:" + port + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + ")");
    }

    private static void handle(HttpExchange ex) {
        try {
            Http.Req r = Http.read(ex);
            String path = norm(r.path);
            if (!r.host.startsWith("upload.") && path.startsWith("/img/")) {
                send(ex, "image/png", png(path));
                return;
            }
            byte[] file;
            synchronized (StandinServer.class) {
                file = path.startsWith("/upload/") ? store.files.get(r.path.substring("/upload/".length())) : null;
            }
            if (file != null) {
                send(ex, file.length > 1 && file[0] == (byte) 0x89 ? "image/png" : "image/jpeg", file);
                return;
            }
            Api api = ROUTES.get(r.host.startsWith("upload.") ? "/home/uploadhead" : path);
            Map<String, Object> reply;
            synchronized (StandinServer.class) {
                reply = api == null ? Http.reply(0, "接口不存在: " + r.path) : api.call(r);
            }
            System.out.println("[standin] " + r.method + " " + r.host + r.path + " -> " + reply.get("result"));
            send(ex, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, "application/json; charset=utf-8", GSON.toJson(Http.reply(0, "服务器错误")).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                ex.close();
            }
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static final int[] COLOURS = {0xF2B880, 0xE9967A, 0x9AD0C2, 0xA7C7E7, 0xC3B1E1, 0xF6E27F, 0xB5D99C, 0xF4A6A6};

    /** A plain 64x64 PNG in a colour picked from the image's name. */
    private static byte[] png(String name) throws IOException {
        int rgb = COLOURS[(name.hashCode() & 0x7fffffff) % COLOURS.length];
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(raw.toByteArray());
        }
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
