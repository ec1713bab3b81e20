// Stand-in for the home's cloud service and the outside web look-ups the app calls (weather, IP location, pictures,
// privacy page): an HTTP server on 127.0.0.1 that keeps in memory what the app sends it. Not the real service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One account, its homes, rooms, devices, scene files, members, feedback and messages, served over HTTP. */
public class CloudStandIn {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";
    public static final String USER_ID = "u1";
    public static final String HOME_ID = "f1";
    public static final String HUB_ID = "GW0001";
    public static final String SWITCH_ID = HUB_ID + "01";

    private static CloudStandIn instance;

    private final HttpServer server;
    private final String url;
    private final String token = "token-" + USER_ID;
    private JsonObject user;
    private final List<JsonObject> homes = new ArrayList<>();
    private final List<JsonObject> rooms = new ArrayList<>();
    private final List<JsonObject> devices = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, String> sceneFiles = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final List<String> clientIds = new ArrayList<>();
    private final List<String> refused = new ArrayList<>();
    private String appVersion = "1.0";
    private int nextId = 100;

    /** The one server of this process, started on a free port with its account seeded. */
    public static synchronized CloudStandIn get() throws IOException {
        if (instance == null) {
            instance = new CloudStandIn();
        }
        return instance;
    }

    private CloudStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        reset();
    }

    public String url() {
        return url;
    }

    /** Points every web address setting of the app at this server. */
    public CloudStandIn pointSettingsHere() {
        System.setProperty("smarthome.api.url", url);
        System.setProperty("smarthome.picture.url", url + "pic/");
        System.setProperty("smarthome.weather.url", url);
        System.setProperty("smarthome.ip.url", url + "cityjson?ie=utf-8");
        System.setProperty("smarthome.geoip.url", url + "json/");
        System.setProperty("smarthome.privacy.url", url + "protocol/smart_policy.html");
        return this;
    }

    /** Back to the seeded account: one home with two rooms, a gateway and a light switch. */
    public synchronized void reset() {
        user = obj("userId", USER_ID, "name", "测试用户", "phone", PHONE, "head_url", "head.png");
        homes.clear();
        rooms.clear();
        devices.clear();
        messages.clear();
        feedback.clear();
        sceneFiles.clear();
        clientIds.clear();
        refused.clear();
        JsonObject home = obj("familyId", HOME_ID, "name", "我的家", "location", "北京市,北京市,朝阳区");
        home.add("owner", obj("userId", USER_ID, "name", "测试用户", "phone", PHONE));
        home.add("members", new JsonArray());
        homes.add(home);
        rooms.add(obj("placeId", "p1", "room", "客厅", "roomIndex", 0, "familyId", HOME_ID));
        rooms.add(obj("placeId", "p2", "room", "卧室", "roomIndex", 1, "familyId", HOME_ID));
        devices.add(device(HUB_ID, "智能网关", "001001", null, 1));
        devices.add(device(SWITCH_ID, "客厅开关", "002001", "p1", 1));
        for (int i = 1; i <= 25; i++) {
            messages.add(obj("msgId", "m" + i, "devId", SWITCH_ID, "type", i % 5 == 0 ? 2 : 1, "title", "消息" + i,
                    "content", "开关已打开", "cdate", "2026-12-01 10:" + (10 + i), "bundle", "", "familyId", HOME_ID));
        }
    }

    private JsonObject device(String devId, String name, String typeId, String placeId, int favourite) {
        JsonObject device = obj("devId", devId, "name", name, "typeId", typeId, "state", 1, "favourite", favourite,
                "softVer", "1.0", "hardVer", "1.0", "familyId", HOME_ID);
        if (placeId != null) {
            device.addProperty("placeId", placeId);
        }
        return device;
    }

    /** Adds a favourite device to the first home (placeId and uc may be null), as if another phone had bound it. */
    public synchronized void addDevice(String devId, String name, String typeId, String placeId, String uc) {
        JsonObject device = device(devId, name, typeId, placeId, 1);
        if (uc != null) {
            device.addProperty("uc", uc);
        }
        devices.add(device);
    }

    public synchronized void setAppVersion(String version) {
        appVersion = version;
    }

    /** Answers the given paths with HTTP 404 until reset, as an unreachable service would. */
    public synchronized void refuse(String... paths) {
        refused.clear();
        refused.addAll(java.util.Arrays.asList(paths));
    }

    /** A home of another user that this account was asked into and joined. */
    public synchronized void shareHome(String familyId, String name) {
        JsonObject home = obj("familyId", familyId, "name", name, "location", "上海市,上海市,黄浦区");
        home.add("owner", obj("userId", "u9", "name", "朋友", "phone", "13900000009"));
        home.add("members", array(obj("shareId", "s9", "userId", USER_ID, "name", str(user, "name"), "phone", PHONE,
                "state", 2, "level", 1)));
        homes.add(home);
        rooms.add(obj("placeId", "p9", "room", "客房", "roomIndex", 0, "familyId", familyId));
    }

    public synchronized void addMessage(JsonObject message) {
        messages.add(0, message);
    }

    public synchronized List<String> clientIds() {
        return new ArrayList<>(clientIds);
    }

    public synchronized String sceneFile(String gateway) {
        return sceneFiles.get(gateway);
    }

    /** Stores a gateway's scene file as if the app had uploaded it. */
    public synchronized void putSceneFile(String gateway, String file) {
        sceneFiles.put(gateway, file);
    }

    public synchronized List<JsonObject> devices() {
        return new ArrayList<>(devices);
    }

    public synchronized List<JsonObject> homes() {
        return new ArrayList<>(homes);
    }

    public synchronized List<JsonObject> rooms() {
        return new ArrayList<>(rooms);
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Object reply;
        synchronized (this) {
            try {
                reply = answer(path, query, body, type, exchange.getRequestHeaders().getFirst("accessToken"));
            } catch (RuntimeException e) {
                reply = fail(500, "请求有误: " + e);
            }
        }
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        if (reply instanceof byte[]) {
            out = (byte[]) reply;
            contentType = path.endsWith(".html") ? "text/html; charset=utf-8" : "image/png";
        } else if (reply instanceof String) {
            out = ((String) reply).getBytes(path.startsWith("cityjson") ? "GB2312" : "UTF-8");
            contentType = "text/plain";
        } else if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        } else {
            out = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(String path, Map<String, String> query, byte[] body, String type, String accessToken) {
        switch (path) {
            case "user/login": {
                JsonObject in = json(body).getAsJsonObject();
                if (!PHONE.equals(str(in, "phone")) || !PASSWORD.equals(str(in, "password"))) {
                    return fail(10001, "账号或密码错误");
                }
                return ok("userId", USER_ID, "accessToken", token, "expireAt",
                        System.currentTimeMillis() / 1000 + 7 * 24 * 3600, "familyId", homes.isEmpty() ? "" : str(homes.get(0), "familyId"));
            }
            case "app/version":
                return ok("version", appVersion);
            // Whatever coordinates the request carries, this answers the same fixed address,
            // whereas a real reverse geocoder derives the address from the location it is given.
            case "geocode/regeo": {
                // A city outside the municipalities: for those the real regeo reply gives "city" as an empty array.
                JsonObject address = obj("adcode", "330106", "province", "浙江省", "city", "杭州市", "district", "西湖区");
                JsonObject regeo = new JsonObject();
                regeo.add("addressComponent", address);
                JsonObject reply = obj("status", "1");
                reply.add("regeocode", regeo);
                return reply;
            }
            // Only the city query parameter is used, and it is echoed back as adcode; the weather
            // fields themselves are fixed, whereas a live weather service reports current
            // conditions for the city asked.
            case "weather/weatherInfo": {
                JsonObject reply = obj("status", "1");
                reply.add("lives", array(obj("province", "浙江", "city", "西湖区", "adcode", query.get("city"),
                        "weather", "晴", "temperature", "20", "winddirection", "北", "windpower", "≤3", "humidity", "40")));
                return reply;
            }
            case "cityjson":
                // The caller's address and city are fixed here, whereas a real IP location page
                // reports the address of the client that asked.
                return "var returnCitySN = {\"cip\": \"127.0.0.1\", \"cid\": \"330100\", \"cname\": \"浙江省杭州市\"};";
            case "protocol/smart_policy.html":
                return "<html><body><h1>隐私政策</h1></body></html>".getBytes(StandardCharsets.UTF_8);
            default:
                break;
        }
        // The address after json/ is only echoed back as query, and latitude and longitude are
        // fixed, whereas a real IP location look-up resolves them from that address.
        if (path.startsWith("json/")) {
            return obj("status", "success", "lat", 30.26, "lon", 120.13, "query", path.substring(5));
        }
        if (path.startsWith("pic/")) {
            byte[] picture = pictures.get(path.substring(4));
            return picture != null ? picture : PNG;
        }
        if (refused.contains(path)) {
            return null;
        }
        if (!token.equals(accessToken)) {
            return fail(10002, "登录已失效，请重新登录");
        }
        Map<String, Object> parts = type != null && type.startsWith("multipart/") ? multipart(body, type) : null;
        switch (path) {
            case "user/logout":
                clientIds.add(str(json(body).getAsJsonObject(), "clientId"));
                return ok();
            case "user/info": {
                JsonObject reply = ok();
                for (Map.Entry<String, JsonElement> e : user.entrySet()) {
                    reply.add(e.getKey(), e.getValue());
                }
                return reply;
            }
            case "family/list": {
                JsonObject reply = ok();
                reply.add("list", array(homes.toArray(new JsonObject[0])));
                return reply;
            }
            case "family/add": {
                JsonObject in = json(body).getAsJsonObject();
                String familyId = "f" + nextId++;
                JsonObject home = obj("familyId", familyId, "name", str(in, "name"), "location", str(in, "location"));
                home.add("owner", obj("userId", USER_ID, "name", str(user, "name"), "phone", PHONE));
                home.add("members", new JsonArray());
                homes.add(home);
                return ok("familyId", familyId);
            }
            case "family/update": {
                JsonObject in = json(body).getAsJsonObject();
                JsonObject home = find(homes, "familyId", str(in, "familyId"));
                if (home == null) {
                    return fail(20001, "家庭不存在");
                }
                home.addProperty("name", str(in, "name"));
                if (in.has("location")) {
                    home.addProperty("location", str(in, "location"));
                }
                return ok();
            }
            case "family/delete":
            case "family/quit": {
                JsonObject home = find(homes, "familyId", str(json(body).getAsJsonObject(), "familyId"));
                if (home == null) {
                    return fail(20001, "家庭不存在");
                }
                homes.remove(home);
                return ok();
            }
            case "family/member/add": {
                JsonObject in = json(body).getAsJsonObject();
                JsonObject home = find(homes, "familyId", str(in, "familyId"));
                if (home == null) {
                    return fail(20001, "家庭不存在");
                }
                String shareId = "s" + nextId++;
                String userId = "u" + nextId++;
                home.getAsJsonArray("members").add(obj("shareId", shareId, "userId", userId, "name", str(in, "name"),
                        "phone", str(in, "phone"), "state", 1, "level", Integer.parseInt(str(in, "level"))));
                return ok("shareId", shareId, "userId", userId);
            }
            case "family/member/remove": {
                JsonObject in = json(body).getAsJsonObject();
                JsonObject home = find(homes, "familyId", str(in, "familyId"));
                JsonArray members = home == null ? new JsonArray() : home.getAsJsonArray("members");
                for (int i = 0; i < members.size(); i++) {
                    if (str(members.get(i).getAsJsonObject(), "shareId").equals(str(in, "shareId"))) {
                        members.remove(i);
                        return ok();
                    }
                }
                return fail(20002, "成员不存在");
            }
            case "room/list":
                return list(rooms, query.get("familyId"), 0);
            case "room/add": {
                JsonObject in = json(body).getAsJsonObject();
                String placeId = "p" + nextId++;
                rooms.add(obj("placeId", placeId, "room", str(in, "room"), "roomIndex", rooms.size(), "familyId", str(in, "familyId")));
                return ok("placeId", placeId);
            }
            case "room/update": {
                JsonObject in = json(body).getAsJsonObject();
                JsonObject room = find(rooms, "placeId", str(in, "placeId"));
                if (room == null) {
                    return fail(30001, "房间不存在");
                }
                room.addProperty("room", str(in, "room"));
                return ok();
            }
            case "room/delete":
                for (JsonElement id : json(body).getAsJsonArray()) {
                    rooms.remove(find(rooms, "placeId", id.getAsString()));
                }
                return ok();
            case "device/list":
                return list(devices, query.get("familyId"), 30006);
            case "device/add":
                for (JsonElement e : json(body).getAsJsonArray()) {
                    JsonObject in = e.getAsJsonObject();
                    devices.remove(find(devices, "devId", str(in, "devId")));
                    in.addProperty("state", 1);
                    devices.add(in);
                }
                return ok();
            case "device/delete":
                for (JsonElement e : json(body).getAsJsonArray()) {
                    devices.remove(find(devices, "devId", str(e.getAsJsonObject(), "devId")));
                }
                return ok();
            case "device/update": {
                JsonObject in = json(body).getAsJsonObject();
                JsonObject device = find(devices, "devId", str(in, "devId"));
                if (device == null) {
                    return fail(30002, "设备不存在");
                }
                for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                    device.add(e.getKey(), e.getValue());
                }
                return ok();
            }
            case "device/favourite":
                for (JsonElement e : json(body).getAsJsonArray()) {
                    JsonObject device = find(devices, "devId", str(e.getAsJsonObject(), "devId"));
                    if (device != null) {
                        device.add("favourite", e.getAsJsonObject().get("favourite"));
                    }
                }
                return ok();
            case "device/replace": {
                JsonObject in = json(body).getAsJsonObject();
                JsonObject device = find(devices, "devId", str(in, "oldId"));
                if (device == null) {
                    return fail(30002, "设备不存在");
                }
                device.addProperty("devId", str(in, "newId"));
                device.addProperty("typeId", str(in, "typeId"));
                return ok();
            }
            case "file/get": {
                String file = sceneFiles.get(query.get("gateway"));
                return file == null ? fail(10010, "暂无场景") : json(file.getBytes(StandardCharsets.UTF_8));
            }
            case "file/upload": {
                byte[] file = (byte[]) parts.get("file");
                if (file != null) {
                    sceneFiles.put((String) parts.get("gateway"), new String(file, StandardCharsets.UTF_8));
                }
                return ok();
            }
            case "message/list": {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject m : messages) {
                    if (str(m, "familyId").equals(query.get("familyId"))) {
                        mine.add(m);
                    }
                }
                int size = Integer.parseInt(query.get("pageSize"));
                int page = Integer.parseInt(query.get("page"));
                JsonObject reply = ok("total", mine.size(), "page", page);
                reply.add("list", array(mine.subList(Math.min(mine.size(), (page - 1) * size),
                        Math.min(mine.size(), page * size)).toArray(new JsonObject[0])));
                return reply;
            }
            case "purchase/list": {
                JsonObject reply = ok();
                reply.add("purchase", array(obj("platform", 1, "name", "官方商城", "link", url + "shop/" + query.get("typeId"))));
                return reply;
            }
            case "feedback/add": {
                String groupId = "g" + nextId++;
                JsonObject group = obj("groupid", groupId, "status", 1, "type", parts.get("type"), "title", parts.get("title"),
                        "contact", parts.get("contact"), "utime", "2026-12-12 10:00");
                JsonObject detail = obj("fid", nextId++, "isadmin", 2, "time", "2026-12-12 10:00", "feed_desc", parts.get("feedDesc"));
                detail.add("picUrlList", pictures(parts, groupId + "_" + detail.get("fid")));
                group.add("details", array(detail));
                feedback.add(0, group);
                return ok();
            }
            case "feedback/update": {
                JsonObject group = find(feedback, "groupid", (String) parts.get("baseGroupId"));
                if (group == null) {
                    return fail(40001, "反馈不存在");
                }
                if (parts.get("status") != null) {
                    group.addProperty("status", Integer.parseInt((String) parts.get("status")));
                }
                if (parts.get("feedDesc") != null) {
                    JsonObject detail = obj("fid", nextId++, "isadmin", 2, "time", "2026-12-12 11:00", "feed_desc", parts.get("feedDesc"));
                    detail.add("picUrlList", pictures(parts, str(group, "groupid") + "_" + detail.get("fid")));
                    group.getAsJsonArray("details").add(detail);
                }
                return ok();
            }
            case "feedback/list": {
                JsonObject reply = ok();
                JsonArray list = new JsonArray();
                for (JsonObject group : feedback) {
                    list.add(obj("groupid", str(group, "groupid"), "status", group.get("status").getAsInt(),
                            "type", str(group, "type"), "title", str(group, "title"), "utime", str(group, "utime")));
                }
                reply.add("feedList", list);
                return reply;
            }
            case "feedback/detail": {
                JsonObject group = find(feedback, "groupid", query.get("groupId"));
                if (group == null) {
                    return fail(40001, "反馈不存在");
                }
                JsonObject reply = ok("groupId", str(group, "groupid"), "status", group.get("status").getAsInt(),
                        "type", str(group, "type"), "title", str(group, "title"), "contact", str(group, "contact"));
                reply.add("feedDetails", group.get("details"));
                return reply;
            }
            case "feedback/delete":
                for (JsonElement id : json(body).getAsJsonArray()) {
                    feedback.remove(find(feedback, "groupid", id.getAsString()));
                }
                return ok();
            default:
                return null;
        }
    }

    /** Keeps the picture parts of a feedback message and lists their addresses. */
    private JsonArray pictures(Map<String, Object> parts, String prefix) {
        JsonArray pics = new JsonArray();
        for (Map.Entry<String, Object> e : parts.entrySet()) {
            if (e.getKey().startsWith("picFile")) {
                String name = prefix + "_" + pics.size() + ".png";
                pictures.put(name, (byte[]) e.getValue());
                pics.add(obj("picUrl", name));
            }
        }
        return pics;
    }

    private JsonObject list(List<JsonObject> items, String familyId, int emptyCode) {
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            if (str(item, "familyId").equals(familyId)) {
                list.add(item);
            }
        }
        JsonObject reply = list.size() == 0 && emptyCode != 0 ? fail(emptyCode, "暂无数据") : ok();
        reply.add("list", list);
        return reply;
    }

    private static JsonObject find(List<JsonObject> items, String key, String value) {
        for (JsonObject item : items) {
            if (str(item, key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static String str(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonElement json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    private static JsonObject ok(Object... pairs) {
        JsonObject reply = obj(pairs);
        reply.addProperty("retCode", 0);
        reply.addProperty("message", "成功");
        return reply;
    }

    private static JsonObject fail(int code, String message) {
        return obj("retCode", code, "message", message);
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Number) {
                object.addProperty((String) pairs[i], (Number) value);
            } else if (value != null) {
                object.addProperty((String) pairs[i], value.toString());
            }
        }
        return object;
    }

    private static JsonArray array(JsonObject... items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    /** Text parts as strings, file parts as bytes; repeated names get a counter appended. */
    private static Map<String, Object> multipart(byte[] body, String type) {
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Object> parts = new LinkedHashMap<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = new byte[next - 2 - (headerEnd + 4)];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            int n = headers.indexOf("name=\"") + 6;
            String name = headers.substring(n, headers.indexOf('"', n));
            while (parts.containsKey(name)) {
                name = name + "+";
            }
            parts.put(name, headers.contains("filename=") ? content : new String(content, StandardCharsets.UTF_8));
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A 1x1 grey PNG for pictures the app did not upload. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
}
