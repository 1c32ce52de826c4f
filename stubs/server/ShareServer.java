// Stand-in for the two servers the app talks to, which can't be had here: the script-share server (/script/add,
// /qry, /manager, /recordscript, /getscript) and the backend (/user/reguser, /user/userinfo, /bak/bakinfo,
// /bak/getbak, /bak/delbak). One small program on 127.0.0.1 that keeps what it is sent in memory and answers from it.
// Start: mvn -B -ntp -q compile exec:java -Dexec.mainClass=server.ShareServer [-Dexec.arguments=PORT] (default 8765)
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareServer {
    private final HttpServer mServer;
    private final List<JsonObject> mScripts = new ArrayList<>();
    private final List<JsonObject> mBackups = new ArrayList<>();
    private final Map<String, JsonObject> mUsers = new HashMap<>();
    private int mNextID = 1;

    /** An answer that is an error: its HTTP status and message. */
    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private ShareServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** Starts the server on 127.0.0.1 at the port (0: any free one). */
    public static ShareServer start(int port) throws IOException {
        return new ShareServer(port);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ShareServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("ShareServer: http://127.0.0.1:" + server.getPort() + " (set -Dclick.server to it)");
    }

    /** Every request is {head:{cmd,...}, body:{data:{...}}}; the answer keeps its head and gives body data and result. */
    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String msg = "ok";
        JsonObject head = new JsonObject();
        JsonObject data;
        try {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            head = request.getAsJsonObject("head");
            synchronized (this) {
                data = answer(exchange.getRequestURI().getPath(), request.getAsJsonObject("body").getAsJsonObject("data"));
            }
        } catch (Failure f) {
            code = f.code;
            msg = f.getMessage();
            data = new JsonObject();
        } catch (RuntimeException e) {
            code = 400;
            msg = "bad request";
            data = new JsonObject();
        }
        JsonObject result = new JsonObject();
        result.addProperty("errcode", code == 200 ? "0" : String.valueOf(code));
        result.addProperty("errmsg", msg);
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("result", result);
        JsonObject answer = new JsonObject();
        answer.add("head", head);
        answer.add("body", body);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, JsonObject d) {
        JsonObject out = new JsonObject();
        switch (path) {
            case "/script/add": {
                JsonObject script = d.deepCopy();
                script.addProperty("script_id", String.valueOf(mNextID++));
                script.addProperty("enabled_down", num(d, "enabled_down") == 1);
                script.addProperty("checked_flag", false);
                script.addProperty("down_sum", 0);
                script.addProperty("grade_num", 0);
                script.addProperty("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
                mScripts.add(script);
                out.addProperty("script_id", str(script, "script_id"));
                return out;
            }
            case "/script/qry":
                out.add("script_list", query(d));
                return out;
            case "/script/manager":
                for (String id : str(d, "script_id_list").split(",")) {
                    JsonObject script = script(id.trim());
                    if ("del".equals(str(d, "action_code"))) {
                        mScripts.remove(script);
                    } else if ("checked".equals(str(d, "action_code"))) {
                        script.addProperty("checked_flag", true);
                    } else {
                        throw new Failure(400, "unknown action_code");
                    }
                }
                return out;
            case "/script/recordscript": {
                JsonObject script = script(str(d, "script_id"));
                script.addProperty("down_sum", num(script, "down_sum") + 1);
                return out;
            }
            case "/script/getscript": {
                JsonArray list = new JsonArray();
                list.add(script(str(d, "script_id")));
                out.add("script_list", list);
                return out;
            }
            case "/user/reguser":
                mUsers.put(str(d, "account_id"), d);
                out.addProperty("account_id", str(d, "account_id"));
                return out;
            case "/user/userinfo": {
                JsonObject user = mUsers.get(str(d, "account_id"));
                out.addProperty("account_id", str(d, "account_id"));
                out.addProperty("dev_type", user == null ? "" : str(user, "dev_type"));
                out.addProperty("vip", "N");
                return out;
            }
            case "/bak/bakinfo":
                mBackups.removeIf(b -> str(b, "account_id").equals(str(d, "account_id"))
                        && str(b, "file_name").equals(str(d, "file_name")));
                mBackups.add(d);
                out.addProperty("back_id", str(d, "back_id"));
                return out;
            case "/bak/getbak": {
                JsonArray list = new JsonArray();
                String name = str(d, "file_name");
                for (JsonObject b : mBackups) {
                    if (str(b, "account_id").equals(str(d, "account_id"))
                            && (name.isEmpty() || str(b, "file_name").equals(name))) {
                        list.add(b);
                    }
                }
                out.add("backlist", list);
                return out;
            }
            case "/bak/delbak":
                if (!mBackups.removeIf(b -> str(b, "back_id").equals(str(d, "back_id")))) {
                    throw new Failure(404, "no such backup");
                }
                return out;
            default:
                throw new Failure(404, "no such path");
        }
    }

    /**
     * The published scripts that match every condition the request names (account, app, name part, type, open to
     * download, checked), by download count when down_num is "desc", else in the order added, one page of page_count
     * (all when it names none); without their contents.
     */
    private JsonArray query(JsonObject d) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : mScripts) {
            if (d.has("account_id") && !str(s, "account_id").equals(str(d, "account_id"))
                    || d.has("soft_code") && !str(s, "soft_code").equals(str(d, "soft_code"))
                    || d.has("script_name") && !str(s, "script_name").contains(str(d, "script_name"))
                    || d.has("script_type_code") && !str(s, "script_type_code").equals(str(d, "script_type_code"))
                    || num(d, "enabled_down") == 1 && !s.get("enabled_down").getAsBoolean()
                    || num(d, "checked_flag") == 1 && !s.get("checked_flag").getAsBoolean()) {
                continue;
            }
            found.add(s);
        }
        if ("desc".equals(str(d, "down_num"))) {
            found.sort((a, b) -> Integer.compare(num(b, "down_sum"), num(a, "down_sum")));
        }
        int count = num(d, "page_count");
        int from = count > 0 ? Math.max(0, num(d, "page_no") - 1) * count : 0;
        int to = count > 0 ? Math.min(found.size(), from + count) : found.size();
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject s = found.get(i).deepCopy();
            s.remove("script_context");
            list.add(s);
        }
        return list;
    }

    private JsonObject script(String id) {
        for (JsonObject s : mScripts) {
            if (str(s, "script_id").equals(id)) {
                return s;
            }
        }
        throw new Failure(404, "no such script");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
