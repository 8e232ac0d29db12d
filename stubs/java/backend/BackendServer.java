/*
 * Stand-in for the app's backend server, which cannot be had here: a small HTTP server on a
 * loopback port. Its state is seeded from seed.json (stubs/resources) and changed by the requests;
 * every answer is the app's envelope {"error":0,"info":...}, or a non-zero error with its message
 * in "info". Stored images are served back under images/.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    static final int PAGE_SIZE = 10;
    /**
     * The status of a completed order, which no list shows.
     */
    static final String STATUS_COMPLETE = "4";

    /**
     * The server's state: the seed as changed by the requests.
     */
    public final JsonObject data;
    /**
     * Stored images by name, served under images/.
     */
    public final Map<String, byte[]> images = new HashMap<>();
    private final HttpServer http;

    public BackendServer() throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(resource("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement name : data.getAsJsonArray("images")) {
            images.put(name.getAsString(), read(resource("images/" + name.getAsString())));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * The address to give the app, ending in "/".
     */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("images/")) {
            byte[] image = images.get(path.substring("images/".length()));
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
            if (image != null) exchange.getResponseBody().write(image);
            exchange.close();
            return;
        }
        Map<String, String> params = form(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
        JsonObject answer = new JsonObject();
        try {
            answer.add("info", answer(path, params));
            answer.addProperty("error", 0);
        } catch (IllegalArgumentException e) {
            answer.addProperty("error", 1);
            answer.addProperty("info", e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonElement answer(String path, Map<String, String> p) {
        switch (path) {
            case "driver/home":
                return home(p.get("status"), Integer.parseInt(p.getOrDefault("page", "1")));
            case "driver/detail":
                return detail(order(p.get("id")));
            case "driver/punch": {
                JsonObject order = order(p.get("id"));
                JsonObject punch = new JsonObject();
                for (String key : new String[]{"address", "longitude", "latitude"}) {
                    punch.addProperty(key, p.get(key));
                }
                order.add("punch", punch);
                addUpdate(order, "已打卡:" + p.get("address"), new JsonArray());
                if ("1".equals(status(order))) order.addProperty("carriage_status", "2");
                return new JsonPrimitive("打卡成功");
            }
            case "driver/transport":
                return absolute(order(p.get("id")).getAsJsonArray("updates").deepCopy());
            case "driver/unload_address": {
                JsonArray stops = orderBy("good_num", p.get("good_num")).getAsJsonArray("stops");
                JsonArray list = new JsonArray();
                for (int i = 0; i < stops.size(); i++) {
                    JsonObject stop = stops.get(i).getAsJsonObject().deepCopy();
                    stop.addProperty("id", String.valueOf(i + 1));
                    list.add(stop);
                }
                return list;
            }
            case "driver/unload":
                return unload(order(p.get("id")), p);
            case "driver/complete": {
                JsonObject order = order(p.get("id"));
                order.addProperty("carriage_status", STATUS_COMPLETE);
                addUpdate(order, "订单已完成", new JsonArray());
                return new JsonPrimitive("订单已完成");
            }
            case "driver/me":
                return absolute(data.get("me").deepCopy());
            case "driver/edit": {
                JsonObject me = data.getAsJsonObject("me");
                if (p.containsKey("car_name")) me.addProperty("car_name", p.get("car_name"));
                if (p.containsKey("avatar_url")) {
                    me.addProperty("avatar_url", store("avatar", p.get("avatar_url")));
                }
                return new JsonPrimitive("修改成功");
            }
            case "driver/phones":
                return data.get("phones");
            case "app/share":
                return data.get("share");
            case "driver/messages":
                return data.get("messages");
            case "driver/guide":
                return data.get("guide");
            default:
                throw new IllegalArgumentException("未知接口:" + path);
        }
    }

    private JsonArray home(String status, int page) {
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonElement element : data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (!status(order).equals(status)) continue;
            if (index++ / PAGE_SIZE != page - 1) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "type", "loading", "loading_address", "rough_weight", "good_num", "carriage_status"}) {
                row.add(key, order.get(key));
            }
            row.addProperty("unload", join(order, "unload"));
            row.addProperty("unload_address", join(order, "unload_address"));
            list.add(row);
        }
        return list;
    }

    private JsonObject detail(JsonObject order) {
        JsonObject detail = new JsonObject();
        for (String key : new String[]{"mobile", "type", "loading", "loading_address", "use_time", "mileage", "car_id",
                "good_num", "carriage_status", "remark", "lon", "lat"}) {
            detail.add(key, order.get(key));
        }
        String[][] lists = {{"unload", "unload"}, {"unload_address", "unload_address"}, {"lons", "lon"}, {"lats", "lat"}};
        for (String[] list : lists) {
            JsonArray values = new JsonArray();
            for (JsonElement stop : order.getAsJsonArray("stops")) {
                values.add(stop.getAsJsonObject().get(list[1]));
            }
            detail.add(list[0], values);
        }
        return detail;
    }

    private JsonPrimitive unload(JsonObject order, Map<String, String> p) {
        if (isEmpty(p.get("address_id"))) throw new IllegalArgumentException("请选择卸货点");
        if (isEmpty(p.get("rough_weight"))) throw new IllegalArgumentException("请输入毛重");
        if (isEmpty(p.get("tare_weight"))) throw new IllegalArgumentException("请输入皮重");
        JsonArray urls = new JsonArray();
        for (String image : p.getOrDefault("img", "").split(",")) {
            if (!image.isEmpty()) urls.add(store("unload_" + p.get("id"), image));
        }
        JsonObject unload = new JsonObject();
        for (String key : new String[]{"address_id", "rough_weight", "tare_weight", "latitude", "longitude", "address"}) {
            unload.addProperty(key, p.get(key));
        }
        order.add("unload_record", unload);
        addUpdate(order, "已卸货:" + p.get("address_id") + ",毛重" + p.get("rough_weight") + "吨,皮重" + p.get("tare_weight") + "吨", urls);
        order.addProperty("carriage_status", "3");
        return new JsonPrimitive("卸货成功");
    }

    /**
     * Stores a Base64 image and gives its path.
     */
    private String store(String prefix, String base64) {
        String name = prefix + "_" + (images.size() + 1) + ".jpg";
        try {
            images.put(name, Base64.getDecoder().decode(base64));
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("图片格式错误");
        }
        return "images/" + name;
    }

    private void addUpdate(JsonObject order, String dynamic, JsonArray img) {
        JsonObject update = new JsonObject();
        update.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        update.addProperty("dynamic", dynamic);
        update.add("img", img);
        order.getAsJsonArray("updates").add(update);
    }

    private JsonObject order(String id) {
        return orderBy("id", id);
    }

    private JsonObject orderBy(String key, String value) {
        for (JsonElement order : data.getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get(key).getAsString().equals(value)) return order.getAsJsonObject();
        }
        throw new IllegalArgumentException("订单不存在");
    }

    private static String status(JsonObject order) {
        return order.get("carriage_status").getAsString();
    }

    private static String join(JsonObject order, String key) {
        StringBuilder text = new StringBuilder();
        for (JsonElement stop : order.getAsJsonArray("stops")) {
            if (text.length() > 0) text.append(" / ");
            text.append(stop.getAsJsonObject().get(key).getAsString());
        }
        return text.toString();
    }

    /**
     * Turns stored image paths (images/...) into this server's URLs, in place.
     */
    private JsonElement absolute(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i)));
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue()));
            }
        } else if (element.isJsonPrimitive() && element.getAsString().startsWith("images/")) {
            return new JsonPrimitive(url() + element.getAsString());
        }
        return element;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                map.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = BackendServer.class.getClassLoader().getResourceAsStream(name);
        if (in == null) throw new IOException("missing " + name);
        return in;
    }

    private static byte[] read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
