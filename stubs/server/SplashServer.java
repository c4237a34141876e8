/*
 * Stand-in for the app's server, which can't be had here. It answers the carousel's "androidsplash"
 * request with the JSON that CarouModel reads: "images" lists a URL for each file in the folder given
 * on the command line, and the server serves those files at those URLs. It is not compiled into the app.
 *
 * Usage: java stubs/server/SplashServer.java FOLDER [--port N] [--disabled]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class SplashServer {
    public static void main(String[] args) throws IOException {
        List<String> options = List.of(args);
        File folder = new File(args[0]);
        int port = options.contains("--port") ? Integer.parseInt(args[options.indexOf("--port") + 1]) : 8080;
        String enabled = options.contains("--disabled") ? "0" : "1";
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/androidsplash", exchange -> {
            List<String> urls = new ArrayList<>();
            for (String name : fileNames(folder)) {
                String path = URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
                urls.add("\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/" + path + "\"");
            }
            send(exchange, 200, ("{\"enabled\":\"" + enabled + "\",\"images\":[" + String.join(",", urls) + "]}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/images/", exchange -> {
            String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(8), StandardCharsets.UTF_8);
            if (fileNames(folder).contains(name)) {
                send(exchange, 200, Files.readAllBytes(new File(folder, name).toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        System.out.println("serving " + folder.getAbsolutePath() + " at http://localhost:" + port + "/");
    }

    // The files in the folder, in name order.
    private static List<String> fileNames(File folder) {
        List<String> names = new ArrayList<>();
        for (File file : folder.listFiles()) {
            if (file.isFile()) {
                names.add(file.getName());
            }
        }
        names.sort(null);
        return names;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
