package standin;

// Stand-in for the operator's server the driver app talks to (NetUtils.BASEURL, NetUtils.socketurl and the text-to-speech
// service), which can't be had here. It keeps drivers, cars, orders, voice orders, notices, the newest version, tokens
// and reset codes in one Gson JsonObject loaded from /standin/data.json, answers every /api/ path the app calls in the
// JSON shapes of the app's beans, serves the update download, keeps the positions cars report over the WebSocket
// /client/{sendid} and turns text into speech with Debian's espeak-ng. Tests start it in-process on free ports. On its own:
//   mvn -q test-compile exec:java -Dexec.mainClass=standin.StandInServer -Dexec.classpathScope=test -Dexec.args="8080 8081"

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.extensions.IExtension;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.protocols.Protocol;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Random random = new Random();
    private final HttpServer http;
    private final CarSocket ws;
    private JsonObject data;

    private StandInServer(int httpPort, int wsPort) throws Exception {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/api/", this::api);
        http.createContext("/tts", this::tts);
        http.createContext("/download/", this::download);
        http.setExecutor(pool);
        http.start();
        ws = new CarSocket(wsPort);
        ws.start();
        if (!ws.started.await(10, TimeUnit.SECONDS) || ws.failure != null) {
            stop();
            throw new IOException("WebSocket port " + wsPort + " not bound", ws.failure);
        }
    }

    public static StandInServer start(int httpPort, int wsPort) {
        try {
            return new StandInServer(httpPort, wsPort);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + ws.getPort() + "/client/";
    }

    public String ttsUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/tts";
    }

    public JsonObject data() {
        return data;
    }

    public synchronized void reset() {
        try (Reader r = new InputStreamReader(StandInServer.class.getResourceAsStream("/standin/data.json"), UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Integer.parseInt(args[1]) : 8081);
        System.out.println("api: " + s.baseUrl() + "\nsocket: " + s.socketUrl() + "\ntts: " + s.ttsUrl());
    }

    // ---- HTTP ----

    private void api(HttpExchange ex) throws IOException {
        JsonObject req = new JsonObject();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) req.addProperty(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
            }
        }
        JsonObject answer;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
            if (body.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) req.add(e.getKey(), e.getValue());
            }
            synchronized (this) {
                answer = handle(ex.getRequestURI().getPath().substring(5), req, ex.getRequestHeaders().getFirst("X-RoambusSend-Token"));
            }
        } catch (RuntimeException e) {
            answer = fail("参数错误");
        }
        reply(ex, answer == null ? 404 : 200, "application/json;charset=utf-8", GSON.toJson(answer == null ? fail("接口不存在") : answer).getBytes(UTF_8));
    }

    private JsonObject handle(String path, JsonObject r, String token) {
        switch (path) {
            case "auth/sendLogin": return login(r);
            case "auth/sendForgetPassword": return forgetPassword(r);
            case "auth/sendResetPassword": return resetPassword(r);
            case "auth/sendUpdatePassword": return updatePassword(r);
            case "send/updateSendCarnum": return bindCar(r);
            case "send/sendOpen": case "send/sendClosed": case "send/getCarStatus": return listening(path, r);
            case "send/getSendDirection": case "send/sendSelectDirection": case "send/openSendDirection": return direction(path, r);
            case "send/getWaitingSendListPage": return ok(page(waiting(s(r, "adcode"), s(r, "ordertype")), n(r, "page", 1), n(r, "size", 10)));
            case "send/getWaitingSendListCount": return ok(waiting(s(r, "adcode"), null).size());
            case "send/getWaitingSendListCountAll": return countAll(s(r, "adcode"));
            case "send/getVoiceList": return voiceList(r);
            case "send/sendMyVoiceList": return ok(page(select("voices", "sendid", s(r, "sendid")), n(r, "page", 1), n(r, "size", 10)));
            case "send/sendConfirmVoice": return takeVoice(r);
            case "send/getSendNoticeList": return noticeList(r);
            case "send/getSendNoticeDetail": {
                JsonObject notice = find("notices", "id", s(r, "sendnoticeid"));
                return notice == null ? fail("公告不存在") : ok(notice.deepCopy());
            }
            case "order/sendInitiativeOrder": return takeOrder(r);
            case "order/sendConfirmOrder": return "1".equals(s(r, "isok")) ? takeOrder(r) : ok("");
            case "order/sendUpdateOrderStatus": return updateStatus(r);
            case "order/sendGetOrderList": return orderList(r);
            case "order/sendGetOnlineOrderList": return trip(r);
            case "order/sendOrderRemark": return remark(r, token);
            case "general/appRef": {
                JsonObject v = data.getAsJsonObject("version").deepCopy();
                v.addProperty("url", baseUrl().replace("/api/", "/download/") + s(v, "name"));
                return ok(v);
            }
            default: return null;
        }
    }

    private void download(HttpExchange ex) throws IOException {
        byte[] b = null;
        synchronized (this) {
            JsonObject v = data.getAsJsonObject("version");
            if (ex.getRequestURI().getPath().equals("/download/" + s(v, "name"))) {
                b = ("Stand-in update package, version " + s(v, "version") + "\n" + s(v, "content") + "\n").getBytes(UTF_8);
            }
        }
        if (b == null) reply(ex, 404, "text/plain", "not found".getBytes(UTF_8));
        else reply(ex, 200, "application/vnd.android.package-archive", b);
    }

    // Body: plain text, a form field text=..., or JSON {"text": "..."}. Answers audio/wav or a JSON error.
    private void tts(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = body;
        try {
            if (body.startsWith("{")) {
                text = s(JsonParser.parseString(body).getAsJsonObject(), "text");
            } else if (type.contains("form-urlencoded")) {
                text = null;
                for (String kv : body.split("&")) {
                    if (kv.startsWith("text=")) text = URLDecoder.decode(kv.substring(5), "UTF-8");
                }
            }
        } catch (RuntimeException e) {
            text = null;
        }
        if (text == null || text.trim().isEmpty()) {
            ttsError(ex, 501, "text is empty");
            return;
        }
        File wav = File.createTempFile("standin-tts", ".wav");
        try {
            Process p = new ProcessBuilder("espeak-ng", "-v", "cmn-latn-pinyin", "-w", wav.getPath(), text).redirectErrorStream(true).start();
            byte[] out = p.getInputStream().readAllBytes();
            if (!p.waitFor(30, TimeUnit.SECONDS) || p.exitValue() != 0 || wav.length() == 0) {
                ttsError(ex, 502, "espeak-ng failed: " + new String(out, UTF_8).trim());
            } else {
                reply(ex, 200, "audio/wav", Files.readAllBytes(wav.toPath()));
            }
        } catch (IOException | InterruptedException e) {
            ttsError(ex, 502, "espeak-ng failed: " + e);
        } finally {
            wav.delete();
        }
    }

    private static void ttsError(HttpExchange ex, int no, String msg) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("err_no", no);
        o.addProperty("err_msg", msg);
        reply(ex, 200, "application/json", GSON.toJson(o).getBytes(UTF_8));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    // ---- drivers, cars, passwords ----

    private JsonObject login(JsonObject r) {
        JsonObject send = find("sends", "username", s(r, "username"));
        if (send == null || !s(send, "password").equals(s(r, "password"))) return fail("用户名或密码错误");
        if (!empty(s(r, "pushid"))) {
            send.addProperty("pushid", s(r, "pushid"));
            send.addProperty("pushtype", s(r, "pushtype"));
        }
        data.getAsJsonObject("tokens").addProperty(s(send, "id"), UUID.randomUUID().toString().replace("-", ""));
        return ok(loginData(send));
    }

    private JsonObject loginData(JsonObject send) {
        JsonObject d = new JsonObject();
        d.add("send", send.deepCopy());
        d.add("carLocationVos", carsOf(s(send, "id")));
        d.addProperty("token", s(data.getAsJsonObject("tokens"), s(send, "id")));
        return d;
    }

    private JsonArray carsOf(String sendid) {
        JsonArray a = new JsonArray();
        for (JsonObject c : select("cars", "sendid", sendid)) a.add(c.deepCopy());
        return a;
    }

    private JsonObject bindCar(JsonObject r) {
        JsonObject send = find("sends", "id", s(r, "sendid"));
        if (send == null) return fail("用户不存在");
        JsonObject car = find("cars", "carnum", s(r, "carnum"));
        if (car == null || !s(send, "id").equals(s(car, "sendid"))) return fail("车辆不存在");
        send.addProperty("carnum", s(car, "carnum"));
        send.addProperty("adcode", s(car, "adcode"));
        return ok(loginData(send));
    }

    private JsonObject forgetPassword(JsonObject r) {
        JsonObject send = find("sends", "username", s(r, "username"));
        if (send == null) return fail("用户不存在");
        String code = String.format("%06d", random.nextInt(1000000));
        data.getAsJsonObject("codes").addProperty(s(send, "username"), code);
        System.out.println("[stand-in SMS] to " + s(send, "mobile") + ": 验证码 " + code);
        JsonObject d = new JsonObject();
        d.addProperty("phoneNum", mask(s(send, "mobile")));
        return ok(d);
    }

    private JsonObject resetPassword(JsonObject r) {
        JsonObject send = find("sends", "username", s(r, "username"));
        if (send == null) return fail("用户不存在");
        JsonObject codes = data.getAsJsonObject("codes");
        String code = s(codes, s(send, "username"));
        if (code == null || !code.equals(s(r, "code"))) return fail("验证码错误");
        if (empty(s(r, "newpassword"))) return fail("新密码不能为空");
        send.addProperty("password", s(r, "newpassword"));
        codes.remove(s(send, "username"));
        return ok(new JsonObject());
    }

    private JsonObject updatePassword(JsonObject r) {
        JsonObject send = find("sends", "username", s(r, "username"));
        if (send == null) return fail("用户不存在");
        if (!s(send, "password").equals(s(r, "oldpassword"))) return fail("原密码错误");
        if (empty(s(r, "password"))) return fail("新密码不能为空");
        send.addProperty("password", s(r, "password"));
        return ok("修改成功");
    }

    private JsonObject listening(String path, JsonObject r) {
        JsonObject car = find("cars", "carnum", s(r, "carnum"));
        if (car == null) return fail("车辆不存在");
        JsonObject d = new JsonObject();
        if (path.endsWith("sendOpen")) {
            car.addProperty("status", "1");
            position(car, s(r, "lat"), s(r, "lng"));
            d.add("carLocationVos", carsOf(s(car, "sendid")));
            d.addProperty("flag", "1");
            return ok(d);
        }
        if (path.endsWith("sendClosed")) {
            car.addProperty("status", "0");
            return ok(car.deepCopy());
        }
        d.addProperty("status", s(car, "status"));
        return ok(d);
    }

    // Keeps a reported position when both numbers are real coordinates (not 0 or the map's 4.9E-324 "unknown").
    private static void position(JsonObject car, String lat, String lng) {
        double a = num(lat), b = num(lng);
        if (Math.abs(a) > 1e-6 && Math.abs(b) > 1e-6) {
            car.addProperty("lat", lat);
            car.addProperty("lng", lng);
            car.addProperty("time", now());
        }
    }

    // The direction a car is heading to: directions.<carnum> = {daddress, dlat, dlng, isdirection}, answered merged into the car.
    private JsonObject direction(String path, JsonObject r) {
        JsonObject car = find("cars", "carnum", s(r, "carnum"));
        if (car == null) return fail("车辆不存在");
        JsonObject all = data.getAsJsonObject("directions");
        if (!all.has(s(car, "carnum"))) {
            JsonObject d = new JsonObject();
            d.addProperty("daddress", "");
            d.addProperty("dlat", "");
            d.addProperty("dlng", "");
            d.addProperty("isdirection", "0");
            all.add(s(car, "carnum"), d);
        }
        JsonObject dir = all.getAsJsonObject(s(car, "carnum"));
        if (path.endsWith("sendSelectDirection")) {
            if (empty(s(r, "address")) || Double.isNaN(num(s(r, "lat"))) || Double.isNaN(num(s(r, "lng")))) return fail("请选择去向");
            dir.addProperty("daddress", s(r, "address"));
            dir.addProperty("dlat", s(r, "lat"));
            dir.addProperty("dlng", s(r, "lng"));
        } else if (path.endsWith("openSendDirection")) {
            String on = s(r, "isdirection");
            if (!"0".equals(on) && !"1".equals(on)) return fail("参数错误");
            if ("1".equals(on) && empty(s(dir, "daddress"))) return fail("请设置行车方向");
            dir.addProperty("isdirection", on);
        }
        JsonObject d = car.deepCopy();
        for (Map.Entry<String, JsonElement> e : dir.entrySet()) d.add(e.getKey(), e.getValue().deepCopy());
        return ok(d);
    }

    // ---- orders ----

    private List<JsonObject> waiting(String adcode, String ordertype) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : select("orders", "status", "0")) {
            if (eq(s(o, "adcode"), adcode) && (empty(ordertype) || ordertype.equals(s(o, "ordertype")))) l.add(o);
        }
        return l;
    }

    private List<JsonObject> openVoices(String adcode) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : all("voices")) {
            if (s(v, "sendid") == null && adcode != null && Arrays.asList(s(v, "adcodes").split(",")).contains(adcode)) l.add(v);
        }
        return l;
    }

    private JsonObject countAll(String adcode) {
        JsonObject d = new JsonObject();
        d.addProperty("realtimeCount", waiting(adcode, "1").size());
        d.addProperty("appointmentCount", waiting(adcode, "2").size());
        d.addProperty("voiceCount", openVoices(adcode).size());
        return ok(d);
    }

    // Gives a waiting order to the driver (sendInitiativeOrder, and sendConfirmOrder with isok "1").
    private JsonObject takeOrder(JsonObject r) {
        JsonObject send = find("sends", "id", s(r, "sendid"));
        if (send == null) return fail("用户不存在");
        JsonObject o = find("orders", "id", s(r, "id"));
        if (o == null) return fail("订单不存在");
        if (!"0".equals(s(o, "status"))) return fail("订单已被抢");
        o.addProperty("status", "1");
        o.add("sendid", send.get("id").deepCopy());
        o.addProperty("carnum", s(send, "carnum"));
        o.addProperty("uptime", now());
        refresh(s(send, "id"));
        return ok(o.deepCopy());
    }

    // id may list several orders, comma-separated; all must be the driver's.
    private JsonObject updateStatus(JsonObject r) {
        String sendid = s(r, "sendid"), status = s(r, "status"), paytype = s(r, "paytype");
        if (empty(status)) return fail("状态不能为空");
        List<JsonObject> l = new ArrayList<>();
        for (String id : String.valueOf(s(r, "id")).split(",")) {
            JsonObject o = find("orders", "id", id.trim());
            if (o == null || !eq(s(o, "sendid"), sendid)) return fail("订单不存在");
            l.add(o);
        }
        for (JsonObject o : l) {
            o.addProperty("status", status);
            if (!empty(paytype)) o.addProperty("paytype", paytype);
            if ("3".equals(status) || "100".equals(status)) o.addProperty("finishtime", now());
        }
        refresh(sendid);
        return ok("修改成功");
    }

    private JsonObject orderList(JsonObject r) {
        String stime = s(r, "stime"), etime = s(r, "etime"), keys = s(r, "keys");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : select("orders", "sendid", s(r, "sendid"))) {
            String t = s(o, "ordertime");
            if ("0".equals(s(o, "status")) || !empty(stime) && t.compareTo(stime) < 0 || !empty(etime) && t.compareTo(etime) > 0) continue;
            if (empty(keys) || contains(o, "saddress", keys) || contains(o, "eaddress", keys) || contains(o, "ordernum", keys)) l.add(o);
        }
        l.sort((a, b) -> s(b, "ordertime").compareTo(s(a, "ordertime")));
        int page = n(r, "page", 1), size = n(r, "size", 10);
        JsonObject d = new JsonObject();
        d.add("data", page(l, page, size).get("list"));
        d.addProperty("count", l.size());
        d.addProperty("currentPage", page);
        d.addProperty("totalPages", (l.size() + size - 1) / size);
        d.addProperty("numsPerPage", size);
        return ok(d);
    }

    // The driver's trip as stops: a 起 stop per order to pick up, then a 终 stop per order to pick up or on board,
    // each group nearest first from the car (the request's lat/lng, else the position the car last reported).
    private JsonObject trip(JsonObject r) {
        JsonObject send = find("sends", "id", s(r, "sendid"));
        if (send == null) return fail("用户不存在");
        double[] at = {num(s(r, "lat")), num(s(r, "lng"))};
        JsonObject car = find("cars", "carnum", s(send, "carnum"));
        if (!(Math.abs(at[0]) > 1e-6 && Math.abs(at[1]) > 1e-6) && car != null) at = point(car, "");
        final double[] from = at;
        List<JsonObject> ups = new ArrayList<>(), downs = new ArrayList<>();
        for (JsonObject o : select("orders", "sendid", s(send, "id"))) {
            if ("1".equals(s(o, "status"))) ups.add(o);
            if ("1".equals(s(o, "status")) || "2".equals(s(o, "status"))) downs.add(o);
        }
        ups.sort((a, b) -> Double.compare(metres(from, point(a, "s")), metres(from, point(b, "s"))));
        downs.sort((a, b) -> Double.compare(metres(from, point(a, "e")), metres(from, point(b, "e"))));
        JsonArray stops = new JsonArray();
        for (JsonObject o : ups) stops.add(stop(o, "起", "s", from));
        for (JsonObject o : downs) stops.add(stop(o, "终", "e", from));
        return ok(stops);
    }

    private static JsonObject stop(JsonObject o, String flag, String end, double[] from) {
        JsonObject v = o.deepCopy();
        boolean toPick = "1".equals(s(o, "status"));
        double toStart = metres(from, point(o, "s"));
        v.addProperty("phonestr", mask(s(o, "phone")));
        v.addProperty("startduration", toPick ? minutes(toStart) : "");
        v.addProperty("endduration", minutes(toPick ? toStart + metres(point(o, "s"), point(o, "e")) : metres(from, point(o, "e"))));
        JsonObject st = new JsonObject();
        st.add("id", o.get("id").deepCopy());
        st.addProperty("flag", flag);
        st.addProperty("lat", s(o, end + "lat"));
        st.addProperty("lng", s(o, end + "lng"));
        st.add("ptripOnlineVo", v);
        return st;
    }

    private JsonObject remark(JsonObject r, String token) {
        String sendid = null;
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("tokens").entrySet()) {
            if (token != null && token.equals(e.getValue().getAsString())) sendid = e.getKey();
        }
        if (sendid == null) return fail("请重新登录");
        JsonObject o = find("orders", "id", s(r, "id"));
        if (o == null || !sendid.equals(s(o, "sendid"))) return fail("订单不存在");
        if (r.has("remark")) o.addProperty("remark", s(r, "remark"));
        if (r.has("commentcontent")) o.addProperty("commentcontent", s(r, "commentcontent"));
        return ok(o.deepCopy());
    }

    // ---- voice orders, notices ----

    private JsonObject voiceList(JsonObject r) {
        double[] at = {num(s(r, "lat")), num(s(r, "lng"))};
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : openVoices(s(r, "adcode"))) {
            JsonObject c = v.deepCopy();
            if (!Double.isNaN(at[0]) && !Double.isNaN(at[1])) c.addProperty("distance", Math.round(metres(at, point(v, ""))));
            l.add(c);
        }
        return ok(page(l, n(r, "page", 1), n(r, "size", 10)));
    }

    private JsonObject takeVoice(JsonObject r) {
        JsonObject send = find("sends", "id", s(r, "sendid"));
        if (send == null) return fail("用户不存在");
        JsonObject v = find("voices", "id", s(r, "id"));
        if (v == null) return fail("订单不存在");
        if (s(v, "sendid") != null) return fail("订单已被抢");
        v.add("sendid", send.get("id").deepCopy());
        return ok(v.deepCopy());
    }

    private JsonObject noticeList(JsonObject r) {
        List<JsonObject> l = all("notices");
        l.sort((a, b) -> s(b, "createtime").compareTo(s(a, "createtime")));
        return ok(page(l, n(r, "pageNum", 1), n(r, "pageSize", 10)));
    }

    // ---- WebSocket: /client/{sendid}; text messages {sendid, carnum, lat, lng} report the car's position ----

    private class CarSocket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        Exception failure;

        CarSocket(int port) {
            super(new InetSocketAddress("127.0.0.1", port), Collections.<Draft>singletonList(new Draft_6455(
                    Collections.<IExtension>emptyList(), Arrays.<IProtocol>asList(new Protocol("my-protocol"), new Protocol("")))));
            setReuseAddr(true);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = handshake.getResourceDescriptor().split("\\?")[0];
            if (!path.startsWith("/client/") || path.length() == 8) conn.close(1008, "path is /client/{sendid}");
            else conn.setAttachment(path.substring(8));
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JsonObject m = JsonParser.parseString(message).getAsJsonObject();
            synchronized (StandInServer.this) {
                JsonObject car = find("cars", "carnum", s(m, "carnum"));
                if (car != null) position(car, s(m, "lat"), s(m, "lng"));
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception e) {
            if (conn == null) {
                failure = e;
                started.countDown();
            }
            e.printStackTrace();
        }
    }

    // Tells the driver's open sockets that his orders changed.
    private void refresh(String sendid) {
        for (WebSocket c : ws.getConnections()) {
            if (c.isOpen() && String.valueOf(sendid).equals(c.getAttachment())) c.send("{\"type\":\"refresh\"}");
        }
    }

    // ---- helpers ----

    private List<JsonObject> all(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> select(String key, String field, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all(key)) {
            if (value != null && value.equals(s(o, field))) l.add(o);
        }
        return l;
    }

    private JsonObject find(String key, String field, String value) {
        List<JsonObject> l = select(key, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject page(List<JsonObject> l, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < l.size() && i < page * size; i++) list.add(l.get(i).deepCopy());
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("total", l.size());
        d.addProperty("isLastPage", page * size >= l.size());
        return d;
    }

    private static JsonObject ok(Object d) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("data", GSON.toJsonTree(d));
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject d = new JsonObject();
        d.addProperty("errMsg", msg);
        d.addProperty("errCode", 1);
        JsonObject o = new JsonObject();
        o.addProperty("status", "fail");
        o.add("data", d);
        return o;
    }

    // A field as text (numbers too); null when missing or JSON null.
    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int n(JsonObject o, String k, int def) {
        double v = num(s(o, k));
        return Double.isNaN(v) || v < 1 ? def : (int) v;
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    private static boolean contains(JsonObject o, String k, String part) {
        return s(o, k) != null && s(o, k).contains(part);
    }

    private static double[] point(JsonObject o, String prefix) {
        return new double[]{num(s(o, prefix + "lat")), num(s(o, prefix + "lng"))};
    }

    private static double metres(double[] a, double[] b) {
        double p1 = Math.toRadians(a[0]), p2 = Math.toRadians(b[0]), dp = p2 - p1, dl = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // Straight distance at about 30 km/h (500 m a minute).
    private static String minutes(double metres) {
        return "约" + Math.max(1, (long) Math.ceil(metres / 500)) + "分钟";
    }

    private static String mask(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
