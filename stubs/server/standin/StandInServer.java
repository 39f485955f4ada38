/*
 * Serves the app's HTTP calls from a JSON data file that start() loads once; start() also opens a
 * raw socket port that sends a sample stream for cameras the data names. Each exchange goes
 * through handle. It cuts the route from the path, merges parameters from a multipart or
 * url-encoded body and from the query string, and logs them under the route. For mobile API paths
 * other than login, the version check and downloads, it sends 401 unless the token is one that
 * login issued. reply then switches on the route and returns a JSON element, bytes, a string or
 * null, which handle sends as a JSON, binary, text or 404 reply, and a runtime exception becomes a
 * 500. Submitted reviews and self-checks, uploaded pictures, issued numbers and tokens live only
 * in memory. They are reached from the cached pool's threads through synchronized methods,
 * synchronized blocks or a synchronized set.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sysavio.enforcement.common.Constant;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server, which can't be had: a small working replacement of it, run on
 * this machine (127.0.0.1, port 80; stubs/hosts points every host name the app names here). Its
 * data is the plain file data.json beside it; what the app submits is kept in memory. It routes by
 * the path after the host and context, and reads multipart, url-encoded and raw JSON bodies. The
 * replies have the shapes the app's builders and beans parse.
 */
public class StandInServer {

    static final String DIR = "stubs/server/standin/";
    static JsonObject data;
    static HttpServer server;
    /** Tokens issued at login; every later call of the mobile API must send one of them. */
    static final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
    /** Pictures the app uploaded, by the name given back. */
    static final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    /** Every request the app sent, by route, each as its request parameters. */
    static final Map<String, List<Map<String, String>>> received = new HashMap<String, List<Map<String, String>>>();

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR + "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", StandInServer::handle);
        server.start();
        media(new ServerSocket(Integer.getInteger("airimos.mediaPort", 52060), 50, InetAddress.getByName("127.0.0.1")));
    }

    /**
     * The video platform's media port: each connection sends a play session line ("LIVE camera"
     * or "REPLAY camera begin"); for a camera the data knows, the bytes of the sample stream are
     * sent, then the connection closes.
     */
    static void media(final ServerSocket media) {
        Thread accept = new Thread(() -> {
            while (true) {
                try (Socket socket = media.accept()) {
                    String session = new BufferedReader(new InputStreamReader(socket.getInputStream(),
                            StandardCharsets.UTF_8)).readLine();
                    String[] parts = session == null ? new String[0] : session.split(" ");
                    if (parts.length > 1 && data.toString().contains("\"serialnumber\":\"" + parts[1] + "\"")) {
                        socket.getOutputStream().write(Files.readAllBytes(new File(DIR + "sample.h264").toPath()));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "media");
        accept.setDaemon(true);
        accept.start();
    }

    /** The requests the app sent to a route, oldest first. */
    public static synchronized List<Map<String, String>> received(String route) {
        List<Map<String, String>> list = received.get(route);
        return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(list);
    }

    static synchronized void keep(String route, Map<String, String> params) {
        List<Map<String, String>> list = received.get(route);
        if (list == null) {
            received.put(route, list = new ArrayList<Map<String, String>>());
        }
        list.add(params);
    }

    /** The path after the context: "/billyexjg/api/Mobile/userLogin.do" gives "userLogin.do". */
    static String route(String path) {
        for (String context : new String[]{"/api/Mobile/", "/api/v1/", "/pub/file/"}) {
            int i = path.indexOf(context);
            if (i >= 0) {
                return path.substring(i + context.length());
            }
        }
        return path.substring(1);
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String route = route(path);
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> params = params(ex.getRequestHeaders().getFirst("Content-Type"), body);
            if (ex.getRequestURI().getRawQuery() != null) {
                params.putAll(urlDecoded(ex.getRequestURI().getRawQuery()));
            }
            keep(route, params);
            if (path.contains("/api/Mobile/") && !route.equals("userLogin.do") && !route.equals("checkVersion.do")
                    && !route.startsWith("download/") && !tokens.contains(params.get("token"))) {
                send(ex, 401, "text/plain", "token".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object reply = reply(route, params, new String(body, StandardCharsets.UTF_8));
            if (reply == null) {
                send(ex, 404, "text/plain", route.getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof byte[]) {
                send(ex, 200, "application/octet-stream", (byte[]) reply);
            } else if (reply instanceof JsonElement) {
                send(ex, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "text/plain;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Object reply(String route, Map<String, String> p, String body) throws IOException {
        switch (route) {
            case "userLogin.do":
                return login(p.get("username"), decrypt(p.get("password")));
            case "checkVersion.do":
                return checkVersion(Integer.parseInt(p.get("versioncode")));
            case "getNewsNoticeList.do":
                return o("terminalExistFlag", true, "listObject", page(find("notices", "tab", p.get("tab")), p));
            case "getNewsInfoById.do": {
                JsonArray found = find("notices", "id", p.get("newsid"));
                return o("terminalExistFlag", found.size() > 0, "listObject", found.size() > 0 ? found.get(0) : new JsonObject());
            }
            case "getEtnerInfoByRegno.do":
                return enterInfo(enterprises(p.get("regno"), null, null, p.get("enttype")));
            case "getEtnerInfoByPhone.do":
                if (p.containsKey("size")) {
                    return o("terminalExistFlag", true, "listObject",
                            page(enterprises(null, p.get("phone"), p.get("entname"), p.get("enttype")), p));
                }
                return enterInfo(enterprises(null, p.get("phone"), p.get("entername"), p.get("entertype")));
            case "enterinfo/getEtnerDetailInfoByRegnoOrPhonno": {
                JsonArray found = enterprises(p.get("regno"), null, null, p.get("entertype"));
                return enterInfo(found.size() > 0 ? found : enterprises(null, p.get("phonno"), null, p.get("entertype")));
            }
            case "enterinfo/enterMark": {
                JsonArray found = enterprises(p.get("regno"), null, null, null);
                if (found.size() > 0) {
                    found.get(0).getAsJsonObject().addProperty("lang", p.get("lang"));
                    found.get(0).getAsJsonObject().addProperty("lat", p.get("lat"));
                }
                return o("params", o("terminalExistFlag", found.size() > 0));
            }
            case "productInspectTable.do":
            case "circulateInspectTable.do":
            case "cateringInspectTtable.do":
            case "enterIllegalSocre.do":
                return tables(p.get("listObject"), "regno", "sid");
            case "inspectFoods.do":
                return tables(p.get("listObject"), "PATENTREGNO", "SID");
            case "getOneFileByRegnoOrPhone.do":
                return record(enterprises(p.get("regno"), null, null, p.get("enttype")));
            case "getFoodsInfo.do": {
                JsonArray found = find("goods", "barcode", p.get("barcode"));
                return o("terminalExistFlag", found.size() > 0, "errMessage", found.size() > 0 ? "" : "未查询到该食品",
                        "listObject", found.size() > 0 ? found.get(0) : new JsonObject());
            }
            case "getFoodListByBillno.do": {
                JsonArray found = find("bills", "billno", p.get("billno"));
                return o("terminalExistFlag", found.size() > 0, "listObject", found.size() > 0 ? found.get(0) : o("errMessage", "未查询到该票据"));
            }
            case "getFoodListByBarcode.do":
            case "getUserFoodAndLicInfo.do": {
                JsonArray found = find("goods", "barcode", p.get("barcode"));
                if (found.size() == 0) {
                    return o("terminalExistFlag", false, "errMessage", "未查询到该食品", "listObject", o("licInfo", new JsonArray()));
                }
                JsonArray licences = new JsonArray();
                for (JsonElement e : found.get(0).getAsJsonObject().getAsJsonArray("licences")) {
                    JsonObject l = e.getAsJsonObject();
                    licences.add(o("licno", l.get("licno"), "licexpiry", l.get("licexpiry"), "lictype", l.get("lictype"), "picpath", l.get("picpath")));
                }
                return o("terminalExistFlag", true, "errMessage", "", "listObject", o("foodInfo", found.get(0), "licInfo", licences));
            }
            case "cert/get.do": {
                JsonArray found = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("certificateHolders")) {
                    JsonObject h = e.getAsJsonObject();
                    if (h.get("name").getAsString().contains(p.get("name")) && h.get("license").getAsString().contains(p.get("license"))
                            && h.get("mobile").getAsString().contains(p.get("mobile"))) {
                        found.add(h);
                    }
                }
                Map<String, String> paging = new HashMap<String, String>();
                paging.put("size", "10");
                paging.put("currentPage", p.get("pageno"));
                return o("terminalExistFlag", true, "errMessage", "", "listObject", page(found, paging));
            }
            case "cert/detail.do": {
                JsonArray found = find("certificateHolders", "id", p.get("id"));
                return found.size() > 0 ? o("terminalExistFlag", true, "errMessage", "", "lice", found.get(0))
                        : o("terminalExistFlag", false, "errMessage", "未查询到该人员");
            }
            case "entreview/getEtnerListByParams.do": {
                JsonArray found = new JsonArray();
                for (JsonElement e : enterprises(null, p.get("phone"), p.get("entname"), p.get("enttype"))) {
                    JsonObject ent = e.getAsJsonObject();
                    String regno = p.get("regno");
                    if (regno.isEmpty() || regno.equals(ent.get("regno").getAsString()) || regno.equals(ent.get("licno").getAsString())) {
                        found.add(o("id", ent.get("userid").getAsInt(), "entname", ent.get("entname"), "enttype", ent.get("enttype"),
                                "regno", ent.get("regno"), "phone", ent.get("phone"), "addr", ent.get("addr"), "fzr", ent.get("fzr"),
                                "linkman", ent.get("fzr"), "linktel", ent.get("phone"), "auditdate", ent.get("auditdate")));
                    }
                }
                return o("status", found.size() > 0, "msg", found.size() > 0 ? "" : "未查询到企业", "listObject", found,
                        "fsuserid", found.size() > 0 ? found.get(0).getAsJsonObject().get("id") : null);
            }
            case "entreview/getReviewNo.do":
                return o("status", true, "msg", "", "reviewno", number("review" + p.get("reviewtype"), "RC" + p.get("reviewtype")));
            case "entcheck/getLicno.do": {
                JsonArray found = find("enterprises", "userid", p.get("fsuserid"));
                return o("status", found.size() > 0, "licno", found.size() > 0 ? found.get(0).getAsJsonObject().get("licno") : null);
            }
            case "entreview/getReviewCount.do":
                return o("status", true, "count", stored("reviews", "fsuserid", p.get("fsuserid")).size());
            case "entreview/entReviewAdd.do": {
                JsonObject review = JsonParser.parseString(p.get("strObject")).getAsJsonObject();
                if (find("enterprises", "userid", review.get("fsuserid").getAsString()).size() == 0) {
                    return o("status", false, "msg", "未查询到企业");
                }
                store("reviews", review);
                return o("status", true, "msg", "添加成功");
            }
            case "entcheck/getEntchecknum.do":
                return o("status", true, "msg", "", "checknum", number("selfcheck" + p.get("reviewtype"), "ZC" + p.get("reviewtype")));
            case "entcheck/getOrgByFsuserid.do": {
                JsonArray found = find("enterprises", "userid", p.get("fsuserid"));
                JsonArray org = found.size() > 0 ? find("orgs", "orgcode", found.get(0).getAsJsonObject().get("orgcode").getAsString()) : found;
                return o("status", org.size() > 0, "org", org.size() > 0 ? org.get(0) : null);
            }
            case "entcheck/entCheckAdd.do": {
                JsonObject check = JsonParser.parseString(p.get("strObject")).getAsJsonObject();
                if (find("enterprises", "userid", check.get("fsuserid").getAsString()).size() == 0) {
                    return o("status", false, "msg", "未查询到企业");
                }
                synchronized (StandInServer.class) {
                    check.addProperty("id", stored("selfchecks", null, null).size() + 1);
                    check.addProperty("status", "1");
                    check.addProperty("createtime", check.get("checktime").getAsString());
                    store("selfchecks", check);
                }
                return o("status", true, "msg", "添加成功");
            }
            case "entreview/getEntcheckByChecknum.do": {
                JsonArray found = stored("selfchecks", "checknum", p.get("checknum"));
                return o("status", found.size() > 0, "msg", "", "spentcheck", found.size() > 0 ? found.get(0) : null);
            }
            case "entcheck/findMaxEntcheck.do": {
                JsonArray found = stored("selfchecks", "fsuserid", p.get("fsuserid"));
                return o("status", found.size() > 0, "msg", "", "object", found.size() > 0 ? found.get(found.size() - 1) : null);
            }
            case "entcheck/check.do": {
                JsonObject verification = JsonParser.parseString(p.get("strObject")).getAsJsonObject();
                JsonArray found = stored("selfchecks", "id", verification.get("id").getAsString());
                if (found.size() == 0) {
                    return o("status", false, "msg", "未查询到自查记录");
                }
                synchronized (StandInServer.class) {
                    JsonObject check = found.get(0).getAsJsonObject();
                    for (String key : new String[]{"checkresult", "reviewer", "reviewtime", "reviewresult", "reviewremark", "handremark",
                            "reviewfailnum", "picpath", "userid", "status"}) {
                        check.add(key, verification.get(key));
                    }
                }
                return o("status", true, "msg", "核查成功");
            }
            case "webuploader.do": {
                JsonObject picture = JsonParser.parseString(body).getAsJsonObject();
                String name = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "_"
                        + number("upload", "up") + ".jpg";
                synchronized (uploads) {
                    uploads.put(name, Base64.getDecoder().decode(picture.get("base64").getAsString()));
                }
                return name;
            }
            case "getCaEtnerInfoList.do":
                return o("terminalExistFlag", true, "listObject", page(enterprises(null, null, null, p.get("enttype")), p));
            case "caEnterinfo/getEtnerListByRegOrEntname": {
                String regno = p.get("regno").isEmpty() ? null : p.get("regno");
                return o("terminalExistFlag", true, "listObject", page(enterprises(regno, null, p.get("entername"), p.get("entertype")), p));
            }
            case "caEnterinfo/getEtnerOldVideoMByRegno":
            case "caEnterinfo/getEtnerOldVideoMByRegnoAndDate": {
                JsonArray videos = new JsonArray();
                for (JsonElement e : enterprises(p.get("regno"), null, null, p.get("entertype"))) {
                    JsonObject ent = e.getAsJsonObject();
                    for (JsonElement v : ent.has("videos") ? ent.getAsJsonArray("videos") : new JsonArray()) {
                        String day = v.getAsJsonObject().get("REGDATE").getAsString().substring(0, 10);
                        if (!p.containsKey("startdate") || (day.compareTo(p.get("startdate")) >= 0 && day.compareTo(p.get("enddate")) <= 0)) {
                            JsonObject video = v.getAsJsonObject().deepCopy();
                            video.add("REGNO", ent.get("regno"));
                            video.add("ENTERNAME", ent.get("entname"));
                            video.add("PERINCHARGE", ent.get("fzr"));
                            video.add("PHONNO", ent.get("phone"));
                            videos.add(video);
                        }
                    }
                }
                return o("params", o("terminalExistFlag", true, "listObject", page(videos, p)));
            }
            case "mobileenforce.do": {
                JsonArray cameras = new JsonArray();
                for (JsonElement e : find("enterprises", "userid", p.get("userid"))) {
                    for (JsonElement c : e.getAsJsonObject().has("cameras") ? e.getAsJsonObject().getAsJsonArray("cameras") : new JsonArray()) {
                        cameras.add(o("serialnumber", c.getAsJsonObject().get("serialnumber")));
                    }
                }
                return o("terminalExistFlag", true, "errMessage", cameras.size() > 0 ? "" : "该企业没有监控", "count", cameras.size(),
                        "listObject", cameras);
            }
            case "monitorvideo/video.do": {
                JsonArray found = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("enterprises")) {
                    JsonObject ent = e.getAsJsonObject();
                    JsonArray org = find("orgs", "orgcode", ent.get("orgcode").getAsString());
                    if (ent.has("cameras") && ent.get("entname").getAsString().contains(p.get("entname").trim())
                            && org.size() > 0 && org.get(0).getAsJsonObject().get("id").getAsString().equals(p.get("orgid"))) {
                        StringBuilder names = new StringBuilder();
                        StringBuilder streams = new StringBuilder();
                        for (JsonElement c : ent.getAsJsonArray("cameras")) {
                            names.append(names.length() > 0 ? "," : "").append(c.getAsJsonObject().get("name").getAsString());
                            streams.append(streams.length() > 0 ? "," : "").append(c.getAsJsonObject().get("stream").getAsString());
                        }
                        found.add(o("id", ent.get("userid").getAsInt(), "entname", ent.get("entname"), "regno", ent.get("regno"),
                                "addr", names.toString(), "ipoutaddress", streams.toString(), "ipaddress", streams.toString(),
                                "serialnumber", ent.getAsJsonArray("cameras").get(0).getAsJsonObject().get("serialnumber"),
                                "createtime", ent.get("createtime"), "buytime", ent.get("auditdate")));
                    }
                }
                return o("terminalExistFlag", true, "errMessage", "", "count", found.size(), "listObject", page(found, p));
            }
            case "entinfo/get.do": {
                JsonArray found = enterprises(p.get("licno"), null, null, null);
                if (found.size() == 0) {
                    return o("terminalExistFlag", false, "errMessage", "未查询到该企业");
                }
                JsonObject e = found.get(0).getAsJsonObject();
                JsonObject info = o("id", e.get("userid").getAsInt(), "regno", e.get("regno"), "entname", e.get("entname"),
                        "licno", e.get("licno"), "licstart", e.get("createtime"), "licexpiry", e.get("auditdate"), "enttype", e.get("enttype"),
                        "linkman", e.get("fzr"), "linkaddr", e.get("addr"), "addr", e.get("addr"), "phone", e.get("phone"), "complainphone", "12315",
                        "fzr", e.get("fzr"), "fzjg", "区市场监管局", "qfr", "李明", "qfdate", e.get("createtime"), "ztxt", e.get("managetype"),
                        "managerange", e.get("managerange"), "shxydm", e.get("shxydm"), "credlevel", e.get("credlevel"),
                        "rcjdgljg", "城东市场监管所", "rcjdglry", "张伟", "createtime", e.get("createtime"));
                return o("terminalExistFlag", true, "errMessage", "", "orgname", "城东市场监管所", "entinfo", info,
                        "safe", e.get("staff"), "fzr", e.get("persons"));
            }
            case "getSpvfbiteByOrgid.do": {
                JsonArray found = new JsonArray();
                for (JsonElement e : find("specials", "pagetype", p.get("pagetype"))) {
                    if (e.getAsJsonObject().get("orgid").getAsString().equals(p.get("orgid"))) {
                        found.add(e);
                    }
                }
                return o("terminalExistFlag", true, "errMessage", "", "listObject", page(found, p));
            }
            default:
                if (route.startsWith("download/")) {
                    File file = new File(DIR + route.substring("download/".length()));
                    return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                }
                return picture(route.substring(route.lastIndexOf('/') + 1));
        }
    }

    static JsonObject login(String username, String password) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("username").getAsString().equals(username)
                    && user.get("password").getAsString().equals(password)) {
                JsonObject info = user.getAsJsonObject("info").deepCopy();
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                info.addProperty("token", token);
                return o("terminalExistFlag", true, "errMessage", "", "listObject", info);
            }
        }
        return o("terminalExistFlag", false, "errMessage", "用户名或密码错误", "listObject", new JsonObject());
    }

    static JsonObject checkVersion(int versionCode) {
        JsonObject newest = null;
        for (JsonElement e : data.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("versionCode").getAsInt() > versionCode
                    && (newest == null || v.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                newest = v;
            }
        }
        if (newest == null) {
            return o("terminalExistFlag", false, "errMessage", "已是最新版本");
        }
        return o("terminalExistFlag", true, "errMessage", "", "listObject", o("appPath", "/download/" + newest.get("file").getAsString(),
                "APPSIZE", newest.get("APPSIZE"), "DESCRIPTION", newest.get("DESCRIPTION"), "VERSIONNAME", newest.get("VERSIONNAME")));
    }

    /** Records the app submitted and the server keeps, by kind. */
    static final Map<String, JsonArray> stored = new HashMap<String, JsonArray>();
    /** The last number issued, by kind. */
    static final Map<String, Integer> numbers = new HashMap<String, Integer>();

    static synchronized void store(String kind, JsonObject record) {
        if (!stored.containsKey(kind)) {
            stored.put(kind, new JsonArray());
        }
        stored.get(kind).add(record);
    }

    /** The kept records of a kind whose field has the value; all of them for a null value. */
    public static synchronized JsonArray stored(String kind, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : stored.containsKey(kind) ? stored.get(kind) : new JsonArray()) {
            if (value == null || (e.getAsJsonObject().has(field) && value.equals(e.getAsJsonObject().get(field).getAsString()))) {
                found.add(e);
            }
        }
        return found;
    }

    /** The next number of a kind, as prefix and four digits. */
    static synchronized String number(String kind, String prefix) {
        int n = numbers.containsKey(kind) ? numbers.get(kind) + 1 : 1;
        numbers.put(kind, n);
        return prefix + String.format("%04d", n);
    }

    /** The data's records of a kind whose field has the value; all of them for a null value. */
    static JsonArray find(String kind, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(kind)) {
            if (value == null || value.equals(e.getAsJsonObject().get(field).getAsString())) {
                found.add(e);
            }
        }
        return found;
    }

    /**
     * The enterprises of the data with that registration number, or whose phone and name hold the
     * given text; a null or empty condition takes any, and so does type "0" or none.
     */
    static JsonArray enterprises(String regno, String phone, String name, String type) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("enterprises")) {
            JsonObject ent = e.getAsJsonObject();
            if ((regno == null || regno.equals(ent.get("regno").getAsString()))
                    && (phone == null || ent.get("phone").getAsString().contains(phone))
                    && (name == null || ent.get("entname").getAsString().contains(name))
                    && (type == null || type.isEmpty() || type.equals("0") || type.equals(ent.get("enttype").getAsString()))) {
                found.add(ent);
            }
        }
        return found;
    }

    /** One enterprise's record, or the refusal when none was found. */
    static JsonObject enterInfo(JsonArray found) {
        if (found.size() == 0) {
            return o("terminalExistFlag", false, "errMessage", "未查询到该企业");
        }
        return o("terminalExistFlag", true, "errMessage", "", "listObject", found.get(0));
    }

    /** An enterprise's record: its data, its licence and its certificates. */
    static JsonObject record(JsonArray found) {
        if (found.size() == 0) {
            return o("terminalExistFlag", false, "errMessage", "未查询到该企业");
        }
        JsonObject e = found.get(0).getAsJsonObject();
        JsonObject emp = o("entname", e.get("entname"), "regno", e.get("regno"), "addr", e.get("addr"), "fzr", e.get("fzr"),
                "linktel", e.get("phone"), "managetype", e.get("managetype"), "managerange", e.get("managerange"),
                "createtime", e.get("createtime"), "phone", e.get("phone"));
        JsonObject lice = o("entname", e.get("entname"), "zs", e.get("addr"), "xkzbh", e.get("licno"),
                "jyqxz01", e.get("auditdate"), "fddbr", e.get("fzr"));
        return o("terminalExistFlag", true, "errMessage", "", "listObject",
                o("empInfo", emp, "liceInfo", lice, "cerList", e.get("certificates")));
    }

    /**
     * A picture the data names (a certificate, a licence, a photo) or one uploaded: a PNG in a
     * colour of its name. Null for a name nobody gave.
     */
    static byte[] picture(String name) throws IOException {
        synchronized (uploads) {
            if (uploads.containsKey(name)) {
                return uploads.get(name);
            }
        }
        if (name.isEmpty() || !data.toString().contains(name + "\"")) {
            return null;
        }
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(name.hashCode() | 0x808080));
        g.fillRect(0, 0, 48, 32);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One page of records, by the request's size and currentPage (from 1). */
    static JsonArray page(JsonArray all, Map<String, String> p) {
        int size = Integer.parseInt(p.get("size"));
        int from = (Integer.parseInt(p.get("currentPage")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /**
     * Submitted records (inspection tables, scores, food patrols): each one of an enterprise the
     * data knows is kept (in the request log) and its sid answered as taken; the others are
     * refused.
     */
    static JsonObject tables(String listObject, String regnoKey, String sidKey) {
        JsonArray taken = new JsonArray();
        for (JsonElement e : JsonParser.parseString(listObject).getAsJsonArray()) {
            JsonObject table = e.getAsJsonObject();
            if (table.has(regnoKey) && enterprises(table.get(regnoKey).getAsString(), null, null, null).size() > 0) {
                taken.add(o("sid", table.get(sidKey).getAsString()));
            }
        }
        return o("terminalExistFlag", taken.size() > 0, "errMessage", "", "listObject", o("listObject", taken));
    }

    /** The app's password cipher: DES/CBC/PKCS5Padding, IV "12345678", Base64 text. */
    static String decrypt(String cipherText) {
        try {
            Cipher cipher = Cipher.getInstance(Constant.ALGORITHM_DES);
            cipher.init(Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(Constant.SERCRET_KEY.getBytes(StandardCharsets.UTF_8))),
                    new IvParameterSpec(Constant.ALGORITHM_NUMS.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A JSON object from name, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], new Gson().toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static Map<String, String> params(String contentType, byte[] body) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        String text = new String(body, StandardCharsets.UTF_8);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) {
                    continue;
                }
                String value = part.substring(head + 4);
                params.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                        value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(urlDecoded(text));
        }
        return params;
    }

    static Map<String, String> urlDecoded(String text) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }
}
