/*
 * Replaces the app's backend (InterfaceUrl.BASE_URL), which cannot be had here: a small HTTP server
 * on 127.0.0.1 that answers every path of InterfaceUrl the way the app's callers read it, from the
 * state in Store. Answers are the envelope {code, message, data} (code 1 success, code 0 a refusal
 * with its message); the single upload answers the bare address of the stored file.
 */
package com.obtenia.taxplan.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Backend {

    private final HttpServer server;
    private final Store store;
    private final File dir;
    private final String baseUrl;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private int fileCount;

    private Backend(HttpServer server, File dir) throws IOException {
        this.server = server;
        this.dir = dir;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        this.store = Store.load(baseUrl, dir);
    }

    /**
     * 启动：port 0 取一个空闲端口；只绑定 127.0.0.1；从 seed.json 载入初始数据
     */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final Backend backend = new Backend(server, Files.createTempDirectory("backend-files").toFile());
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                backend.handle(exchange);
            }
        });
        server.start();
        System.out.println("[backend] listening on " + backend.baseUrl);
        return backend;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /**
     * 最后一次为该手机号生成的验证码
     */
    public String codeFor(String mobile) {
        return store.codeFor(mobile);
    }

    public void stop() {
        server.stop(0);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }

    static int num(String text, int fallback) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            byte[] body = read(ex.getRequestBody());
            Map<String, String> p = new HashMap<>();
            pairs(p, ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                pairs(p, new String(body, "UTF-8"));
            }
            if (path.startsWith("files/")) {
                File f = new File(dir, path.substring(6));
                if (path.indexOf('/', 6) >= 0 || !f.isFile()) {
                    reply(ex, 404, "text/plain", new byte[0]);
                } else {
                    reply(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", read(new FileInputStream(f)));
                }
            } else if (path.startsWith("contract/")) {
                String page = store.contractPage(num(path.substring(9), -1));
                reply(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? new byte[0] : page.getBytes("UTF-8"));
            } else if (path.equals("editor/uploadfile")) {
                // the caller reads the raw body as the address; an empty body is its refusal
                String address = "";
                try {
                    store.user(p.get("access_token"));
                    List<String> saved = save(body, type, "file");
                    address = saved.isEmpty() ? "" : saved.get(0);
                } catch (Store.Refusal r) {
                    System.out.println("[backend] uploadfile refused: " + r.getMessage());
                }
                reply(ex, 200, "text/plain; charset=utf-8", address.getBytes("UTF-8"));
            } else {
                Map<String, Object> envelope = new LinkedHashMap<>();
                try {
                    Object data = answer(path, p, body, type);
                    envelope.put("code", 1);
                    envelope.put("message", "操作成功");
                    envelope.put("data", data);
                } catch (Store.Refusal r) {
                    envelope.put("code", 0);
                    envelope.put("message", r.getMessage());
                    envelope.put("data", null);
                }
                reply(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes("UTF-8"));
            }
        } catch (NoSuchPath e) {
            reply(ex, 404, "text/plain", new byte[0]);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", new byte[0]);
        }
    }

    private static final class NoSuchPath extends RuntimeException {
    }

    /**
     * 按路径分发，返回 data
     */
    private Object answer(String path, Map<String, String> p, byte[] body, String type) throws Store.Refusal, IOException {
        if (path.equals("sjs/user/session/getcode")) {
            String mobile = p.get("mobile");
            System.out.println("[backend] verification code for " + mobile + ": " + store.getCode(mobile));
            return null;
        }
        if (path.equals("sjs/user/session/loginbymobile")) {
            return store.login(p.get("mobile"), p.get("identifying"));
        }
        Store.User u = store.user(p.get("token"));
        int page = num(p.get("page"), 1);
        int rows = num(p.get("rows"), 20);
        int taskId = num(p.get("taskId"), 0);
        switch (path) {
            case "editor/uploadfiles":
                return save(body, type, "files");
            case "sjs/user/task/statistics":
                return store.statistics(u, p.get("year"));
            case "sjs/user/task/selectList":
                return store.taskList(u, p.get("year"), p.get("status"), page, rows);
            case "sjs/user/task/doaccept":
                store.accept(u, taskId);
                return null;
            case "sjs/user/task/detailPerson":
                return store.detail(u, taskId);
            case "sjs/user/task/start":
                store.start(u, taskId, p.get("location"));
                return null;
            case "sjs/user/task/end":
                store.end(u, taskId, p.get("location"), p.get("images"), p.get("remark"));
                return null;
            case "sjs/user/info/my":
                return store.mine(u);
            case "sjs/user/info/update":
                store.update(u, p);
                return null;
            case "sjs/user/info/getContractUrlById":
                return store.contractUrl(u);
            case "sjs/user/session/getContractUrl":
                return store.sign(u, p);
            case "sjs/message/select":
                return store.messages(u, page, rows);
            case "sjs/message/update":
                store.readMessage(u, num(p.get("xmId"), 0), num(p.get("xmReadStatus"), 1));
                return null;
            case "sjs/message/selectIfRead":
                return store.unread(u);
            case "sjs/user/balance/homePage":
                return store.earnings(u);
            case "sjs/user/balance/withdrawDepositApply":
                store.withdraw(u, num(p.get("xwdaXbcId"), 0), p.get("xwdaMoney"));
                return null;
            case "sjs/user/balance/lastBankCard":
                return store.lastCard(u);
            case "sjs/user/balance/bankNameList":
                return store.banks();
            case "sjs/user/balance/detail":
                return store.accountDetails(u, page, rows);
            case "sjs/user/balance/bindBankCard":
                store.bindCard(u, p);
                return null;
            case "sjs/user/balance/bankCard":
                return store.cards(u);
            case "sjs/user/balance/deleteBankCard":
                store.deleteCard(u, num(p.get("xbcId"), 0));
                return null;
            case "sjs/company/select":
                return store.companies(u, page, rows);
            case "sjs/company/add":
                store.link(u, p.get("companyCode"));
                return null;
            case "sjs/company/delete":
                store.unlink(u, num(p.get("companyId"), 0));
                return null;
            case "sjs/company/detail":
                Store.Company c = store.company(num(p.get("companyId"), 0));
                if (c == null) {
                    throw new Store.Refusal("公司不存在");
                }
                return c;
            default:
                throw new NoSuchPath();
        }
    }

    /**
     * Stores the multipart parts named name in the files folder and returns their addresses.
     */
    private List<String> save(byte[] body, String type, String name) throws Store.Refusal, IOException {
        List<String> addresses = new ArrayList<>();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            throw new Store.Refusal("请选择图片");
        }
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes("ISO-8859-1");
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, "UTF-8");
            String fileName = attribute(head, "filename");
            if (name.equals(attribute(head, "name")) && fileName != null) {
                String ext = fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : ".jpg";
                String stored;
                synchronized (this) {
                    stored = "upload_" + (++fileCount) + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg");
                }
                OutputStream out = new FileOutputStream(new File(dir, stored));
                out.write(body, headEnd + 4, next - 2 - (headEnd + 4));
                out.close();
                addresses.add(baseUrl + "files/" + stored);
            }
            at = next;
        }
        if (addresses.isEmpty()) {
            throw new Store.Refusal("请选择图片");
        }
        return addresses;
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    private static void pairs(Map<String, String> p, String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }
}
