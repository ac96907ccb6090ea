// Backend stand-in (stubs/, see README): a small HTTP server that answers every call of the app's
// rest/ApiInterface and rest/ApiInterfacePhoto in the app's {"success","message","data","redirecturl"}
// shape, from the data file standin-data.json. It checks passwords and tokens, keeps what the app
// sends (the tally photo as a file) and computes arrivals and the school monitoring page from it.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendStandIn {

    /** Contains the app's token_error text, so the app sends the user back to login. */
    static final String TOKEN_MESSAGE = "Oturum geçersiz, lütfen tekrar giriş yapın.";

    private final JsonObject data;
    private final File uploadDir;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> kept = new ConcurrentHashMap<>();
    private HttpServer server;

    public BackendStandIn(JsonObject data, File uploadDir) {
        this.data = data;
        this.uploadDir = uploadDir;
    }

    public static JsonObject loadData() {
        InputStream in = BackendStandIn.class.getResourceAsStream("/standin-data.json");
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** What the app sent under one call (the "do" name), oldest first. */
    public List<Map<String, String>> kept(String call) {
        return kept.computeIfAbsent(call, k -> new CopyOnWriteArrayList<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            Map<String, String> form = readForm(exchange);
            String call = query(exchange, "do");
            reply = answer(call, form);
        } catch (RuntimeException e) {
            reply = fail("Hatalı istek: " + e.getMessage());
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String call, Map<String, String> form) {
        if ("wsmrLogin".equals(call)) return login(form);
        if ("sifremi_unuttum".equals(call)) return resetPassword(form);

        JsonObject user = sessions.get(String.valueOf(form.get("token")));
        if (user == null) return fail(TOKEN_MESSAGE);

        switch (call) {
            case "wsmrVersion":
                return versionCheck(form);
            case "wsmrIlceOkulListesi":
                return ok(null, "okullar", schoolsOf(user));
            case "wsmrOkulSandikListesi":
                return ok(null, "sandiklar", boxesOfSchool(form.get("okul_id")));
            case "wsmrSandikDetay": {
                String id = form.get("sandik_id");
                JsonObject box = box(id == null || id.isEmpty() ? str(user, "sandik_id") : id);
                JsonObject reply = new JsonObject();
                reply.add("sandik", box);
                return ok(null, reply);
            }
            case "wsmrSandikSecimTurleri":
                return ok(null, "secimler", data.getAsJsonArray("secim_turleri"));
            case "wsmrAday": {
                JsonArray adaylar = data.getAsJsonObject("adaylar").getAsJsonArray(form.get("secim_turu"));
                return ok(null, "adaylar", adaylar == null ? new JsonArray() : adaylar);
            }
            case "wsmrBildirim":
                return ok(null, "liste", forRole(data.getAsJsonArray("bildirimler"), user));
            case "getSecimEvraklari":
                return ok(null, "Evraklar", documents(form.get("tip")));
            case "wsmrSorumluListesi":
                return ok(null, responsibles(form.get("okul_id")));
            case "wsmrOkulDetayYeni":
                return ok(null, monitoring(form.get("okul_id")));
            case "wsmrOkulaGeldim":
                keep(call, form, user);
                return ok("Okula geldiğiniz kaydedildi.", new JsonObject());
            case "wsmrSorun":
                keep(call, form, user);
                return ok("Talebiniz iletildi.", new JsonObject());
            case "wsmrPost1":
            case "wsmrSonucAksam":
            case "wsmrSayimDokumIslemleri":
            case "wsmrOySayim":
            case "wsmrTutanak":
            case "wsmrTutanakTeslim":
                keep(call, form, user);
                return ok("Kaydedildi.", new JsonObject());
            default:
                return fail("Bilinmeyen işlem: " + call);
        }
    }

    private JsonObject login(Map<String, String> form) {
        for (JsonElement e : data.getAsJsonArray("kullanicilar")) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "user").equals(form.get("user")) && str(user, "pass").equals(form.get("pass"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, user);
                JsonObject kisi = new JsonObject();
                for (String key : new String[]{"kisi_id", "ad_soyad", "yetki", "yetki_id", "ilce_id"}) {
                    kisi.add(key, user.get(key));
                }
                kisi.addProperty("hash", UUID.randomUUID().toString());
                kisi.addProperty("token", token);
                kisi.addProperty("type", "Android");
                return ok("Hoş geldiniz " + str(user, "ad_soyad"), kisi);
            }
        }
        return fail("Kullanıcı adı veya şifre hatalı.");
    }

    private JsonObject resetPassword(Map<String, String> form) {
        String email = form.getOrDefault("email", "");
        String tel = form.getOrDefault("tel", "");
        for (JsonElement e : data.getAsJsonArray("kullanicilar")) {
            JsonObject user = e.getAsJsonObject();
            boolean byEmail = !email.isEmpty() && email.equalsIgnoreCase(str(user, "email"));
            boolean byPhone = !tel.isEmpty() && tel.equals(str(user, "tel")) && str(user, "telkod").equals(form.get("telkod"));
            if (byEmail || byPhone) {
                JsonObject reply = new JsonObject();
                reply.addProperty("a", byEmail ? "email" : "sms");
                return ok(byEmail ? "Yeni şifreniz e-posta adresinize gönderildi." : "Yeni şifreniz SMS ile gönderildi.", reply);
            }
        }
        return fail("Bu bilgilerle kayıtlı bir kullanıcı bulunamadı.");
    }

    /** The app identifies its build by its request key (kimBu); the data maps keys to versions. */
    private JsonObject versionCheck(Map<String, String> form) {
        JsonObject surum = data.getAsJsonObject("surum");
        String newest = str(surum, "son");
        JsonElement client = surum.getAsJsonObject("istemciler").get(form.get("kimBu"));
        if (client != null && newest.equals(client.getAsString())) {
            return ok("Uygulamanız güncel.", new JsonObject());
        }
        JsonObject reply = fail("Uygulamanın yeni sürümü (" + newest + ") yayınlandı, lütfen güncelleyin.");
        reply.addProperty("redirecturl", str(surum, "redirecturl"));
        return reply;
    }

    private JsonArray schoolsOf(JsonObject user) {
        JsonArray result = new JsonArray();
        if (user.has("okullar")) {
            for (JsonElement id : user.getAsJsonArray("okullar")) {
                result.add(school(id.getAsString()));
            }
        }
        return result;
    }

    private JsonObject school(String okulId) {
        return find("okullar", "okul_id", okulId);
    }

    /** A box with its school's name and place, as the app's Sandik holds them. */
    private JsonObject box(String sandikId) {
        JsonObject box = find("sandiklar", "sandik_id", sandikId);
        if (box == null) return null;
        JsonObject result = box.deepCopy();
        JsonObject okul = school(str(box, "okul_id"));
        for (String key : new String[]{"okul_adi", "mahalle_id", "mahalle", "ilce_id", "ilce", "il_id", "il"}) {
            result.add(key, okul.get(key));
        }
        return result;
    }

    private JsonArray boxesOfSchool(String okulId) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("sandiklar")) {
            if (str(e.getAsJsonObject(), "okul_id").equals(okulId)) {
                result.add(box(str(e.getAsJsonObject(), "sandik_id")));
            }
        }
        return result;
    }

    private JsonArray forRole(JsonArray items, JsonObject user) {
        JsonArray result = new JsonArray();
        int role = user.get("yetki_id").getAsInt();
        for (JsonElement e : items) {
            int target = e.getAsJsonObject().get("yetki_id").getAsInt();
            if (target == 0 || target == role) result.add(e);
        }
        return result;
    }

    private JsonArray documents(String tip) {
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("evraklar")) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tipler")) {
                if (t.getAsString().equals(tip)) {
                    result.add(e);
                    break;
                }
            }
        }
        return result;
    }

    /** People responsible for a school at the four levels; durum is 1 once they reported arrival. */
    private JsonObject responsibles(String okulId) {
        JsonObject okul = school(okulId);
        JsonObject result = new JsonObject();
        for (String level : new String[]{"il", "ilce", "okul", "sandik"}) {
            result.add(level, new JsonArray());
        }
        for (JsonElement e : data.getAsJsonArray("sorumlular")) {
            JsonObject person = e.getAsJsonObject();
            String level = str(person, "seviye");
            boolean here;
            if (level.equals("sandik")) {
                JsonObject box = find("sandiklar", "sandik_id", str(person, "sandik_id"));
                here = box != null && str(box, "okul_id").equals(okulId);
            } else {
                here = okul != null && str(person, level + "_id").equals(str(okul, level + "_id"));
            }
            if (here) {
                JsonObject sorumlu = new JsonObject();
                for (String key : new String[]{"ad_soyad", "yetki", "telefon"}) {
                    sorumlu.add(key, person.get(key));
                }
                sorumlu.addProperty("durum", arrived(str(person, "kisi_id")) ? 1 : 0);
                result.getAsJsonArray(level).add(sorumlu);
            }
        }
        return result;
    }

    private boolean arrived(String kisiId) {
        for (Map<String, String> arrival : kept("wsmrOkulaGeldim")) {
            if (kisiId.equals(arrival.get("kisi_id"))) return true;
        }
        return false;
    }

    /**
     * The school's monitoring page from what was kept: each box's latest vote count per election
     * type, and per type a tally table whose cells are separated by ';'.
     */
    private JsonObject monitoring(String okulId) {
        JsonArray counts = new JsonArray();
        for (Map<String, String> count : latestPerBoxAndType("wsmrOySayim", okulId).values()) {
            JsonObject item = new JsonObject();
            item.addProperty("secim_turu", count.get("secim_turu"));
            item.addProperty("secim_turu_adi", typeName(count.get("secim_turu")));
            item.addProperty("s_no", str(box(count.get("sandik_id")), "sandik_no"));
            item.addProperty("eklenme_tarihi", count.get("eklenme_tarihi"));
            item.addProperty("gecerli_toplam", count.get("gecerli_toplam"));
            item.addProperty("kisi_id", count.get("kisi_id"));
            String name = count.get("ad_soyad");
            int space = name.lastIndexOf(' ');
            item.addProperty("kisi_ad", space < 0 ? name : name.substring(0, space));
            item.addProperty("kisi_soyad", space < 0 ? "" : name.substring(space + 1));
            counts.add(item);
        }

        Map<String, JsonObject> tables = new LinkedHashMap<>();
        for (Map<String, String> tally : latestPerBoxAndType("wsmrTutanak", okulId).values()) {
            String type = tally.get("secim_turu");
            JsonArray adaylar = data.getAsJsonObject("adaylar").getAsJsonArray(type);
            JsonObject table = tables.get(type);
            if (table == null) {
                StringBuilder headers = new StringBuilder("Sandık No;Oy Kullanan;Geçerli;Geçersiz");
                for (JsonElement aday : adaylar) headers.append(';').append(str(aday.getAsJsonObject(), "adi"));
                table = new JsonObject();
                table.addProperty("secim_turu", type);
                table.addProperty("secim_turu_adi", typeName(type));
                table.addProperty("basliklar", headers.toString());
                table.add("veriler", new JsonArray());
                tables.put(type, table);
            }
            Map<String, String> votes = new HashMap<>();
            for (JsonElement r : new JsonParser().parse(tally.get("sonuclar")).getAsJsonArray()) {
                votes.put(str(r.getAsJsonObject(), "aday_id"), r.getAsJsonObject().get("toplamOy").getAsString());
            }
            StringBuilder row = new StringBuilder(str(box(tally.get("sandik_id")), "sandik_no"));
            for (String key : new String[]{"toplam_oy_sayisi", "gecerli_toplam", "gecersiz_toplam"}) {
                row.append(';').append(tally.get(key));
            }
            for (JsonElement aday : adaylar) row.append(';').append(votes.getOrDefault(str(aday.getAsJsonObject(), "id"), "0"));
            JsonObject veri = new JsonObject();
            veri.addProperty("veri", row.toString());
            table.getAsJsonArray("veriler").add(veri);
        }

        JsonObject result = new JsonObject();
        result.add("SayimDokumIslemleri", counts);
        JsonArray tableList = new JsonArray();
        tables.values().forEach(tableList::add);
        result.add("TutanakIslemleri", tableList);
        return result;
    }

    private Map<String, Map<String, String>> latestPerBoxAndType(String call, String okulId) {
        Map<String, Map<String, String>> latest = new LinkedHashMap<>();
        for (Map<String, String> sent : kept(call)) {
            JsonObject box = find("sandiklar", "sandik_id", sent.get("sandik_id"));
            if (box != null && str(box, "okul_id").equals(okulId)) {
                latest.put(sent.get("sandik_id") + "/" + sent.get("secim_turu"), sent);
            }
        }
        return latest;
    }

    private String typeName(String type) {
        JsonObject secim = find("secim_turleri", "secim_turu", type);
        return secim == null ? type : str(secim, "adi");
    }

    private void keep(String call, Map<String, String> form, JsonObject user) {
        Map<String, String> record = new HashMap<>(form);
        record.put("ad_soyad", str(user, "ad_soyad"));
        record.put("eklenme_tarihi", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        kept(call).add(record);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject ok(String message, String key, JsonElement value) {
        JsonObject payload = new JsonObject();
        payload.add(key, value);
        return ok(message, payload);
    }

    private static JsonObject ok(String message, JsonObject payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        reply.addProperty("message", message);
        reply.add("data", payload);
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("message", message);
        return reply;
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        return query == null ? null : decodeForm(query).get(name);
    }

    private Map<String, String> readForm(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            return readMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return decodeForm(new String(body, StandardCharsets.UTF_8));
    }

    private static Map<String, String> decodeForm(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Text parts become form values; a file part is written to uploadDir and its path kept. */
    private Map<String, String> readMultipart(byte[] body, String boundary) throws IOException {
        Map<String, String> form = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                uploadDir.mkdirs();
                File file = new File(uploadDir, System.currentTimeMillis() + "_" + new File(fileName).getName());
                Files.write(file.toPath(), content);
                form.put(name, file.getAbsolutePath());
            } else if (name != null) {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        return form;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) at = headers.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Starts the stand-in by hand: port (default 18089) and the folder for uploaded photos. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        File uploads = new File(args.length > 1 ? args[1] : "target/standin-uploads");
        new BackendStandIn(loadData(), uploads).start(port);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/ (uploads in " + uploads + ")");
    }
}
