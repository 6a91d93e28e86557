package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Endpoints of articles and comments (part content-media). The data keeps
 * "articles": {"<docid>": {"docid", "ctype", "title", "content", ...}} and
 * "related": {"<docid>": [documents shown under the article]} and
 * "comments": {"<docid>": [comments, newest first: {"comment_id", "comment", "nickname", "like", "hot",
 * "replies": [replies, oldest first], ...}]}. Comment lists carry the first REPLY_PREVIEW replies of
 * each comment; the thread (contents/comment-replies) carries them all. Comments written by the
 * signed-in user ("session_utk") keep their "utk" and come back to that user as deletable; reports
 * on comments are kept under "comment_reports". Small videos are published
 * with a cover from ugc/upload-image and a video kept in the ObjectStore, whose requests
 * debug/get-kss-token signs.
 */
final class ContentMediaEndpoints {

    /** Replies a comment list shows under each comment. */
    private static final int REPLY_PREVIEW = 2;

    private ContentMediaEndpoints() {
    }

    static void register(ApiServer server) {
        server.register("contents/content", ContentMediaEndpoints::content);
        server.register("contents/related-news2", ContentMediaEndpoints::relatedNews);
        server.register("contents/comments", ContentMediaEndpoints::comments);
        server.register("interact/like-comment", ContentMediaEndpoints::likeComment);
        server.register("contents/comment-replies", ContentMediaEndpoints::commentReplies);
        server.register("contents/comments-by-hot", ContentMediaEndpoints::commentsByHot);
        server.register("interact/add-comment", ContentMediaEndpoints::addComment);
        server.register("interact/del-comment", ContentMediaEndpoints::delComment);
        server.register("interact/report-comment", ContentMediaEndpoints::reportComment);
        server.register("user/token", ContentMediaEndpoints::uploadToken);
        server.register("ugc/publish-joke", ContentMediaEndpoints::publishJoke);
        server.register("ugc/news-list", ContentMediaEndpoints::ugcNewsList);
        server.register("debug/get-kss-token", ContentMediaEndpoints::kssToken);
        server.register("ugc/upload-image", ContentMediaEndpoints::uploadImage);
        server.register("ugc/publish-small-video", ContentMediaEndpoints::publishSmallVideo);
        server.register("contents/related-videos", ContentMediaEndpoints::relatedVideos);
        server.register("contents/recommend-video-ads", ContentMediaEndpoints::videoAds);
    }

    private static JsonObject section(ApiData data, String key) {
        if (!data.root.has(key)) {
            data.root.add(key, new JsonObject());
        }
        return data.root.getAsJsonObject(key);
    }

    /** The whole documents of the comma separated docid list (DocContentRequest); unknown ids are left out. */
    private static JsonObject content(Map<String, String> params, ApiData data) {
        String ids = params.get("docid");
        if (ids == null || ids.isEmpty()) {
            return ApiServer.failure(400, "docid missing");
        }
        JsonObject articles = section(data, "articles");
        JsonArray documents = new JsonArray();
        for (String id : ids.split(",")) {
            JsonElement article = articles.get(id);
            if (article != null) {
                documents.add(article.deepCopy());
            }
        }
        JsonObject json = ApiServer.success();
        json.add("documents", documents);
        return json;
    }

    /** The documents related to docid (RelatedNewsApi), with the offset after them. */
    private static JsonObject relatedNews(Map<String, String> params, ApiData data) {
        JsonArray documents = relatedOf(data, params.get("docid")).deepCopy();
        JsonObject json = ApiServer.success();
        json.add("documents", documents);
        json.addProperty("offset", documents.size());
        return json;
    }

    /** The comments of a document, newest first. */
    private static JsonArray commentsOf(ApiData data, String docId) {
        JsonElement list = docId == null ? null : section(data, "comments").get(docId);
        return list != null ? list.getAsJsonArray() : new JsonArray();
    }

    /**
     * A page of the latest comments of docid (GetCommentsRequest): count of them after
     * last_comment_id, the total, and on the first page the ones marked "hot" as hot_comments.
     */
    private static JsonObject comments(Map<String, String> params, ApiData data) {
        JsonArray all = commentsOf(data, params.get("docid"));
        String last = params.get("last_comment_id");
        int count = parseInt(params.get("count"), 30);
        int start = 0;
        if (last != null && !last.isEmpty()) {
            for (int i = 0; i < all.size(); i++) {
                if (last.equals(ApiData.text(all.get(i).getAsJsonObject(), "comment_id"))) {
                    start = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size() && page.size() < count; i++) {
            page.add(withReplyPreview(all.get(i).getAsJsonObject()));
        }
        JsonArray hot = new JsonArray();
        if (start == 0) {
            for (JsonElement c : all) {
                JsonElement flag = c.getAsJsonObject().get("hot");
                if (flag != null && flag.getAsBoolean()) {
                    hot.add(withReplyPreview(c.getAsJsonObject()));
                }
            }
        }
        JsonObject json = ApiServer.success();
        json.add("hot_comments", markOwn(hot, data));
        json.add("comments", markOwn(page, data));
        json.addProperty("total", all.size());
        return json;
    }

    /** The comment (or reply) with the given id among all comments and their replies, or null. */
    private static JsonObject findComment(ApiData data, String commentId) {
        for (Map.Entry<String, JsonElement> doc : section(data, "comments").entrySet()) {
            JsonObject found = findComment(doc.getValue().getAsJsonArray(), commentId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static JsonObject findComment(JsonArray comments, String commentId) {
        for (JsonElement c : comments) {
            JsonObject comment = c.getAsJsonObject();
            if (commentId != null && commentId.equals(ApiData.text(comment, "comment_id"))) {
                return comment;
            }
            JsonArray replies = comment.getAsJsonArray("replies");
            JsonObject found = replies == null ? null : findComment(replies, commentId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A copy of the comment with only the first replies, its reply count and whether more exist. */
    private static JsonObject withReplyPreview(JsonObject comment) {
        JsonObject copy = comment.deepCopy();
        JsonArray replies = comment.getAsJsonArray("replies");
        if (replies != null) {
            JsonArray preview = new JsonArray();
            for (int i = 0; i < replies.size() && i < REPLY_PREVIEW; i++) {
                preview.add(replies.get(i).deepCopy());
            }
            copy.add("replies", preview);
            copy.addProperty("reply_n", replies.size());
            copy.addProperty("has_more", replies.size() > preview.size());
        }
        return copy;
    }

    /**
     * The thread of comment_id (CommentRepliesRequest): the comment with up to count of its
     * replies after last_reply_id, and the reply count.
     */
    private static JsonObject commentReplies(Map<String, String> params, ApiData data) {
        JsonObject comment = findComment(data, params.get("comment_id"));
        if (comment == null) {
            return ApiServer.failure(404, "no such comment");
        }
        JsonArray replies = comment.has("replies") ? comment.getAsJsonArray("replies") : new JsonArray();
        String last = params.get("last_reply_id");
        int count = parseInt(params.get("count"), 30);
        int start = 0;
        for (int i = 0; last != null && i < replies.size(); i++) {
            if (last.equals(ApiData.text(replies.get(i).getAsJsonObject(), "comment_id"))) {
                start = i + 1;
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < replies.size() && (count <= 0 || page.size() < count); i++) {
            JsonObject reply = replies.get(i).getAsJsonObject().deepCopy();
            reply.addProperty("parent_id", ApiData.text(comment, "comment_id"));
            page.add(reply);
        }
        JsonObject thread = comment.deepCopy();
        thread.add("replies", page);
        thread.addProperty("reply_n", replies.size());
        thread.addProperty("has_more", start + page.size() < replies.size());
        JsonObject json = ApiServer.success();
        json.add("comment", markOwn(thread, data));
        json.addProperty("reply_n", replies.size());
        return json;
    }

    /**
     * A document's comments by hotness (contents/comments-by-hot, asked when the experiment
     * comment_order is 2): "my_comments", the signed-in user's own, newest first after
     * last_comment_id, and unless is_mine is true "comments", all of them with the most liked first.
     */
    private static JsonObject commentsByHot(Map<String, String> params, ApiData data) {
        JsonArray all = commentsOf(data, params.get("docid"));
        JsonObject user = sessionUser(data);
        String last = params.get("last_comment_id");
        boolean after = last == null || last.isEmpty();
        JsonArray mine = new JsonArray();
        java.util.List<JsonObject> byLikes = new java.util.ArrayList<>();
        for (JsonElement c : all) {
            JsonObject comment = c.getAsJsonObject();
            if (user != null && ApiData.text(user, "utk").equals(ApiData.text(comment, "utk"))) {
                if (after) {
                    mine.add(withReplyPreview(comment));
                }
                after = after || last.equals(ApiData.text(comment, "comment_id"));
            }
            byLikes.add(withReplyPreview(comment));
        }
        byLikes.sort((a, b) -> Integer.compare(likes(b), likes(a)));
        JsonObject json = ApiServer.success();
        json.add("my_comments", markOwn(mine, data));
        if (!"true".equals(params.get("is_mine"))) {
            JsonArray comments = new JsonArray();
            byLikes.forEach(comments::add);
            json.add("comments", markOwn(comments, data));
        }
        json.addProperty("total", all.size());
        return json;
    }

    private static int likes(JsonObject comment) {
        return comment.has("like") ? comment.get("like").getAsInt() : 0;
    }

    /** The signed-in user ("session_utk"), or null for a guest. */
    private static JsonObject sessionUser(ApiData data) {
        return UserEndpoints.findUser(data, ApiData.text(data.root, "session_utk"));
    }

    /** Marks the copies (and their replies) that the signed-in user wrote as theirs to delete. */
    private static <T extends JsonElement> T markOwn(T comments, ApiData data) {
        JsonObject user = sessionUser(data);
        for (JsonElement c : comments.isJsonArray() ? comments.getAsJsonArray() : java.util.Collections.singletonList(comments)) {
            JsonObject comment = c.getAsJsonObject();
            boolean own = user != null && ApiData.text(user, "utk").equals(ApiData.text(comment, "utk"));
            comment.addProperty("is_mine", own);
            comment.addProperty("deletable", own);
            if (comment.has("replies")) {
                markOwn(comment.getAsJsonArray("replies"), data);
            }
        }
        return comments;
    }

    /** Ids of the comments written here: "n1", "n2", ... */
    private static final java.util.concurrent.atomic.AtomicInteger ADDED = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * A comment of the signed-in user on docid (AddCommentRequest), or with "reply" a reply to that
     * comment or to one of its replies: a reply joins the replies of the thread's root comment, a
     * comment goes first in the document's list. Answers the new comment; a guest gets failure 401.
     */
    private static JsonObject addComment(Map<String, String> params, ApiData data) {
        JsonObject user = sessionUser(data);
        String docId = params.get("docid");
        String text = orEmpty(params.get("comment")).trim();
        if (user == null) {
            return ApiServer.failure(401, "login required");
        }
        if (text.isEmpty() || orEmpty(docId).isEmpty()) {
            return ApiServer.failure(400, "docid or comment missing");
        }
        JsonArray list = commentsOf(data, docId);
        JsonObject root = null;
        String replyTo = params.get("reply");
        for (JsonElement c : replyTo == null ? new JsonArray() : list) {
            JsonObject candidate = c.getAsJsonObject();
            if (replyTo.equals(ApiData.text(candidate, "comment_id")) || (candidate.has("replies")
                    && findComment(candidate.getAsJsonArray("replies"), replyTo) != null)) {
                root = candidate;
            }
        }
        if (replyTo != null && root == null) {
            return ApiServer.failure(404, "no such comment");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("comment_id", "n" + ADDED.incrementAndGet());
        comment.addProperty("docid", docId);
        comment.addProperty("comment", text);
        for (String key : new String[] {"utk", "userid", "nickname", "profile"}) {
            if (user.has(key)) {
                comment.add(key, user.get(key).deepCopy());
            }
        }
        comment.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        comment.addProperty("like", 0);
        JsonObject answer = comment.deepCopy();
        if (root == null) {
            JsonArray updated = new JsonArray();
            updated.add(comment);
            updated.addAll(list);
            section(data, "comments").add(docId, updated);
        } else {
            if (!root.has("replies")) {
                root.add("replies", new JsonArray());
            }
            root.getAsJsonArray("replies").add(comment);
            answer.addProperty("parent_id", ApiData.text(root, "comment_id"));
        }
        JsonObject json = ApiServer.success();
        json.add("comment", markOwn(answer, data));
        return json;
    }

    /**
     * Deletes a comment (comment_id) or a reply (reply_id) of docid (DelCommentRequest), also from
     * the writer's activities (user/get-activity); only its writer, signed in, may.
     */
    private static JsonObject delComment(Map<String, String> params, ApiData data) {
        String id = params.containsKey("reply_id") ? params.get("reply_id") : params.get("comment_id");
        JsonObject user = sessionUser(data);
        JsonObject comment = findComment(data, id);
        if (comment == null) {
            return ApiServer.failure(404, "no such comment");
        }
        if (user == null || !ApiData.text(user, "utk").equals(ApiData.text(comment, "utk"))) {
            return ApiServer.failure(403, "not the writer");
        }
        JsonArray list = commentsOf(data, params.get("docid"));
        list.remove(comment);
        for (JsonElement c : list) {
            if (c.getAsJsonObject().has("replies")) {
                c.getAsJsonObject().getAsJsonArray("replies").remove(comment);
            }
        }
        JsonArray activities = section(data, "activities").getAsJsonArray(ApiData.text(user, "utk"));
        if (activities != null) {
            activities.asList().removeIf(entry -> id.equals(ApiData.text(entry.getAsJsonObject(), "comment_id")));
        }
        return ApiServer.success();
    }

    /** A report on a comment (comment_id) or a reply (reply_id) with its reason (ReportHelper). */
    private static JsonObject reportComment(Map<String, String> params, ApiData data) {
        String id = params.containsKey("reply_id") ? params.get("reply_id") : params.get("comment_id");
        if (findComment(data, id) == null) {
            return ApiServer.failure(404, "no such comment");
        }
        JsonObject report = new JsonObject();
        report.addProperty("comment_id", id);
        report.addProperty("docid", params.get("docid"));
        report.addProperty("reason", params.get("reason"));
        JsonObject user = sessionUser(data);
        report.addProperty("utk", user != null ? ApiData.text(user, "utk") : null);
        UserEndpoints.list(data, "comment_reports").add(report);
        return ApiServer.success();
    }

    /** One more like for comment_id (LikeCommentRequest); answers the comment's like count. */
    private static JsonObject likeComment(Map<String, String> params, ApiData data) {
        JsonObject comment = findComment(data, params.get("comment_id"));
        if (comment == null) {
            return ApiServer.failure(404, "no such comment");
        }
        int likes = comment.has("like") ? comment.get("like").getAsInt() + 1 : 1;
        comment.addProperty("like", likes);
        JsonObject json = ApiServer.success();
        json.addProperty("like", likes);
        return json;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Seconds an upload token issued by user/token stays valid. */
    private static final long TOKEN_LIFETIME = 3600;

    /**
     * A new upload token for the UGC pages (TokenRequest): "token" is the URL-safe Base64 of
     * "<token>__<expiry in seconds>". Issued tokens are kept under "upload_tokens".
     */
    private static JsonObject uploadToken(Map<String, String> params, ApiData data) {
        JsonArray tokens = data.root.has("upload_tokens") ? data.root.getAsJsonArray("upload_tokens") : new JsonArray();
        data.root.add("upload_tokens", tokens);
        String token = "ut" + (tokens.size() + 1);
        tokens.add(token);
        long expiry = System.currentTimeMillis() / 1000 + TOKEN_LIFETIME;
        JsonObject json = ApiServer.success();
        json.addProperty("token", java.util.Base64.getUrlEncoder().encodeToString(
                (token + "__" + expiry).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        return json;
    }

    /**
     * Publishes a joke (PublishJokeRequest): its content, token and pictures are added to the data's
     * "published_jokes" with a new docid, which the answer carries, the time and, as "author_info",
     * the user signed in on the device ("session_utk"). A joke needs content or pictures.
     */
    private static JsonObject publishJoke(Map<String, String> params, ApiData data) {
        String content = params.get("content");
        String pictures = params.get("image_order");
        if ((content == null || content.isEmpty()) && (pictures == null || pictures.isEmpty())) {
            return ApiServer.failure(400, "content missing");
        }
        JsonArray jokes = data.root.has("published_jokes") ? data.root.getAsJsonArray("published_jokes") : new JsonArray();
        data.root.add("published_jokes", jokes);
        JsonObject joke = new JsonObject();
        joke.addProperty("docid", "joke" + (jokes.size() + 1));
        joke.addProperty("id", "joke" + (jokes.size() + 1));
        joke.addProperty("ctype", "joke");
        joke.addProperty("summary", content != null ? content : "");
        for (String key : new String[] {"content", "token", "deviceId", "image_urls", "image_order"}) {
            if (params.containsKey(key)) {
                joke.addProperty(key, params.get(key));
            }
        }
        joke.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        JsonObject author = sessionUser(data);
        if (author != null) {
            JsonObject info = new JsonObject();
            info.addProperty("nickname", ApiData.text(author, "nickname"));
            info.addProperty("profile", ApiData.text(author, "profile_url"));
            info.addProperty("utk", ApiData.text(author, "utk"));
            joke.add("author_info", info);
        }
        jokes.add(joke);
        JsonObject json = ApiServer.success();
        json.addProperty("docid", ApiData.text(joke, "docid"));
        return json;
    }

    /** Jokes a page of ugc/news-list carries. */
    private static final int UGC_PAGE = 20;

    /**
     * The user's posts (UgcNewsListCall), newest first: "published_jokes" holds them oldest first
     * (publish-joke adds to its end). A page starts after last_id; load_more tells if more follow.
     */
    private static JsonObject ugcNewsList(Map<String, String> params, ApiData data) {
        JsonArray jokes = data.root.has("published_jokes") ? data.root.getAsJsonArray("published_jokes") : new JsonArray();
        String lastId = params.get("last_id");
        int start = jokes.size() - 1;
        if (lastId != null && !lastId.isEmpty()) {
            for (int i = jokes.size() - 1; i >= 0; i--) {
                if (lastId.equals(ApiData.text(jokes.get(i).getAsJsonObject(), "id"))) {
                    start = i - 1;
                }
            }
        }
        JsonArray result = new JsonArray();
        int i = start;
        for (; i >= 0 && result.size() < UGC_PAGE; i--) {
            result.add(jokes.get(i).deepCopy());
        }
        JsonObject json = ApiServer.success();
        json.add("result", result);
        json.addProperty("load_more", i >= 0);
        return json;
    }

    /** Whether token is one that user/token issued. */
    private static boolean issued(ApiData data, String token) {
        return token != null && data.root.has("upload_tokens")
                && data.root.getAsJsonArray("upload_tokens").contains(new com.google.gson.JsonPrimitive(token));
    }

    /**
     * The Authorization for one request to the object store (KssTokenRequest), signed for the
     * holder of an upload token: "result" is ObjectStore.sign of the request's method, content MD5
     * and type, date, x-kss headers and resource.
     */
    private static JsonObject kssToken(Map<String, String> params, ApiData data) {
        if (!issued(data, params.get("token"))) {
            return ApiServer.failure(38, "token invalid");
        }
        JsonObject json = ApiServer.success();
        json.addProperty("result", ObjectStore.sign(orEmpty(params.get("http_method")), orEmpty(params.get("content_md5")),
                orEmpty(params.get("content_type")), orEmpty(params.get("date")), orEmpty(params.get("headers")),
                orEmpty(params.get("resource"))));
        return json;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * A picture uploaded for a post (UploadImageRequest, a multipart form this server does not
     * read): it gets the next URL under /ugc-images/, answered with its score; the URLs handed out
     * are kept under "uploaded_images".
     */
    private static JsonObject uploadImage(Map<String, String> params, ApiData data) {
        JsonArray images = data.root.has("uploaded_images") ? data.root.getAsJsonArray("uploaded_images") : new JsonArray();
        data.root.add("uploaded_images", images);
        String url = "http://127.0.0.1:1/ugc-images/" + (images.size() + 1) + ".jpg";
        images.add(url);
        JsonObject json = ApiServer.success();
        JsonArray urls = new JsonArray();
        urls.add(url);
        json.add("image_urls", urls);
        JsonObject scores = new JsonObject();
        JsonObject score = new JsonObject();
        score.addProperty("score", 1);
        scores.add(url, score);
        json.add("img_scores", scores);
        return json;
    }

    /**
     * Publishes a small video (SmallVideoPublishRequest) for the holder of an upload token: its
     * fields are added to the data's "published_videos" with a new docid, which the answer's
     * "result" carries. A video needs its video_url and cover_image.
     */
    private static JsonObject publishSmallVideo(Map<String, String> params, ApiData data) {
        if (!issued(data, params.get("token"))) {
            return ApiServer.failure(38, "token invalid");
        }
        if (orEmpty(params.get("video_url")).isEmpty() || orEmpty(params.get("cover_image")).isEmpty()) {
            return ApiServer.failure(400, "video_url or cover_image missing");
        }
        JsonArray videos = data.root.has("published_videos") ? data.root.getAsJsonArray("published_videos") : new JsonArray();
        data.root.add("published_videos", videos);
        JsonObject video = new JsonObject();
        video.addProperty("docid", "sv" + (videos.size() + 1));
        for (Map.Entry<String, String> e : params.entrySet()) {
            video.addProperty(e.getKey(), e.getValue());
        }
        videos.add(video);
        JsonObject result = new JsonObject();
        result.addProperty("docid", ApiData.text(video, "docid"));
        JsonObject json = ApiServer.success();
        json.add("result", result);
        return json;
    }

    /** The documents shown under docid ("related"). */
    private static JsonArray relatedOf(ApiData data, String docId) {
        JsonElement related = section(data, "related").get(docId);
        return related != null ? related.getAsJsonArray() : new JsonArray();
    }

    /** The videos among the documents related to docid (AccountApi.fetchRelatedVideos). */
    private static JsonObject relatedVideos(Map<String, String> params, ApiData data) {
        JsonArray videos = new JsonArray();
        for (JsonElement doc : relatedOf(data, params.get("docid"))) {
            if ("video_live".equals(ApiData.text(doc.getAsJsonObject(), "ctype"))) {
                videos.add(doc.deepCopy());
            }
        }
        JsonObject json = ApiServer.success();
        json.add("recommend_video", videos);
        return json;
    }

    /**
     * The video ads of docid at the asked positions (RecommendVideoAdsRequest, "position" like
     * "[6]"), from "video_ads": {"<docid>": {"<position>": ad}}.
     */
    private static JsonObject videoAds(Map<String, String> params, ApiData data) {
        JsonElement placed = section(data, "video_ads").get(params.get("docid"));
        JsonObject ads = new JsonObject();
        for (String position : orEmpty(params.get("position")).replaceAll("[\\[\\] ]", "").split(",")) {
            if (placed != null && placed.getAsJsonObject().has(position)) {
                ads.add(position, placed.getAsJsonObject().get(position).deepCopy());
            }
        }
        JsonObject json = ApiServer.success();
        json.add("ads", ads);
        return json;
    }
}
