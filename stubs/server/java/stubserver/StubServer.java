/*
 * Stand-in for the app's backend, which can't be had. It serves every Urls endpoint at
 * "/app/<constant name in lower case>" and "/app/login" on 127.0.0.1, over in-memory state seeded
 * from seed.json beside this class, and computes each reply from the request and that state.
 * Recharge, withdraw, real-name account opening and the trade password belong to the payment
 * custodian, which is not rebuilt: those addresses answer with a page saying so and change nothing.
 * The SMS gateway is not rebuilt either: codes are printed to System.out and kept for lastSmsCode.
 */
package stubserver;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Each request runs while holding the lock of the current State: /files/ serves stored bytes,
 * including the PNGs drawn at reset from the seed's picture captions, and /pages/ serves stored
 * HTML. /app/<name> first fills one map from the query, then from the JSON or form body, where the
 * body wins on clashing keys; save_img reads only the query and the multipart body. The HTML
 * addresses are tried before route, whose State.Failure becomes a code "0" envelope with HTTP 200.
 * An unknown name gives 404 and any RuntimeException gives 500. reset swaps in a new State object
 * rather than changing the one already locked.
 */
public class StubServer {

    /** The in-memory state; tests may read and change it directly (balances, isIdCard, config …). */
    public volatile State state;
    private final HttpServer http;
    private final String baseUrl;
    private final Gson gson = new Gson();

    private StubServer(HttpServer http) throws IOException {
        this.http = http;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
    }

    /** Seeds the state anew from seed.json, as at start. */
    public void reset() throws IOException {
        State fresh = State.load(readSeed(), baseUrl);
        for (Map.Entry<String, String> e : fresh.pictures.entrySet()) {
            fresh.files.put(e.getKey(), picture(e.getValue(), 480, 240));
        }
        state = fresh;
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final StubServer server = new StubServer(http);
        http.createContext("/", exchange -> server.handle(exchange));
        http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** The latest SMS code made for this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastSms.get(phone);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private static String readSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("seed.json");
        if (in == null) throw new IOException("seed.json not found on the class path beside stubserver.StubServer");
        try {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    // ---- HTTP ----

    private static final String[] CUSTODIAN = {"get_chongzhi", "账户充值", "get_tixian", "账户提现",
            "get_renzheng_kaihu", "实名认证", "get_jiaoyi_mima", "交易密码管理"};

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            System.out.println("[stubserver] " + ex.getRequestMethod() + " " + ex.getRequestURI());
            synchronized (state) {
                if (path.startsWith("/files/")) {
                    byte[] file = state.files.get(decode(path.substring(7)));
                    if (file == null) {
                        send(ex, 404, "text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, path.endsWith(".png") ? "image/png" : path.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream", file);
                    }
                    return;
                }
                if (path.startsWith("/pages/")) {
                    String page = state.pages.get(path.substring(7));
                    html(ex, page == null ? 404 : 200, page == null ? "页面不存在" : "", page == null ? "<p>页面不存在</p>" : page);
                    return;
                }
                if (!path.startsWith("/app/")) {
                    reply(ex, 404, failure("接口不存在：" + path, null));
                    return;
                }
                String name = decode(path.substring(5));
                Map<String, String> p = new LinkedHashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), p);
                if (name.equals("save_img")) {
                    upload(ex, p, contentType, body);
                    return;
                }
                if (contentType != null && contentType.contains("json") && body.length > 0) {
                    JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                    if (json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                            p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                        }
                    }
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), p);
                }
                if (page(ex, name, p)) return;
                JsonObject envelope;
                try {
                    envelope = route(name, p);
                } catch (State.Failure f) {
                    System.out.println("[stubserver]   refused: " + f.getMessage());
                    envelope = failure(f.getMessage(), f.data);
                }
                reply(ex, envelope == null ? 404 : 200, envelope == null ? failure("接口不存在：" + path, null) : envelope);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, failure("服务器内部错误：" + e, null));
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private void reply(HttpExchange ex, int status, JsonObject json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange ex, int status, String title, String content) throws IOException {
        String doc = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title + "</title></head>"
                + "<body style=\"font-family:sans-serif;padding:16px\">" + content + "</body></html>";
        send(ex, status, "text/html; charset=utf-8", doc.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- envelope ----

    private JsonObject ok(Object data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("message", message);
        o.add("data", data == null ? new JsonPrimitive("") : gson.toJsonTree(data));
        return o;
    }

    private JsonObject ok(Object data) {
        return ok(data, "成功");
    }

    private static JsonObject failure(String message, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("message", message);
        if (data != null) o.addProperty("data", data);
        return o;
    }

    /** A list reply: one page when pageIndex or pageSize is sent, otherwise all rows. */
    private JsonObject list(Map<String, String> p, List<?> rows) {
        State.Page page = p.containsKey("pageIndex") || p.containsKey("pageSize")
                ? State.page(rows, num(p, "pageIndex"), num(p, "pageSize"))
                : State.page(rows, 1, Math.max(rows.size(), 1));
        JsonObject o = ok(page.rows);
        o.add("page", pageJson(page));
        return o;
    }

    private static JsonObject pageJson(State.Page page) {
        JsonObject pg = new JsonObject();
        pg.addProperty("hasNext", page.hasNext);
        pg.addProperty("pageIndex", page.pageIndex);
        pg.addProperty("pageSize", page.pageSize);
        pg.addProperty("totalCount", page.totalCount);
        return pg;
    }

    private static int num(Map<String, String> p, String key) {
        return (int) dbl(p, key);
    }

    private static double dbl(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) return 0;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new State.Failure("参数" + key + "不是数字：" + v);
        }
    }

    private static String need(Map<String, String> p, String key, String message) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new State.Failure(message);
        return v.trim();
    }

    // ---- endpoints ----

    private JsonObject route(String name, Map<String, String> p) {
        State s = state;
        switch (name) {
            // accounts
            case "login":
                return ok(s.login(p.get("phone"), p.get("password")), "登录成功");
            case "get_sms": {
                s.sendSms(need(p, "phone", "请输入手机号"), need(p, "type", "缺少验证码类型"));
                JsonObject sms = new JsonObject();
                sms.addProperty("content", "验证码已发送至" + State.maskPhone(p.get("phone")));
                return ok(sms, "验证码已发送");
            }
            case "get_register":
                return ok(s.register(need(p, "phone", "请输入手机号"), need(p, "password", "请输入密码"),
                        need(p, "code", "请输入验证码"), p.get("inviteCode")), "注册成功");
            case "user_findpwd":
                s.findPassword(need(p, "phone", "请输入手机号"), need(p, "newPwd", "请输入新密码"), need(p, "code", "请输入验证码"));
                return ok(null, "修改密码成功");
            case "get_myinfo":
                return ok(s.refresh(s.needUser(num(p, "id"))));
            case "get_modify":
                return ok(s.modify(num(p, "id"), p));
            // platform
            case "get_sys":
                return ok(s.sys);
            case "get_config":
                return ok(s.config);
            case "get_lunbo":
                return list(p, s.bannerList(p.get("position")));
            case "get_notice":
                return list(p, s.noticeList());
            case "get_notice_detail":
                return ok(s.notice(num(p, "id")));
            case "get_problem":
                return list(p, s.problems);
            case "get_open_city":
                return list(p, s.cities);
            case "item_compose":
                return list(p, s.itemCompose);
            case "get_sigin_detail":
                return ok(s.signInDetail());
            // projects and investing
            case "get_project_line":
                return list(p, s.projectLines());
            case "get_project_list":
                return list(p, s.projectList(p.get("deadLine")));
            case "get_project_detail":
                return ok(s.projectDetail(num(p, "id"), num(p, "userId")));
            case "get_project_people_list":
                return list(p, s.projectPeople(num(p, "projectId")));
            case "dele_project_interest":
                return ok(s.expectInterest(num(p, "projectId"), dbl(p, "money"), num(p, "userId"), num(p, "cardId")));
            case "get_investment_pro":
                return ok(s.invest(num(p, "projectId"), num(p, "userId"), dbl(p, "money"), p.get("payType"), num(p, "cardId")), "投资成功");
            case "dele_hold_project":
                return list(p, s.holdingList(num(p, "userId"), num(p, "projectId"), p.get("projectStatus"), p.get("month")));
            case "dete_investment_detail":
                return ok(s.holding(num(p, "id")));
            case "user_coupon_list":
                return list(p, s.couponList(num(p, "userId")));
            // records and assets
            case "dele_trans_list":
                return list(p, s.transactionList(num(p, "userId"), num(p, "type")));
            case "get_income_history":
                s.needUser(num(p, "userId"));
                return list(p, s.incomes(num(p, "userId")));
            case "get_income_yuqi":
                return list(p, s.expectedIncome(num(p, "userId")));
            case "get_message":
                return list(p, s.messageList(num(p, "userId")));
            case "red_message":
                s.readMessage(num(p, "id"));
                return ok(null);
            case "dele_message":
                s.deleteMessage(num(p, "id"));
                return ok(null, "删除成功");
            // Yeb
            case "get_yeb_hitory": {
                State.Page page = State.page(s.yebHistory(num(p, "userId")), num(p, "pageIndex"), num(p, "pageSize"));
                JsonObject yeb = new JsonObject();
                yeb.addProperty("earnings", s.yebEarnings(num(p, "userId")));
                yeb.add("histList", gson.toJsonTree(page.rows));
                JsonObject o = ok(yeb);
                o.add("page", pageJson(page));
                return o;
            }
            case "get_yeb_rate":
                return list(p, s.rateList());
            case "get_yeb_into":
                s.yebInto(num(p, "userId"), dbl(p, "money"));
                return ok(null, "转入成功");
            case "get_yeb_out":
                s.yebOut(num(p, "userId"), dbl(p, "money"));
                return ok(null, "转出成功");
            // sign-in, feedback, partners, invitations, loans
            case "get_qiandao": {
                String message = s.qiandao(num(p, "userId"), num(p, "type"));
                return ok(s.signInDetail(), message);
            }
            case "get_feedback":
                s.addFeedback(num(p, "userId"), p.get("content"));
                return ok(null, "感谢您的反馈");
            case "user_apply_partner":
                s.applyPartner(num(p, "userId"), p);
                return ok(null, "提交成功");
            case "dele_my_invite":
                return list(p, s.invitees(num(p, "userId"), null));
            case "dele_my_share_detail":
                return list(p, s.shareDetail(num(p, "fenxiaoUserId") != 0 ? num(p, "fenxiaoUserId") : num(p, "userId")));
            case "user_partner_list":
                return list(p, s.invitees(num(p, "userId"), p.get("month")));
            case "user_partner_fenxiao_list":
                return ok(s.partnerMoney(num(p, "userId"), p.get("month")));
            case "get_pic_code": {
                String text = s.newCaptcha();
                return ok(Base64.getEncoder().encodeToString(captchaImage(text)), text);
            }
            case "apply_loan":
                s.applyLoan(num(p, "userid"), p.get("name"), p.get("phonenumber"), p.get("area"), p.get("code"));
                return ok(null, "已收到您的申请");
            default:
                return null;
        }
    }

    /** The addresses that answer with a web page. */
    private boolean page(HttpExchange ex, String name, Map<String, String> p) throws IOException {
        for (int i = 0; i < CUSTODIAN.length; i += 2) {
            if (CUSTODIAN[i].equals(name)) {
                html(ex, 200, CUSTODIAN[i + 1], "<h3>" + CUSTODIAN[i + 1] + "</h3>"
                        + "<p>该服务由第三方资金存管机构提供，此处暂不可用。</p><p>本次操作未做任何更改。</p>"
                        + "<button style=\"width:100%;padding:12px\" onclick=\"window.android.appsend('close')\">返回</button>");
                return true;
            }
        }
        if (name.equals("share_url")) {
            String code = p.get("inviteCode");
            html(ex, 200, "邀请注册", "<h3>邀请注册</h3><p>您的好友邀请您加入，注册时填写邀请码：<b>"
                    + esc(code == null ? "" : code) + "</b></p><p>" + esc(state.sys.apkContent) + "</p>");
            return true;
        }
        if (name.equals("license_tmplate_with_info")) {
            State.Holding h = null;
            int userId = num(p, "userid");
            for (State.Holding x : state.holdings) {
                if (x.id == num(p, "id") || (x.userId == userId && x.projectId == num(p, "projectid") && num(p, "id") == 0)) h = x;
            }
            State.User u = h == null ? null : state.user(h.userId);
            if (h == null || u == null || (userId != 0 && userId != h.userId)) {
                html(ex, 404, "借款协议", "<p>未找到投资记录</p>");
            } else {
                html(ex, 200, "借款协议", "<h3>借款协议</h3><p>协议编号：" + esc(h.tradeNo) + "</p>"
                        + "<p>出借人：" + esc(u.realName != null ? u.realName : State.maskPhone(u.phone)) + "</p>"
                        + "<p>项目：" + esc(h.projectName) + "（" + esc(h.projectCode) + "）</p>"
                        + "<p>出借金额：" + State.fmt(h.money + h.cardPrice) + "元，年化利率：" + State.fmt(h.rate * 100) + "%，期限："
                        + h.deadLine + "个月，还款方式：" + esc(h.repayment) + "</p><p>签署日期：" + esc(h.createTime) + "</p>");
            }
            return true;
        }
        return false;
    }

    /** SAVE_IMG: multipart with a "file" part; replies {"url":[...]} with no envelope. */
    private void upload(HttpExchange ex, Map<String, String> p, String contentType, byte[] body) throws IOException {
        int userId = num(p, "userId");
        String error = null;
        byte[] file = null;
        String fileName = null;
        if (state.user(userId) == null) {
            error = "用户不存在";
        } else if (contentType == null || !contentType.contains("boundary=")) {
            error = "请以multipart/form-data上传文件";
        } else {
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            int semi = boundary.indexOf(';');
            if (semi >= 0) boundary = boundary.substring(0, semi);
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0 && file == null) {
                int start = pos + delim.length + 2;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, Math.max(start, 0));
                if (headerEnd < 0 || next < 0) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                if (headers.contains("name=\"file\"")) {
                    file = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                    int fn = headers.indexOf("filename=\"");
                    fileName = fn < 0 ? "" : headers.substring(fn + 10, headers.indexOf('"', fn + 10));
                }
                pos = next;
            }
            if (file == null || file.length == 0) error = "未收到文件";
        }
        JsonObject o = new JsonObject();
        com.google.gson.JsonArray urls = new com.google.gson.JsonArray();
        if (error != null) {
            System.out.println("[stubserver]   refused: " + error);
            o.add("url", urls);
            o.addProperty("message", error);
            reply(ex, 400, o);
            return;
        }
        int dot = fileName.lastIndexOf('.');
        String name = "u" + userId + "_" + state.newId() + (dot >= 0 ? fileName.substring(dot).toLowerCase() : ".jpg");
        state.files.put(name, file);
        urls.add(baseUrl + "files/" + name);
        o.add("url", urls);
        reply(ex, 200, o);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- pictures ----

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain picture: a coloured field with the caption in the middle. */
    static byte[] picture(String caption, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((caption.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, height / 8));
        FontMetrics fm = g.getFontMetrics();
        g.drawString(caption, (width - fm.stringWidth(caption)) / 2, (height + fm.getAscent() - fm.getDescent()) / 2);
        g.dispose();
        return png(image);
    }

    /** The loan captcha: the text in random colours and offsets over noise lines. */
    static byte[] captchaImage(String text) {
        Random r = new Random();
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(240, 240, 235));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.2f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(r.nextInt(200), r.nextInt(200), r.nextInt(200)));
            g.drawLine(r.nextInt(120), r.nextInt(44), r.nextInt(120), r.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < text.length(); i++) {
            g.setColor(new Color(r.nextInt(150), r.nextInt(150), r.nextInt(150)));
            g.drawString(String.valueOf(text.charAt(i)), 10 + i * 26 + r.nextInt(5), 32 + r.nextInt(7) - 3);
        }
        g.dispose();
        return png(image);
    }
}
