// Stand-in for the portal's premium-check server, which can't be had here: premium POSTs the typed
// mobile number (parameter Mn) to /app/premium/test.php. It holds no subscriptions, so every number
// is answered as not subscribed. Run: java stubs/PremiumCheckServer.java <port>  (listens on 127.0.0.1)

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class PremiumCheckServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/app/premium/test.php", exchange -> {
            String number = "";
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("Mn=")) {
                    number = URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
                }
            }
            System.out.println("premium check for " + number + ": not subscribed");
            byte[] reply = "Not subscribed".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.out.println("Premium-check stand-in on http://127.0.0.1:" + args[0] + "/app/premium/test.php");
    }
}
