package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Endpoints of the account and profile part. The data keeps the users under "users"
 * ([{"utk", "userid", "username", "nickname", "intro", "sex", "birthday", "location",
 * "following_count", "follower_count", ...}]), the utk of the user signed in on this device under
 * "session_utk", and what the app sends in (feedback notes) under "feedback".
 */
final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register(ApiServer server) {
        server.register("proxy/feedback", UserEndpoints::feedback);
        server.register("user/user-info", UserEndpoints::userInfo);
        server.register("message/get-message", UserEndpoints::messages);
        server.register("user/get-mobile-captcha", UserEndpoints::mobileCaptcha);
        server.register("user/get-activity", UserEndpoints::activity);
        server.register("user/delete-feed", UserEndpoints::deleteFeed);
        server.register("user/login-by-mobile", UserEndpoints::mobileLogin);
        server.register("user/following", UserEndpoints::following);
        server.register("user/user-list", UserEndpoints::fans);
        server.register("wemedia/wemedia-channels", UserEndpoints::weMediaChannels);
        server.register("user/send-captcha", UserEndpoints::mobileCaptcha);
        server.register("user/change-mobile", UserEndpoints::changeMobile);
        server.register("user/cancel-bind-mobile", (params, data) -> ApiServer.success());
        server.register("proxy/real-time-log", UserEndpoints::realtimeLog);
        server.register("bucket/get-experiments", UserEndpoints::experiments);
        server.register("bucket/get-splash-interest", UserEndpoints::splashQuestion);
        server.register("open_interest/interest-list", UserEndpoints::interestList);
        server.register("proxy/splash-interest-log", UserEndpoints::splashInterestLog);
        server.register("user/set-gender", UserEndpoints::setGender);
        server.register("user/time-line", UserEndpoints::timeline);
        server.register("user/login", UserEndpoints::passwordLogin);
        server.register("user/checkin", UserEndpoints::checkin);
        server.register("user/follow", (params, data) -> changeFollowing(params, data, true));
        server.register("user/unfollow", (params, data) -> changeFollowing(params, data, false));
        server.register("user/block", UserEndpoints::block);
        server.register("interact/report-user", UserEndpoints::reportUser);
        server.register("user/clear-account", UserEndpoints::clearAccount);
        server.register("app/recommend-apps", (params, data) -> {
            JsonObject json = ApiServer.success();
            json.add("apps", list(data, "recommended_apps").deepCopy());
            return json;
        });
    }

    /** The answer to a wrong verification code or password. */
    private static final int WRONG_CREDENTIALS = 221;

    /** Keeps a feedback note (FeedbackRequest: feedback, username, userid, docid, channel_id). */
    private static JsonObject feedback(Map<String, String> params, ApiData data) {
        JsonObject note = new JsonObject();
        for (String key : new String[] {"feedback", "username", "userid", "docid", "channel_id"}) {
            if (params.containsKey(key)) {
                note.addProperty(key, params.get(key));
            }
        }
        list(data, "feedback").add(note);
        return ApiServer.success();
    }

    /**
     * The profile of the user with the given utk (UserInfoRequest.setToken); with "action":
     * "update", sets the given fields of the signed-in user (UserInfoRequest.setField) and answers
     * the profile as it then is.
     */
    private static JsonObject userInfo(Map<String, String> params, ApiData data) {
        JsonObject user;
        if ("update".equals(params.get("action"))) {
            user = findUser(data, ApiData.text(data.root, "session_utk"));
            if (user == null) {
                return ApiServer.failure(401, "not signed in");
            }
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!"action".equals(e.getKey())) {
                    user.addProperty(e.getKey(), e.getValue());
                }
            }
        } else {
            user = findUser(data, params.get("utk"));
            if (user == null) {
                return ApiServer.failure(404, "no such user");
            }
        }
        JsonObject json = ApiServer.success();
        json.add("result", user.deepCopy());
        return json;
    }

    /**
     * The user's messages, kept newest first under "messages" (each with its "msgid"):
     * "page" of them after last_msgid when reverse_flag is set (older ones), else the newest "page"
     * (MessageListRequest). end_msgid names the last one given while older ones remain;
     * only_num_flag answers just msg_count, the messages newer than the newest one a list gave
     * ("messages_seen").
     */
    private static JsonObject messages(Map<String, String> params, ApiData data) {
        JsonArray all = list(data, "messages");
        JsonObject json = ApiServer.success();
        int unread = 0;
        String seen = ApiData.text(data.root, "messages_seen");
        while (unread < all.size() && !java.util.Objects.equals(ApiData.text(all.get(unread).getAsJsonObject(), "msgid"), seen)) {
            unread++;
        }
        json.addProperty("msg_count", unread);
        if ("true".equals(params.get("only_num_flag"))) {
            return json;
        }
        if (all.size() > 0) {
            data.root.addProperty("messages_seen", ApiData.text(all.get(0).getAsJsonObject(), "msgid"));
        }
        int page = 20;
        try {
            page = Integer.parseInt(params.get("page"));
        } catch (NumberFormatException e) {
            // the default page size
        }
        int from = 0;
        String last = params.get("last_msgid");
        if ("true".equals(params.get("reverse_flag")) && last != null && !last.isEmpty()) {
            for (int i = 0; i < all.size(); i++) {
                if (last.equals(ApiData.text(all.get(i).getAsJsonObject(), "msgid"))) {
                    from = i + 1;
                }
            }
        }
        int to = Math.min(all.size(), from + page);
        JsonArray message = new JsonArray();
        for (int i = from; i < to; i++) {
            message.add(all.get(i).deepCopy());
        }
        json.add("message", message);
        json.addProperty("top_msgid", "");
        json.addProperty("end_msgid", to < all.size() ? ApiData.text(all.get(to - 1).getAsJsonObject(), "msgid") : "");
        return json;
    }

    /**
     * A user's timeline (ActivityFeedRequest: utk, tab, last_ts), kept newest first under
     * "activities" -> utk, each entry with its "ts": the ten entries older than last_ts (all when
     * last_ts is 0 or less), with has_more and the ts of the last one given.
     */
    private static JsonObject activity(Map<String, String> params, ApiData data) {
        JsonObject all = data.root.has("activities") ? data.root.getAsJsonObject("activities") : new JsonObject();
        JsonArray entries = all.has(params.get("utk")) ? all.getAsJsonArray(params.get("utk")) : new JsonArray();
        return page(entries, lastTs(params));
    }

    /** Takes the signed-in user's own entries (ids, comma separated; DeleteFeedRequest) out of their activities. */
    private static JsonObject deleteFeed(Map<String, String> params, ApiData data) {
        JsonObject user = findUser(data, ApiData.text(data.root, "session_utk"));
        if (user == null) {
            return ApiServer.failure(401, "not signed in");
        }
        JsonObject all = data.root.has("activities") ? data.root.getAsJsonObject("activities") : new JsonObject();
        JsonArray own = all.has(ApiData.text(user, "utk")) ? all.getAsJsonArray(ApiData.text(user, "utk")) : new JsonArray();
        java.util.List<String> ids = java.util.Arrays.asList(String.valueOf(params.get("ids")).split(","));
        own.asList().removeIf(entry -> ids.contains(ApiData.text(entry.getAsJsonObject(), "id")));
        return ApiServer.success();
    }

    /**
     * What the users followed by the signed-in user ("session_utk") did (ProfileTimelineRequest:
     * last_ts, only_num): their "activities" merged newest first and paged as a user's timeline,
     * with following_count; only_num answers the count and update_num, the entries newer than
     * last_ts.
     */
    private static JsonObject timeline(Map<String, String> params, ApiData data) {
        JsonObject user = findUser(data, ApiData.text(data.root, "session_utk"));
        if (user == null) {
            return ApiServer.failure(401, "not signed in");
        }
        JsonObject all = data.root.has("activities") ? data.root.getAsJsonObject("activities") : new JsonObject();
        JsonArray following = user.has("following") ? user.getAsJsonArray("following") : new JsonArray();
        java.util.List<JsonElement> merged = new java.util.ArrayList<>();
        for (JsonElement utk : following) {
            if (all.has(utk.getAsString())) {
                all.getAsJsonArray(utk.getAsString()).forEach(merged::add);
            }
        }
        merged.sort((a, b) -> Long.compare(b.getAsJsonObject().get("ts").getAsLong(), a.getAsJsonObject().get("ts").getAsLong()));
        long lastTs = lastTs(params);
        JsonObject json;
        if ("true".equals(params.get("only_num"))) {
            json = ApiServer.success();
            json.addProperty("update_num", merged.stream().filter(e -> e.getAsJsonObject().get("ts").getAsLong() > lastTs).count());
        } else {
            JsonArray entries = new JsonArray();
            merged.forEach(entries::add);
            json = page(entries, lastTs);
        }
        json.addProperty("following_count", following.size());
        return json;
    }

    private static long lastTs(Map<String, String> params) {
        try {
            return Long.parseLong(params.get("last_ts"));
        } catch (NumberFormatException e) {
            return 0; // from the newest
        }
    }

    /**
     * The ten entries (newest first) older than lastTs (all when it is 0 or less), with has_more and
     * the ts of the last one given.
     */
    private static JsonObject page(JsonArray entries, long lastTs) {
        JsonArray result = new JsonArray();
        boolean more = false;
        long ts = -1;
        for (JsonElement e : entries) {
            long entryTs = e.getAsJsonObject().get("ts").getAsLong();
            if (lastTs > 0 && entryTs >= lastTs) {
                continue;
            }
            if (result.size() == 10) {
                more = true;
                break;
            }
            result.add(e.deepCopy());
            ts = entryTs;
        }
        JsonObject json = ApiServer.success();
        json.add("result", result);
        json.addProperty("has_more", more);
        json.addProperty("ts", ts);
        return json;
    }

    /**
     * Sends a verification code to a mobile number: the text message is kept under "sms"
     * ({"mobile", "code"}), where a run or a test reads it as the phone would.
     */
    private static JsonObject mobileCaptcha(Map<String, String> params, ApiData data) {
        String mobile = params.get("mobile");
        if (mobile == null || mobile.isEmpty()) {
            return ApiServer.failure(400, "mobile missing");
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        list(data, "sms").add(sms);
        return ApiServer.success();
    }

    /**
     * Logs in with a mobile number and the last code sent to it: the user with that "mobile" in
     * "users" (a new one when there is none) becomes the session's user; answers the account.
     */
    private static JsonObject mobileLogin(Map<String, String> params, ApiData data) {
        String mobile = params.get("mobile");
        String sent = null;
        for (JsonElement e : list(data, "sms")) {
            if (mobile != null && mobile.equals(ApiData.text(e.getAsJsonObject(), "mobile"))) {
                sent = ApiData.text(e.getAsJsonObject(), "code");
            }
        }
        if (sent == null || !sent.equals(params.get("code"))) {
            return ApiServer.failure(WRONG_CREDENTIALS, "wrong verification code");
        }
        JsonObject user = null;
        for (JsonElement u : list(data, "users")) {
            if (mobile.equals(ApiData.text(u.getAsJsonObject(), "mobile"))) {
                user = u.getAsJsonObject();
            }
        }
        if (user == null) {
            user = new JsonObject();
            long id = 1000 + list(data, "users").size();
            user.addProperty("userid", id);
            user.addProperty("utk", "u" + id);
            user.addProperty("username", "hipu_" + id);
            user.addProperty("nickname", "hipu_" + id);
            user.addProperty("mobile", mobile);
            list(data, "users").add(user);
        }
        return signIn(user, data);
    }

    /**
     * Logs in with an account name (LoginBase.login: username is the "mobile" with its country
     * code, the "email" or the "username" of a user in "users"; password is the SHA-1 hex of the
     * lower-cased name followed by the user's "password").
     */
    private static JsonObject passwordLogin(Map<String, String> params, ApiData data) {
        String name = params.get("username");
        for (JsonElement u : list(data, "users")) {
            JsonObject user = u.getAsJsonObject();
            if (name != null && (name.equals(ApiData.text(user, "mobile")) || name.equals(ApiData.text(user, "email"))
                    || name.equals(ApiData.text(user, "username")))) {
                if (user.has("password") && sha1(name.toLowerCase() + ApiData.text(user, "password")).equals(params.get("password"))) {
                    return signIn(user, data);
                }
            }
        }
        return ApiServer.failure(WRONG_CREDENTIALS, "wrong account or password");
    }

    /**
     * Makes the user the session's user; answers the account with the session's cookie
     * (JSESSIONID=, a new one each login).
     */
    private static JsonObject signIn(JsonObject user, ApiData data) {
        data.root.addProperty("session_utk", ApiData.text(user, "utk"));
        JsonObject json = ApiServer.success();
        for (String key : new String[] {"userid", "username", "nickname", "utk", "profile_url"}) {
            if (user.has(key)) {
                json.add(key, user.get(key).deepCopy());
            }
        }
        json.addProperty("usertype", "login");
        json.addProperty("isbindmobile", user.has("mobile"));
        json.addProperty("cookie", String.format("JSESSIONID=s%s%08x", ApiData.text(user, "userid"), RANDOM.nextInt()));
        return json;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Checks the signed-in user in for today (CheckinRequest), kept under the user's "checkins"
     * (days, yyyy-MM-dd). The n-th check-in earns the n-th prize of the week (open-app log's
     * "checkin_prize", seven comma-separated values, counted round). A second check-in on a day
     * gets code 1.
     */
    private static JsonObject checkin(Map<String, String> params, ApiData data) {
        JsonObject user = findUser(data, ApiData.text(data.root, "session_utk"));
        if (user == null) {
            return ApiServer.failure(401, "not signed in");
        }
        if (!user.has("checkins")) {
            user.add("checkins", new JsonArray());
        }
        JsonArray days = user.getAsJsonArray("checkins");
        com.google.gson.JsonPrimitive today = new com.google.gson.JsonPrimitive(java.time.LocalDate.now().toString());
        if (days.contains(today)) {
            return ApiServer.failure(1, "already checked in today");
        }
        days.add(today);
        JsonObject openApp = data.root.has("open_app") ? data.root.getAsJsonObject("open_app") : new JsonObject();
        String[] prizes = String.valueOf(ApiData.text(openApp, "checkin_prize")).split(",");
        int coins = 0;
        try {
            coins = Integer.parseInt(prizes[(days.size() - 1) % prizes.length].trim());
        } catch (NumberFormatException e) {
            // a prize that is no number (a surprise box) earns no coins here
        }
        JsonObject json = ApiServer.success();
        json.addProperty("coins", coins);
        return json;
    }

    /**
     * Follows or unfollows a user for the signed-in user (userid is the other user's utk; the
     * utk goes into or out of the user's "following"); answers the users it then follows.
     */
    private static JsonObject changeFollowing(Map<String, String> params, ApiData data, boolean follow) {
        JsonObject user = findUser(data, ApiData.text(data.root, "session_utk"));
        JsonObject other = findUser(data, params.get("userid"));
        if (user == null) {
            return ApiServer.failure(401, "not signed in");
        }
        if (other == null) {
            return ApiServer.failure(404, "no such user");
        }
        if (!user.has("following")) {
            user.add("following", new JsonArray());
        }
        JsonArray following = user.getAsJsonArray("following");
        com.google.gson.JsonPrimitive utk = new com.google.gson.JsonPrimitive(params.get("userid"));
        following.remove(utk);
        if (follow) {
            if (user.has("blocked") && user.getAsJsonArray("blocked").contains(utk)) {
                return ApiServer.failure(653, "the user is blocked");
            }
            following.add(utk);
        }
        return following(Map.of("userid", ApiData.text(user, "utk")), data);
    }

    /**
     * The signed-in user's block list, kept under the user's "blocked" (BlockUserRequest: op is
     * block or unblock with the other user's utk, or blocklist, which answers the list).
     */
    private static JsonObject block(Map<String, String> params, ApiData data) {
        JsonObject user = findUser(data, ApiData.text(data.root, "session_utk"));
        if (user == null) {
            return ApiServer.failure(401, "not signed in");
        }
        if (!user.has("blocked")) {
            user.add("blocked", new JsonArray());
        }
        JsonArray blocked = user.getAsJsonArray("blocked");
        String op = params.get("op");
        JsonObject json = ApiServer.success();
        if ("blocklist".equals(op)) {
            JsonArray entries = new JsonArray();
            for (JsonElement utk : blocked) {
                JsonObject entry = new JsonObject();
                entry.add("utk", utk.deepCopy());
                entries.add(entry);
            }
            json.add("blocklist", entries);
            return json;
        }
        if (findUser(data, params.get("utk")) == null) {
            return ApiServer.failure(404, "no such user");
        }
        com.google.gson.JsonPrimitive utk = new com.google.gson.JsonPrimitive(params.get("utk"));
        blocked.remove(utk);
        if ("block".equals(op)) {
            blocked.add(utk);
        } else if (!"unblock".equals(op)) {
            return ApiServer.failure(400, "unknown op");
        }
        return json;
    }

    /** Keeps a report of a user (ReportUserRequest: utk, reason) under "user_reports". */
    private static JsonObject reportUser(Map<String, String> params, ApiData data) {
        if (findUser(data, params.get("utk")) == null) {
            return ApiServer.failure(404, "no such user");
        }
        JsonObject report = new JsonObject();
        report.addProperty("utk", params.get("utk"));
        report.addProperty("reason", params.get("reason"));
        report.addProperty("by", ApiData.text(data.root, "session_utk"));
        list(data, "user_reports").add(report);
        return ApiServer.success();
    }

    /** Deletes the signed-in user from "users" and ends the session. */
    private static JsonObject clearAccount(Map<String, String> params, ApiData data) {
        JsonObject user = findUser(data, ApiData.text(data.root, "session_utk"));
        if (user == null) {
            return ApiServer.failure(401, "not signed in");
        }
        list(data, "users").remove(user);
        data.root.remove("session_utk");
        return ApiServer.success();
    }

    /**
     * The users that a user follows (FollowingRequest: userid is the user's utk); each user keeps
     * the utks it follows under "following".
     */
    private static JsonObject following(Map<String, String> params, ApiData data) {
        JsonObject user = findUser(data, params.get("userid"));
        if (user == null) {
            return ApiServer.failure(404, "no such user");
        }
        JsonArray users = new JsonArray();
        if (user.has("following")) {
            for (JsonElement utk : user.getAsJsonArray("following")) {
                JsonObject followed = findUser(data, utk.getAsString());
                if (followed != null) {
                    users.add(relationEntry(followed));
                }
            }
        }
        JsonObject json = ApiServer.success();
        json.add("users", users);
        return json;
    }

    /**
     * A user's fans (ProfileListRequest: userid, offset): the users whose "following" holds the
     * user's utk, twenty from offset on, with has_more.
     */
    private static JsonObject fans(Map<String, String> params, ApiData data) {
        String utk = params.get("userid");
        JsonArray all = new JsonArray();
        for (JsonElement u : list(data, "users")) {
            JsonObject other = u.getAsJsonObject();
            if (other.has("following") && other.getAsJsonArray("following").contains(new com.google.gson.JsonPrimitive(utk))) {
                all.add(relationEntry(other));
            }
        }
        int offset = 0;
        try {
            offset = Integer.parseInt(params.get("offset"));
        } catch (NumberFormatException e) {
            // from the first
        }
        JsonArray users = new JsonArray();
        for (int i = offset; i < all.size() && users.size() < 20; i++) {
            users.add(all.get(i));
        }
        JsonObject json = ApiServer.success();
        json.add("users", users);
        json.addProperty("has_more", offset + users.size() < all.size());
        return json;
    }

    /**
     * The we-media accounts followed in a group (AccountApi.fetchWeMediaChannels: wemedia_id is the
     * group, type the channel type): the group's channels of that type, each with its newest news
     * entry under "articlelist".
     */
    private static JsonObject weMediaChannels(Map<String, String> params, ApiData data) {
        JsonObject group = data.findGroup(params.get("wemedia_id"));
        JsonArray channels = new JsonArray();
        if (group != null && group.has("channels")) {
            for (JsonElement c : group.getAsJsonArray("channels")) {
                JsonObject channel = c.getAsJsonObject();
                if (params.get("type") != null && !params.get("type").equals(ApiData.text(channel, "type"))) {
                    continue;
                }
                JsonObject entry = channel.deepCopy();
                JsonArray articles = new JsonArray();
                JsonArray news = data.newsOf(channel);
                if (news.size() > 0) {
                    articles.add(news.get(0).deepCopy());
                }
                entry.add("articlelist", articles);
                channels.add(entry);
            }
        }
        JsonObject json = ApiServer.success();
        json.add("channels", channels);
        return json;
    }

    /**
     * Binds a mobile number to the signed-in user (AccountApi.changeMobile: mobile, code, force)
     * with the last code sent to that number. A number bound to another user is refused with code
     * 246 (the reason names the number) unless force is set, which moves it over.
     */
    private static JsonObject changeMobile(Map<String, String> params, ApiData data) {
        JsonObject user = findUser(data, ApiData.text(data.root, "session_utk"));
        if (user == null) {
            return ApiServer.failure(401, "not signed in");
        }
        String mobile = params.get("mobile");
        String sent = null;
        for (JsonElement e : list(data, "sms")) {
            if (mobile != null && mobile.equals(ApiData.text(e.getAsJsonObject(), "mobile"))) {
                sent = ApiData.text(e.getAsJsonObject(), "code");
            }
        }
        if (sent == null || !sent.equals(params.get("code"))) {
            return ApiServer.failure(WRONG_CREDENTIALS, "wrong verification code");
        }
        for (JsonElement u : list(data, "users")) {
            JsonObject other = u.getAsJsonObject();
            if (other != user && mobile.equals(ApiData.text(other, "mobile"))) {
                if (!"true".equals(params.get("force"))) {
                    return ApiServer.failure(246, mobile);
                }
                other.remove("mobile");
            }
        }
        user.addProperty("mobile", mobile);
        return ApiServer.success();
    }

    /**
     * Keeps an event the app logs as it happens (RealtimeLogRequest: the form field "log" holds the
     * event's JSON, "is_share" marks a share) under "realtime_logs".
     */
    private static JsonObject realtimeLog(Map<String, String> params, ApiData data) {
        String log = params.get("log");
        if (log == null || log.isEmpty()) {
            return ApiServer.failure(400, "log missing");
        }
        JsonObject event = com.google.gson.JsonParser.parseString(log).getAsJsonObject();
        if (params.containsKey("is_share")) {
            event.addProperty("is_share", params.get("is_share"));
        }
        list(data, "realtime_logs").add(event);
        return ApiServer.success();
    }

    /**
     * The experiments this device takes part in (AbTestRequest): the blocks the data keeps under
     * "experiments", e.g. {"splash_interest_choice": {"enable": 1, "ui_type": 1}}.
     */
    private static JsonObject experiments(Map<String, String> params, ApiData data) {
        JsonObject json = ApiServer.success();
        if (data.root.has("experiments")) {
            for (Map.Entry<String, JsonElement> e : data.root.getAsJsonObject("experiments").entrySet()) {
                json.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return json;
    }

    /** The interest question of the splash, {"text", "options"}, kept under "splash_question". */
    private static JsonObject splashQuestion(Map<String, String> params, ApiData data) {
        if (!data.root.has("splash_question")) {
            return ApiServer.failure(404, "no question");
        }
        JsonObject question = new JsonObject();
        question.add("question", data.root.get("splash_question").deepCopy());
        JsonObject json = ApiServer.success();
        json.add("data", question);
        return json;
    }

    /** The interests a new user can pick, [{"id", "interest"}], kept under "interests". */
    private static JsonObject interestList(Map<String, String> params, ApiData data) {
        JsonObject json = ApiServer.success();
        json.add("result", list(data, "interests").deepCopy());
        return json;
    }

    /** Keeps the log of an answered (or left) interest splash: the "log" of the sent "data". */
    private static JsonObject splashInterestLog(Map<String, String> params, ApiData data) {
        String sent = params.get("data");
        if (sent == null || sent.isEmpty()) {
            return ApiServer.failure(400, "data missing");
        }
        JsonObject envelope = com.google.gson.JsonParser.parseString(sent).getAsJsonObject();
        list(data, "splash_interest_logs").add(envelope.get("log"));
        return ApiServer.success();
    }

    /** Keeps the gender the device's user picked, under "genders" (SetGenderApi). */
    private static JsonObject setGender(Map<String, String> params, ApiData data) {
        String gender = params.get("gender");
        if (gender == null || gender.isEmpty()) {
            return ApiServer.failure(400, "gender missing");
        }
        list(data, "genders").add(gender);
        return ApiServer.success();
    }

    /** A user as the relation lists give it: the utk as "userid", nickname and portrait. */
    private static JsonObject relationEntry(JsonObject user) {
        JsonObject entry = new JsonObject();
        entry.addProperty("userid", ApiData.text(user, "utk"));
        for (String key : new String[] {"nickname", "profile_url"}) {
            if (user.has(key)) {
                entry.add(key, user.get(key).deepCopy());
            }
        }
        return entry;
    }

    private static final java.util.Random RANDOM = new java.util.Random();

    static JsonObject findUser(ApiData data, String utk) {
        if (utk == null) {
            return null;
        }
        for (JsonElement u : list(data, "users")) {
            if (utk.equals(ApiData.text(u.getAsJsonObject(), "utk"))) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray list(ApiData data, String key) {
        if (!data.root.has(key)) {
            data.root.add(key, new JsonArray());
        }
        return data.root.getAsJsonArray(key);
    }
}
