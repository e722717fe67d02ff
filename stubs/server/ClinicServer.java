/*
 * 替身：诊所后台的 HTTP 接口（PHP 风格的 api.php?act=NAME&...）以及阿里云 OSS 的对象上传（PUT /<bucket>/<key>）。
 * 内存中的小服务器（JDK 的 com.sun.net.httpserver），只监听 127.0.0.1；启动时没有任何数据，一切都经由接口产生。
 * 成功回复 {"error":"0","data":...}，失败回复 {"error":"1","data":"中文提示"}；短信验证码打印到标准输出。
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class ClinicServer implements HttpHandler {

    private static final Map<Integer, ClinicServer> RUNNING = new HashMap<>();
    /**
     * WriteActivity 上传视频用的 OSS bucket
     */
    private static final String BUCKET = "surex-clinic-video";

    private final HttpServer http;
    private final int port;
    private final String base;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    // 表：新的直播间、微博、评论排在前面；id 为行号（从不删除）
    private final List<Map<String, Object>> users = new ArrayList<>();
    private final List<Map<String, Object>> rooms = new ArrayList<>();
    private final List<Map<String, Object>> posts = new ArrayList<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final Set<String> follows = new HashSet<>();       // "userId>fid"
    private final Set<String> goods = new HashSet<>();         // "userId>wbID" / "userId>cmID"
    private final Map<String, String> codes = new HashMap<>(); // 手机号 -> 最近的验证码
    private final Map<String, String> keys = new HashMap<>();  // 手机号 -> 找回密码的 uKey
    private final Map<String, byte[]> objects = new HashMap<>(); // "bucket/key" -> 内容

    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private ClinicServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        this.port = http.getAddress().getPort();
        base = "http://127.0.0.1:" + this.port + "/";
    }

    public static synchronized ClinicServer start(int port) {
        ClinicServer s = RUNNING.get(port);
        if (s == null) {
            try {
                s = new ClinicServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            s.http.start();
            RUNNING.put(s.port, s);
        }
        return s;
    }

    public void stop() {
        synchronized (ClinicServer.class) {
            RUNNING.remove(port);
        }
        http.stop(0);
    }

    public static void main(String[] args) {
        ClinicServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8380);
        System.out.println("ClinicServer: " + s.base + "api.php");
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        if (path.equals("api.php")) {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(body, StandardCharsets.UTF_8), p);
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object data = act(p.get("act") == null ? "" : p.get("act"), p);
                reply.put("error", "0");
                reply.put("data", data);
            } catch (Fail f) {
                reply.put("error", "1");
                reply.put("data", f.getMessage());
            }
            out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        } else if (ex.getRequestMethod().equals("PUT")) {
            // OSS 上传
            objects.put(path, body);
            // Any PUT is stored under its path without checking the Authorization header, the
            // bucket or the object's Content-Type, unlike OSS, which rejects unsigned writes to a
            // private bucket. The ETag comes from UUID.nameUUIDFromBytes, which is the MD5 of the
            // body with the UUID version and variant bits overwritten. So it is not exactly the
            // uppercase content MD5 that OSS returns as the ETag of a simple upload.
            ex.getResponseHeaders().set("ETag", "\"" + UUID.nameUUIDFromBytes(body).toString().replace("-", "").toUpperCase() + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            type = "application/xml";
            out = new byte[0];
        } else {
            // Every method other than PUT on a non-api.php path is served as a read of the stored
            // bytes, so a DELETE returns the object and leaves it in place, unlike OSS, which
            // removes the object.
            out = objects.get(path);
            // The Content-Type is guessed from the key's extension alone (.jpg, .mp4, otherwise
            // application/octet-stream). OSS instead returns the Content-Type that was stored with
            // the object at upload.
            type = path.endsWith(".jpg") ? "image/jpeg" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            if (out == null) {
                // A missing key gives 404 with an empty body, whereas OSS answers 404 with an XML
                // error document naming the NoSuchKey code.
                status = 404;
                out = new byte[0];
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private Object act(String act, Map<String, String> p) {
        String me = p.get("userId");
        switch (act) {
            case "login": {
                Map<String, Object> u = find(users, "mobile", p.get("userName"));
                if (u == null) u = find(users, "user_name", p.get("userName"));
                if (u == null) throw new Fail("用户不存在");
                if (!u.get("user_pwd").equals(p.get("userPwd"))) throw new Fail("密码错误");
                if ("1".equals(u.get("is_doctor"))) u.put("is_status", "1");
                return list(userRow(u, null));
            }
            case "logout":
                user(me).put("is_status", "0");
                return "退出成功";
            case "change_status":
                user(me).put("is_status", "1".equals(p.get("status")) ? "1" : "0");
                return "修改成功";
            case "check_mobile":
                if (find(users, "mobile", p.get("mobile")) != null) throw new Fail("该手机号已被注册");
                return "手机号可用";
            case "send_mobileCode": {
                String mobile = p.get("mobile");
                boolean taken = find(users, "mobile", mobile) != null;
                if ("1".equals(p.get("type")) != taken) throw new Fail(taken ? "该手机号已被注册" : "该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("SMS to " + mobile + ": " + code);
                return "发送成功";
            }
            case "quick_register": {
                if (find(users, "mobile", p.get("mobile")) != null) throw new Fail("该手机号已被注册");
                if (find(users, "user_name", p.get("userName")) != null) throw new Fail("用户名已存在");
                checkCode(p);
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("id", String.valueOf(users.size() + 1));
                u.put("user_name", p.get("userName"));
                u.put("mobile", p.get("mobile"));
                u.put("user_pwd", p.get("userPwd"));
                u.put("avatar", "");
                u.put("is_doctor", "1".equals(p.get("isDoctor")) ? "1" : "0");
                u.put("is_video", "0");
                u.put("is_status", "0");
                u.put("address", "");
                u.put("position", "");
                u.put("brief", "");
                u.put("create_time", now());
                users.add(u);
                return list(userRow(u, null));
            }
            case "check_user":
                if (find(users, "user_name", p.get("userName")) != null) throw new Fail("用户名已存在");
                return "用户名可用";
            case "forget_pwd": {
                if (find(users, "mobile", p.get("mobile")) == null) throw new Fail("该手机号未注册");
                checkCode(p);
                String key = UUID.randomUUID().toString().replace("-", "");
                keys.put(p.get("mobile"), key);
                return key;
            }
            case "reset_pwd": {
                Map<String, Object> u = find(users, "mobile", p.get("mobile"));
                if (u == null) throw new Fail("该手机号未注册");
                String key = p.get("uKey");
                if (key == null || !(key.equals(keys.get(p.get("mobile"))) || key.equals(u.get("user_pwd")))) {
                    throw new Fail("原密码错误或验证已失效");
                }
                keys.remove(p.get("mobile"));
                u.put("user_pwd", p.get("userPwd"));
                com.hyphenate.chat.EMClient.getInstance().resetPassword(String.valueOf(u.get("id")), p.get("userPwd"));
                return "修改成功";
            }
            case "reset_mobile": {
                Map<String, Object> u = user(me);
                if (find(users, "mobile", p.get("mobile")) != null) throw new Fail("该手机号已被注册");
                checkCode(p);
                u.put("mobile", p.get("mobile"));
                return "绑定成功";
            }
            case "user_update": {
                Map<String, Object> u = user(me);
                Map<String, Object> other = find(users, "user_name", p.get("userName"));
                if (other != null && other != u) throw new Fail("用户名已存在");
                String[][] fields = {{"userName", "user_name"}, {"address", "address"}, {"position", "position"}, {"brief", "brief"}};
                for (String[] f : fields) {
                    if (p.containsKey(f[0])) u.put(f[1], p.get(f[0]));
                }
                return list(userRow(u, null));
            }
            case "get_userById":
                return list(userRow(user(me), null));
            case "get_centerUser":
                return list(userRow(user(p.get("fid")), me));
            case "get_doctorList":
            case "get_userByName": {
                String type = p.get("doctorType");
                String name = p.get("userName");
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> u : users) {
                    if ("1".equals(u.get("is_doctor"))
                            && (!"onLine".equals(type) || "1".equals(u.get("is_status")))
                            && (!"onFocus".equals(type) || follows.contains(me + ">" + u.get("id")))
                            && (!act.equals("get_userByName") || ((String) u.get("user_name")).contains(name))) {
                        l.add(userRow(u, me));
                    }
                }
                return page(l, p);
            }
            case "focus": {
                user(me);
                user(p.get("fid"));
                String k = me + ">" + p.get("fid");
                if (follows.remove(k)) return "已取消关注";
                follows.add(k);
                return "关注成功";
            }
            case "get_doctor":
                for (Map<String, Object> u : users) {
                    if ("1".equals(u.get("is_doctor")) && "1".equals(u.get("is_status"))) return userRow(u, null);
                }
                throw new Fail("暂无在线医生");
            case "get_videoList":
            case "get_roomByName": {
                String search = p.get("searchName");
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> r : rooms) {
                    Map<String, Object> row = roomRow(r);
                    if (act.equals("get_roomByName") ? ((String) r.get("title")).contains(search) || ((String) row.get("user_name")).contains(search)
                            : !"onfocus".equals(p.get("videoType")) || follows.contains(me + ">" + r.get("user_id"))) {
                        l.add(row);
                    }
                }
                return page(l, p);
            }
            case "join_videoRoom": {
                Map<String, Object> r = find(rooms, "id", p.get("videoRoomId"));
                if (r == null) throw new Fail("直播间不存在");
                user(me);
                r.put("looker_count", String.valueOf(Integer.parseInt((String) r.get("looker_count")) + 1));
                return list(roomRow(r));
            }
            case "get_videoRoom": {
                Map<String, Object> r = find(rooms, "user_id", me);
                if (r == null) throw new Fail("尚未开通直播");
                return list(roomRow(r));
            }
            case "add_video": {
                Map<String, Object> u = user(me);
                Map<String, Object> r = find(rooms, "user_id", me);
                if (r == null) {
                    r = new LinkedHashMap<>();
                    r.put("id", String.valueOf(rooms.size() + 1));
                    r.put("user_id", me);
                    r.put("hxRoomId", String.valueOf(10000 + rooms.size() + 1));
                    r.put("comment_count", "0");
                    r.put("looker_count", "0");
                    r.put("create_time", now());
                    rooms.add(0, r);
                }
                r.put("title", p.get("title"));
                r.put("description", p.get("description"));
                r.put("video_url", p.get("videoUrl"));
                u.put("is_video", "1");
                return list(roomRow(r));
            }
            case "get_wbList": {
                String type = p.get("wbType");
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> w : posts) {
                    Object uid = w.get("user_id");
                    if ("onfocus".equals(type) ? follows.contains(me + ">" + uid)
                            : !"centerWb".equals(type) || uid.equals(p.get("centerId"))) {
                        l.add(postRow(w, me));
                    }
                }
                return page(l, p);
            }
            case "add_wb": {
                user(me);
                String id = String.valueOf(posts.size() + 1);
                String file = p.get("file");
                List<String> image = new ArrayList<>();
                if ("1".equals(p.get("wbType"))) {
                    // 视频已由 OSS 上传到 BUCKET/videoUrl；封面存为 uppic/<videoUrl 去掉 mp4>jpg
                    JsonObject f = JsonParser.parseString(file).getAsJsonObject();
                    String video = f.get("videoUrl").getAsString();
                    image.add(base + BUCKET + "/" + video);
                    if (f.has("videoCover")) {
                        objects.put("uppic/" + video.substring(0, video.length() - 3) + "jpg", hex(f.get("videoCover").getAsString()));
                    }
                } else if (file != null) {
                    for (JsonElement e : JsonParser.parseString(file).getAsJsonArray()) {
                        String key = "uppic/wb_" + id + "_" + image.size() + ".jpg";
                        objects.put(key, hex(e.getAsString()));
                        image.add(base + key);
                    }
                }
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("id", id);
                w.put("user_id", me);
                w.put("wb_content", p.get("wbContent"));
                w.put("image", image);
                w.put("type", p.get("wbType"));
                w.put("create_time", now());
                posts.add(0, w);
                return list(postRow(w, me));
            }
            case "good_wb":
                if (find(posts, "id", p.get("wbId")) == null) throw new Fail("微博不存在");
                return toggleGood(me, "wb" + p.get("wbId"));
            case "get_commentList": {
                List<Object> l = new ArrayList<>();
                for (Map<String, Object> c : comments) {
                    if (c.get("wb_id").equals(p.get("wbId"))) l.add(commentRow(c, me));
                }
                return page(l, p);
            }
            case "add_comment": {
                if (find(posts, "id", p.get("ccId")) == null) throw new Fail("微博不存在");
                user(me);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", String.valueOf(comments.size() + 1));
                c.put("wb_id", p.get("ccId"));
                c.put("user_id", me);
                c.put("reply_id", p.get("replyId"));
                c.put("content", p.get("content"));
                c.put("create_time", now());
                comments.add(0, c);
                return list(commentRow(c, me));
            }
            case "good_comment":
                if (find(comments, "id", p.get("commentId")) == null) throw new Fail("评论不存在");
                return toggleGood(me, "cm" + p.get("commentId"));
            default:
                throw new Fail("未知操作");
        }
    }

    private void checkCode(Map<String, String> p) {
        String code = codes.get(p.get("mobile"));
        if (code == null || !code.equals(p.get("code"))) throw new Fail("验证码错误");
        codes.remove(p.get("mobile"));
    }

    private String toggleGood(String me, String what) {
        user(me);
        if (goods.remove(me + ">" + what)) return "已取消点赞";
        goods.add(me + ">" + what);
        return "点赞成功";
    }

    private static Map<String, Object> find(List<Map<String, Object>> table, String key, Object value) {
        for (Map<String, Object> row : table) {
            if (value != null && value.equals(row.get(key))) return row;
        }
        return null;
    }

    private Map<String, Object> user(String id) {
        Map<String, Object> u = find(users, "id", id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    private static List<Object> list(Object row) {
        List<Object> l = new ArrayList<>();
        l.add(row);
        return l;
    }

    /**
     * 分页：pageIndex 从 1 开始，每页 pageSize（或 pageNum）条，缺省 10；该页为空时回复错误
     */
    private static List<Object> page(List<Object> l, Map<String, String> p) {
        long size = num(p.get("pageSize") != null ? p.get("pageSize") : p.get("pageNum"));
        if (size <= 0) size = 10;
        long from = (Math.max(1, num(p.get("pageIndex"))) - 1) * size;
        if (from >= l.size()) throw new Fail("没有更多的数据了");
        return new ArrayList<>(l.subList((int) from, (int) Math.min(l.size(), from + size)));
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int count(Set<String> set, String prefix, String suffix) {
        int n = 0;
        for (String k : set) {
            if (k.startsWith(prefix) && k.endsWith(suffix)) n++;
        }
        return n;
    }

    private Map<String, Object> userRow(Map<String, Object> u, String me) {
        Map<String, Object> row = new LinkedHashMap<>(u);
        row.remove("user_pwd");
        row.put("focused_count", String.valueOf(count(follows, "", ">" + u.get("id"))));
        row.put("focus_count", String.valueOf(count(follows, u.get("id") + ">", "")));
        row.put("is_focus", follows.contains(me + ">" + u.get("id")) ? "1" : "0");
        return row;
    }

    private Map<String, Object> roomRow(Map<String, Object> r) {
        Map<String, Object> row = new LinkedHashMap<>(r);
        Map<String, Object> u = find(users, "id", r.get("user_id"));
        row.put("user_name", u.get("user_name"));
        row.put("avatar", u.get("avatar"));
        return row;
    }

    private Map<String, Object> postRow(Map<String, Object> w, String me) {
        Map<String, Object> row = new LinkedHashMap<>(w);
        Map<String, Object> u = find(users, "id", w.get("user_id"));
        int n = 0;
        for (Map<String, Object> c : comments) {
            if (c.get("wb_id").equals(w.get("id"))) n++;
        }
        row.put("user_name", u.get("user_name"));
        row.put("avatar", u.get("avatar"));
        row.put("comment_count", String.valueOf(n));
        row.put("good_count", String.valueOf(count(goods, "", ">wb" + w.get("id"))));
        row.put("is_good", goods.contains(me + ">wb" + w.get("id")) ? "1" : "0");
        return row;
    }

    private Map<String, Object> commentRow(Map<String, Object> c, String me) {
        Map<String, Object> row = new LinkedHashMap<>(c);
        Map<String, Object> u = find(users, "id", c.get("user_id"));
        row.put("user_name", u.get("user_name"));
        row.put("avatar", u.get("avatar"));
        row.put("good_count", String.valueOf(count(goods, "", ">cm" + c.get("id"))));
        row.put("is_good", goods.contains(me + ">cm" + c.get("id")) ? "1" : "0");
        return row;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * WriteActivity.sendPhoto 的十六进制串（每 4 字节一个空格）还原成字节
     */
    private static byte[] hex(String s) {
        s = s.replaceAll("[^0-9a-fA-F]", "");
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    // ---- 测试用的只读查询 ----

    /**
     * 最近一次发给该手机号的验证码
     */
    public synchronized String codeOf(String mobile) {
        return codes.get(mobile);
    }

    /**
     * 按用户名查用户行（含 user_pwd 等全部列），没有时为 null
     */
    public synchronized Map<String, Object> userByName(String name) {
        Map<String, Object> u = find(users, "user_name", name);
        return u == null ? null : new LinkedHashMap<>(u);
    }

    public synchronized int followerCount(String userId) {
        return count(follows, "", ">" + userId);
    }

    /**
     * 全部微博（新的在前），与 get_wbList 的行相同
     */
    public synchronized List<Map<String, Object>> posts() {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> w : posts) l.add(postRow(w, null));
        return l;
    }

    /**
     * 全部直播间（新的在前），与 get_videoList 的行相同
     */
    public synchronized List<Map<String, Object>> rooms() {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : rooms) l.add(roomRow(r));
        return l;
    }

    /**
     * 存下的文件内容，key 为地址中 host 之后的部分（如 "surex-clinic-video/dynamic_video/1_1700000000.mp4"），没有时为 null
     */
    public synchronized byte[] object(String key) {
        return objects.get(key);
    }

    public String base() {
        return base;
    }
}
