package tracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the install-attribution tracker (a server that cannot be had): an HTTP server on
 * loopback. It keeps the ad clicks registered with it (a device hash with its channel and
 * sub-channel), checks the signature of an attribution GET (md5 of the sorted non-empty parameters
 * with the shared token, sent as c), and answers {"code2","msg","channel","channel_sub"} with the
 * channel of the click whose hash matches the request's oaid, mac_md5 or andid_md5.
 */
public class TrackerStub {
    public final String token;
    public final Map<String, String[]> clicks = new ConcurrentHashMap<>();
    private ServerSocket server;

    public TrackerStub(String token) {
        this.token = token;
    }

    public void registerClick(String deviceHash, String channel, String channelSub) {
        clicks.put(deviceHash, new String[]{channel, channelSub == null ? "" : channelSub});
    }

    /** Starts serving on a free loopback port; returns the attribution URL to point the app at. */
    public String start() throws IOException {
        server = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "tracker-stub");
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/cnpb/lsr";
    }

    public void stop() throws IOException {
        server.close();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line = in.readLine();
                while (true) {
                    String header = in.readLine();
                    if (header == null || header.isEmpty()) {
                        break;
                    }
                }
                String path = line == null ? "" : line.split(" ")[1];
                byte[] body = answer(path).getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            } catch (IOException e) {
                // closed
            }
        }
    }

    public String answer(String path) throws IOException {
        int q = path.indexOf('?');
        TreeMap<String, String> params = new TreeMap<>();
        String sign = "";
        for (String pair : (q < 0 ? "" : path.substring(q + 1)).split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if ("c".equals(key)) {
                sign = value;
            } else {
                params.put(key, value);
            }
        }
        params.put("token", token);
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // The app sends a parameter it has no value for as "null" and leaves it unsigned.
            if (!e.getValue().isEmpty() && !"null".equals(e.getValue())) {
                signed.append(signed.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        if (!md5(signed.toString()).equals(sign)) {
            return "{\"code2\":-1,\"msg\":\"bad signature\"}";
        }
        for (String key : new String[]{"oaid", "mac_md5", "andid_md5"}) {
            String[] click = params.get(key) == null || params.get(key).isEmpty() ? null : clicks.get(params.get(key));
            if (click != null) {
                return "{\"code2\":0,\"msg\":\"matched\",\"channel\":\"" + click[0] + "\",\"channel_sub\":\"" + click[1] + "\"}";
            }
        }
        return "{\"code2\":1,\"msg\":\"no click\",\"channel\":\"\",\"channel_sub\":\"\"}";
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
