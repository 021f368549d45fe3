// Stand-in for the app's API server: `java stubs/ApiServer.java PORT` listens on 127.0.0.1 in plain HTTP and keeps
// each user's total points and earnings in memory.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    static final int GAME_POINTS = 10; // UserModel.GAME_POINTS
    static final int PAGE_SIZE = 10;
    static final Map<String, Integer> totals = new HashMap<>();
    static final Map<String, List<String>> earnings = new HashMap<>(); // each user's, newest first, as JSON

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = answer(path.substring(path.lastIndexOf('/') + 1), form(body)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.out.println("API server on 127.0.0.1:" + server.getAddress().getPort());
    }

    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static synchronized String answer(String action, Map<String, String> form) {
        String user = form.get("user_id"), type = form.get("type");
        if (action.equals("earning") && user != null && type != null) {
            int total = totals.merge(user, GAME_POINTS, Integer::sum);
            earnings.computeIfAbsent(user, k -> new ArrayList<>()).add(0, String.format(
                    "{\"name\":\"%s\",\"points\":%d,\"date\":\"%s\"}", type, GAME_POINTS, LocalDate.now()));
            return "{\"status\":1,\"totalEarnPoints\":\"" + total + "\"}";
        }
        if (action.equals("daily_earning_list") && user != null && form.containsKey("page")) {
            List<String> list = earnings.getOrDefault(user, List.of());
            int from = Math.min(list.size(), Math.max(0, Integer.parseInt(form.get("page")) - 1) * PAGE_SIZE);
            return "{\"status\":1,\"data\":[" + String.join(",", list.subList(from, Math.min(list.size(), from + PAGE_SIZE))) + "]}";
        }
        return "{\"status\":0}";
    }
}
