/*
 * Stand-in for the app's premium backend, which the code names under eight host names and several
 * path prefixes (…/API/v1|v2|v3/<call>); it answers each call by its last path segment.
 * Keeps accounts (e-mail, password digest, person, secret question, answer digest, device id,
 * activated), their session tokens, purchases and preferences, and what the mail it "sends"
 * holds: the last code and link per address, where a test reads them (lastCode, lastLink).
 * Answers are the app's envelope {"status","errorCode","data"} with data as text, and the error
 * codes of the app's ApiError. Auth as the app builds it: Basic b64(email:sha256(pw):device),
 * Bearer b64(token:device); a bad token is TKM01. The plans it sells are data/premium/skus.json
 * (per payment gateway), its secret questions data/premium/secret-questions.txt. A posted purchase
 * (savePurchase, recoveryPurchase) is kept only when its token is among soldTokens, the tokens the
 * store sold; any other gets SKM01, as a plan it doesn't sell does. A subscription is worked out
 * from the purchases kept for the account: each adds its plan's months from when it was saved, or
 * from the end of the time already bought. Only tests put accounts, sold tokens or purchases in
 * directly (addAccount, soldTokens, Account.purchases).
 */
package standin;

import com.google.common.hash.Hashing;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PremiumStandIn implements HttpHandler {
    public static final String[] HOSTS = {"premium.service.example", "premium.example", "api.premium.example",
            "premium.app.example", "premium.vendor.example", "premium.app-service.example", "api.service.example",
            "premium.galvitro.se"};
    private static final String ACTIVATION_URL = "https://premium.vendor.example/VendorPremium/API/v1/activateAccount?token=";
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One premium account. */
    public static final class Account {
        public String email;
        public String passwordDigest;
        public String deviceId;
        public String firstName = "";
        public String secondName = "";
        public String firstSurname = "";
        public String secondSurname = "";
        public String citizenId = "";
        public String secretQuestion = "";
        public String answerDigest = "";
        public boolean activated;
        String activationToken;
        String deviceCode;
        String pendingDeviceId;
        String deleteCode;
        boolean deleteConfirmed;
        Map<String, String> preferences;
        public final List<JsonObject> purchases = new ArrayList<>();

        /** Sets the secret answer as the app digests it (lower case, trimmed). */
        public void setAnswer(String answer) {
            answerDigest = digest(answer.toLowerCase().trim());
        }

        String fullName() {
            StringBuilder name = new StringBuilder();
            for (String part : new String[] {firstName, secondName, firstSurname, secondSurname}) {
                if (part != null && !part.isEmpty()) {
                    name.append(name.length() > 0 ? " " : "").append(part);
                }
            }
            return name.toString();
        }
    }

    private static final List<Account> accounts = new ArrayList<>();
    /** Session token → account and the device it was given to. */
    private static final Map<String, Account> tokens = new HashMap<>();
    private static final Map<String, String> tokenDevices = new HashMap<>();
    private static final Map<String, String> lastCode = new HashMap<>();
    private static final Map<String, String> lastLink = new HashMap<>();
    /** The purchase tokens that the store sold. */
    public static final Set<String> soldTokens = ConcurrentHashMap.newKeySet();

    /** The SHA-256 hex digest the app sends for passwords and answers. */
    public static String digest(String text) {
        return Hashing.sha256().hashString(text, StandardCharsets.UTF_8).toString();
    }

    /** Test side: an activated account with this password on this device. */
    public static synchronized Account addAccount(String email, String password, String deviceId) {
        Account account = new Account();
        account.email = email;
        account.passwordDigest = digest(password);
        account.deviceId = deviceId;
        account.activated = true;
        accounts.add(account);
        return account;
    }

    public static synchronized Account account(String email) {
        return find(email);
    }

    /** The last code (activation token, temporary password, device or delete code) mailed to the address. */
    public static synchronized String lastCode(String address) {
        return lastCode.get(address);
    }

    /** The last link mailed to the address (the activation link). */
    public static synchronized String lastLink(String address) {
        return lastLink.get(address);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String call = path.matches("/[A-Za-z]+/API/v[0-9]/[A-Za-z]+") ? path.substring(path.lastIndexOf('/') + 1) : "";
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String text;
        synchronized (PremiumStandIn.class) {
            text = answer(exchange, call, new String(body, StandardCharsets.UTF_8));
        }
        if (text == null) {
            StandInServer.send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            StandInServer.send(exchange, 200, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String answer(HttpExchange exchange, String call, String body) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        boolean get = "GET".equals(exchange.getRequestMethod());
        Map<String, String> query = StandInServer.form(exchange.getRequestURI().getRawQuery());
        switch (get ? call : "") {
            case "activateAccount":
                for (Account account : accounts) {
                    if (account.activationToken != null && account.activationToken.equals(query.get("token"))) {
                        account.activated = true;
                        account.activationToken = null;
                        return "<html><body>Account " + account.email + " activated.</body></html>";
                    }
                }
                return null;
            case "secretQuestions":
                return ok(String.join("|", questions()));
            case "skus": {
                JsonElement plans = plans().get(String.valueOf(query.get("paymentGateway")));
                return plans == null ? error("SKM01") : ok(plans.toString());
            }
            case "login": {
                String[] basic = basic(auth);
                Account account = withPassword(basic);
                if (account == null) {
                    return error("AUM08");
                } else if (!account.activated) {
                    return error("AUM07");
                } else if (!account.deviceId.equals(basic[2])) {
                    return error("AUM09");
                }
                String token = newCode(32);
                tokens.put(token, account);
                tokenDevices.put(token, basic[2]);
                return ok(token);
            }
            case "sendDeviceIdChangeMail": {
                String[] basic = basic(auth);
                Account account = withPassword(basic);
                if (account == null) {
                    return error("AUM08");
                }
                account.deviceCode = newDigits();
                account.pendingDeviceId = basic[2];
                mail(account.email, account.deviceCode, null);
                return ok("");
            }
            case "sendDeleteUserMail": {
                String[] basic = basic(auth);
                Account account = withPassword(basic);
                if (account == null) {
                    return error("ACM03");
                }
                account.deleteCode = newDigits();
                account.deleteConfirmed = false;
                mail(account.email, account.deleteCode, null);
                return ok("");
            }
            case "userFullName":
            case "getUserPreferences":
            case "getMobileSubscription": {
                Account account = bearer(auth);
                if (account == null) {
                    return error("TKM01");
                } else if (call.equals("userFullName")) {
                    return ok(account.fullName());
                } else if (call.equals("getUserPreferences")) {
                    return account.preferences == null ? error("PRM03") : ok(preferenceList(account.preferences));
                }
                return subscription(account);
            }
            default:
                break;
        }
        if (get) {
            return null;
        }
        JsonElement json;
        try {
            json = JsonParser.parseString(body);
        } catch (RuntimeException e) {
            json = new JsonObject();
        }
        Map<String, String> params = params(json);
        switch (call) {
            case "registry":
                return registry(json.isJsonObject() ? json.getAsJsonObject() : new JsonObject());
            case "sendPasswordRecoveryMail": {
                Account account = find(params.get("email"));
                if (account == null) {
                    return error("ACM03");
                }
                String password = newCode(10);
                account.passwordDigest = digest(password);
                mail(account.email, password, null);
                return ok("");
            }
            case "getSecretQuestionByCitizenId": {
                Account account = byCitizenId(params.get("citizenId"));
                return account == null ? error("ACM01") : ok(account.secretQuestion);
            }
            case "validateSecretQuestion": {
                Account account = byCitizenId(params.get("citizenId"));
                if (account == null) {
                    return error("ACM01");
                } else if (!account.answerDigest.equals(params.get("answer"))) {
                    return error("ACM02");
                }
                return ok(account.email);
            }
            case "deviceIdChange": {
                // The account of the Basic header that the code's mail was asked with.
                Account account = withPassword(basic(auth));
                if (account == null || account.deviceCode == null || !account.deviceCode.equals(params.get("validationToken"))) {
                    return error("AUM11");
                }
                account.deviceId = account.pendingDeviceId;
                account.deviceCode = null;
                return ok("");
            }
            case "validateDeleteUserCode": {
                Account account = withPassword(basic(auth));
                if (account == null || account.deleteCode == null || !account.deleteCode.equals(params.get("validationToken"))) {
                    return error("AUM06");
                }
                account.deleteCode = null;
                account.deleteConfirmed = true;
                return ok("");
            }
            default:
                break;
        }
        Account account = bearer(auth);
        if (account == null) {
            return call.matches("changePassword|changeEmail|deleteUser|setUserPreferences|savePurchase|recoveryPurchase|sendSuccessfulPurchaseMail")
                    ? error("TKM01") : null;
        }
        switch (call) {
            case "changePassword":
                if (!account.passwordDigest.equals(params.get("password"))) {
                    return error("ACM04");
                } else if (account.passwordDigest.equals(params.get("newPassword"))) {
                    return error("ACM07");
                } else if (params.get("newPassword") == null || params.get("newPassword").isEmpty()) {
                    return error("ACM06");
                }
                account.passwordDigest = params.get("newPassword");
                return ok("");
            case "changeEmail":
                if (!account.passwordDigest.equals(params.get("password"))) {
                    return error("ACM04");
                } else if (params.get("newEmail") == null || params.get("newEmail").isEmpty()) {
                    return error("ACM06");
                } else if (find(params.get("newEmail")) != null) {
                    return error("ACM05");
                }
                account.email = params.get("newEmail");
                return ok("");
            case "deleteUser":
                if (!account.email.equals(params.get("email"))) {
                    return error("ACM06");
                } else if (!account.deleteConfirmed) {
                    return error("AUM06");
                }
                accounts.remove(account);
                tokens.values().removeIf(owner -> owner == account);
                return ok("");
            case "setUserPreferences":
                if (account.preferences == null) {
                    account.preferences = new LinkedHashMap<>();
                }
                if (json.isJsonArray()) {
                    for (JsonElement item : json.getAsJsonArray()) {
                        JsonObject preference = item.getAsJsonObject();
                        account.preferences.put(string(preference, "name"), string(preference, "value"));
                    }
                }
                return ok("");
            case "savePurchase":
            case "recoveryPurchase": {
                JsonObject purchase = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
                String token = string(purchase, "purchaseToken");
                if (plan(string(purchase, "paymentGateway"), string(purchase, "skuCode")) == null || !soldTokens.contains(token)) {
                    return error("SKM01");
                }
                boolean saved = false;
                for (JsonObject held : account.purchases) {
                    saved |= token.equals(string(held, "purchaseToken"));
                }
                if (!saved) {
                    purchase.addProperty("savedAt", System.currentTimeMillis());
                    account.purchases.add(purchase);
                }
                if (call.equals("savePurchase")) {
                    return ok(token);
                }
                JsonObject status = new JsonObject();
                status.addProperty("status", saved ? "done" : "success");
                status.addProperty("purchaseToken", token);
                return ok(status.toString());
            }
            case "sendSuccessfulPurchaseMail":
                return plan(null, params.get("skuCode")) == null ? error("SKM01") : ok("");
            default:
                return null;
        }
    }

    private static String registry(JsonObject user) {
        String email = string(user, "email");
        for (String field : new String[] {"email", "deviceId", "password", "firstName", "firstSurname", "citizenId",
                "birthdate", "secretQuestion", "secretAnswer"}) {
            String value = string(user, field);
            if (value == null || value.trim().isEmpty()) {
                return error("AUM01");
            }
        }
        if (!questions().contains(string(user, "secretQuestion"))) {
            return error("AUM01");
        }
        Account existing = find(email);
        if (existing == null) {
            existing = byCitizenId(string(user, "citizenId"));
        }
        if (existing != null) {
            return error(existing.activated ? "AUM02" : "AUM03");
        }
        // Addresses under the reserved .invalid domain can't receive the activation mail.
        if (email.toLowerCase(Locale.ROOT).endsWith(".invalid")) {
            return error("AUM04");
        }
        Account account = new Account();
        account.email = email;
        account.passwordDigest = string(user, "password");
        account.deviceId = string(user, "deviceId");
        account.firstName = string(user, "firstName");
        account.secondName = string(user, "secondName");
        account.firstSurname = string(user, "firstSurname");
        account.secondSurname = string(user, "secondSurname");
        account.citizenId = string(user, "citizenId");
        account.secretQuestion = string(user, "secretQuestion");
        account.answerDigest = string(user, "secretAnswer");
        account.activationToken = newCode(24);
        accounts.add(account);
        String link = ACTIVATION_URL + account.activationToken;
        mail(email, account.activationToken, link);
        return ok("");
    }

    /** Active: the envelope's data is the subscription; none bought SUM03; all run out SUM02. */
    private static String subscription(Account account) {
        if (account.purchases.isEmpty()) {
            return error("SUM03");
        }
        List<JsonObject> purchases = new ArrayList<>(account.purchases);
        purchases.sort((a, b) -> Long.compare(bought(a), bought(b)));
        long end = 0;
        String type = null;
        for (JsonObject purchase : purchases) {
            JsonObject plan = plan(string(purchase, "paymentGateway"), string(purchase, "skuCode"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Math.max(end, bought(purchase)));
            calendar.add(Calendar.MONTH, plan == null ? 0 : plan.get("subscriptionMonths").getAsInt());
            end = calendar.getTimeInMillis();
            type = string(purchase, "skuCode");
        }
        if (end <= System.currentTimeMillis()) {
            return error("SUM02");
        }
        JsonObject subscription = new JsonObject();
        subscription.addProperty("isActive", true);
        subscription.addProperty("logDate", new SimpleDateFormat("yyyy/MM/dd hh:mm aa", Locale.US).format(new Date(bought(purchases.get(purchases.size() - 1)))));
        subscription.addProperty("expirationTime", new SimpleDateFormat("yyyy/MM/dd hh:mm aa", Locale.US).format(new Date(end)));
        subscription.addProperty("type", type);
        return ok(subscription.toString());
    }

    /** When the backend saved a purchase (the client's own date is not taken). */
    private static long bought(JsonObject purchase) {
        return purchase.get("savedAt").getAsLong();
    }

    private static JsonObject plans() {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(StandInServer.dataDir("premium"), "skus.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            return new JsonObject();
        }
    }

    /** The plan with this code, in the gateway's list (any gateway when null). */
    private static JsonObject plan(String gateway, String skuCode) {
        for (Map.Entry<String, JsonElement> list : plans().entrySet()) {
            if (gateway == null || gateway.equals(list.getKey())) {
                for (JsonElement plan : list.getValue().getAsJsonArray()) {
                    if (plan.getAsJsonObject().get("skuCode").getAsString().equals(skuCode)) {
                        return plan.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static List<String> questions() {
        try {
            List<String> questions = new ArrayList<>();
            for (String line : Files.readAllLines(new File(StandInServer.dataDir("premium"), "secret-questions.txt").toPath(), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    questions.add(line.trim());
                }
            }
            return questions;
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    private static void mail(String address, String code, String link) {
        if (code != null) {
            lastCode.put(address, code);
        }
        if (link != null) {
            lastLink.put(address, link);
        }
    }

    private static Account find(String email) {
        for (Account account : accounts) {
            if (account.email.equals(email)) {
                return account;
            }
        }
        return null;
    }

    private static Account byCitizenId(String citizenId) {
        for (Account account : accounts) {
            if (account.citizenId.equals(citizenId)) {
                return account;
            }
        }
        return null;
    }

    /** email, password digest, device id of a Basic header, or null. */
    private static String[] basic(String auth) {
        if (auth == null || !auth.startsWith("Basic ")) {
            return null;
        }
        String[] parts = decode(auth.substring(6)).split(":", 3);
        return parts.length == 3 ? parts : null;
    }

    /** The account whose e-mail and password digest a Basic header's parts carry, or null. */
    private static Account withPassword(String[] basic) {
        Account account = basic == null ? null : find(basic[0]);
        return account != null && account.passwordDigest.equals(basic[1]) ? account : null;
    }

    /** The account of a Bearer header whose token was given to the device it names, or null. */
    private static Account bearer(String auth) {
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        String[] parts = decode(auth.substring(7)).split(":", 2);
        if (parts.length != 2 || !parts[1].equals(tokenDevices.get(parts[0]))) {
            return null;
        }
        return tokens.get(parts[0]);
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** The name/value pairs of a {"postParamsList":[…]} body. */
    private static Map<String, String> params(JsonElement json) {
        Map<String, String> params = new HashMap<>();
        if (json.isJsonObject() && json.getAsJsonObject().get("postParamsList") instanceof JsonArray) {
            for (JsonElement item : json.getAsJsonObject().getAsJsonArray("postParamsList")) {
                params.put(string(item.getAsJsonObject(), "name"), string(item.getAsJsonObject(), "value"));
            }
        }
        return params;
    }

    private static String preferenceList(Map<String, String> preferences) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> preference : preferences.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("name", preference.getKey());
            item.addProperty("value", preference.getValue());
            list.add(item);
        }
        return list.toString();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String newCode(int length) {
        StringBuilder code = new StringBuilder();
        while (code.length() < length) {
            code.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return code.toString();
    }

    private static String newDigits() {
        return String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
    }

    private static String ok(String data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", "success");
        envelope.add("errorCode", null);
        envelope.addProperty("data", data);
        return GSON.toJson(envelope);
    }

    private static String error(String code) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", "error");
        envelope.addProperty("errorCode", code);
        return GSON.toJson(envelope);
    }
}
