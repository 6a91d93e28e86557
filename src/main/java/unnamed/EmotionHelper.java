/*
 * Keeps a process-wide registry of emoticon groups read from the app's assets and turns emoticon
 * descriptions in text, such as a bracketed tag, into inline image spans. loadEmotions fills the
 * shared static collections once and indexes every emoticon by its description. The span builders
 * and deleteEmotion look emoticons up in that index, so nothing is recognised until loading has
 * run. Drawables for spans are cached per description and text size behind soft references.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.comment.emotion.Emotion;
import com.wellatro.news.ui.comment.emotion.EmotionGroup;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情帮助类
 */
@NBSInstrumented
public final class EmotionHelper {

    /**
     * Filled once by loadEmotions and sorted by the groups' own ordering; an empty list means
     * loading has not yet found anything.
     */
    private static final List<EmotionGroup> groups = new ArrayList<>();
    /**
     * Maps description text to its emoticon. When two emoticons share a description, the one
     * indexed last wins.
     */
    private static final Map<String, Emotion> emotionsByDesc = new HashMap<>();
    /**
     * Keyed by description plus text size. Soft references let the system reclaim drawables under
     * memory pressure, after which they are rebuilt on next use.
     */
    private static final Map<String, SoftReference<Drawable>> drawableCache = new HashMap<>();
    /**
     * Lazily matches from a '[' to the nearest following ']', so two adjacent tags match
     * separately.
     */
    private static final Pattern bracketPattern = Pattern.compile("(\\[.*?])");

    public static void init() {
        load();
    }

    public static List<EmotionGroup> getGroups() {
        return Collections.unmodifiableList(groups);
    }

    /**
     * The delete key is forced to resource type 1, a drawable resource name, whatever its group
     * uses. isThumb picks the preview path over the full image.
     */
    @Nullable
    public static Drawable getEmotionDrawable(int resType, Emotion emotion, boolean isThumb) {
        if (emotion == Emotion.DEL) {
            resType = 1;
        }
        return loadDrawable(resType, isThumb ? emotion.getPriview() : emotion.getRes());
    }

    @Nullable
    public static Drawable loadDrawable(int resType, String res) {
        Drawable drawable;
        // An empty path returns null before resType is checked, so an unsupported type is reported
        // only for a non-empty path.
        if (TextUtils.isEmpty(res)) {
            return null;
        }
        // 1: drawable 资源名，2: 资源路径，3: 本地文件
        switch (resType) {
            case 1: {
                int resId = ResourceUtil.getIdentifier(res, "drawable", AppInfoUtils.getPackageName());
                drawable = ResourceUtil.getDrawable(resId);
                break;
            }
            case 2: {
                drawable = ResourceUtil.getAssetDrawable(res);
                break;
            }
            case 3: {
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(res);
                drawable = new BitmapDrawable(ResourceUtil.getResources(), bitmap);
                break;
            }
            default: {
                throw new IllegalArgumentException("resType not supported:" + resType);
            }
        }
        return drawable;
    }

    /**
     * Returns null both for a missing key and for an entry whose drawable has been reclaimed.
     */
    @Nullable
    private static Drawable getCachedDrawable(String key) {
        if (drawableCache.containsKey(key)) {
            SoftReference<Drawable> ref = drawableCache.get(key);
            return ref.get();
        }
        return null;
    }

    private static void cacheDrawable(@NonNull String key, @NonNull Drawable drawable) {
        SoftReference<Drawable> ref = new SoftReference<>(drawable);
        drawableCache.put(key, ref);
    }

    /**
     * Replaces the current selection, or inserts at the cursor, with the emoticon's description
     * carrying an image span, then puts the cursor just after it. For example, with the cursor at
     * 3 and a five-character description, the cursor ends at 8.
     */
    public static void insertEmotion(EditText editText, Emotion emotion) {
        // 获取当前选择行
        int selectedPosition = editText.getSelectionStart();
        // 获取字符串
        Editable et = editText.getText();

        int textSize = (int) editText.getTextSize();
        CharSequence string = buildEmotionSpan(emotion, textSize);

        et.replace(selectedPosition, editText.getSelectionEnd(), string);

        // 设置当前选择行
        editText.setText(et);
        editText.setSelection(selectedPosition + emotion.getDesc().length());
    }

    /**
     * 删除文字和表情
     */
    public static boolean deleteEmotion(EditText editText) {
        // 在光标之前有字符串，只要这个字符串是某个表情文字，则删除，反之，删除1个字符
        boolean result = false;
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        int startApply = -1;

        // 如果是选择某区域，则直接删除
        if (start != end) {
            startApply = start;
            start = end;
        } else {
            // With a collapsed cursor, one character is removed, unless that character is ']' and
            // the text from the nearest earlier '[' to the cursor is a known description; then the
            // whole tag goes. For example, for "ab[x]" with the cursor at 5 and "[x]" indexed,
            // characters 2 to 5 are deleted.
            String editString = editable.toString().substring(0, start);
            if (start > 0) {
                startApply = start - 1;
                char chara = editString.charAt(start - 1);
                if (chara == ']') {
                    int deleteStart = editString.lastIndexOf('[');
                    if (deleteStart >= 0) {
                        String lastString = editString.substring(deleteStart, start);
                        if (emotionsByDesc.containsKey(lastString)) {
                            startApply = deleteStart;
                        }
                    }
                }
            } else {
                // The cursor is at the start, so there is nothing to delete and the method returns
                // false.
                start = -1;
            }
        }

        if (start >= 0) {
            result = true;
            editable.delete(startApply, start);
            editText.setText(editable);
            editText.setSelection(startApply);
        }

        return result;
    }

    /**
     * The drawable is drawn slightly larger than the text: a text size of 34 gives 34 / 0.85 = 40
     * pixels square. A cached drawable keeps the bounds it got when first created for its key.
     */
    private static CharSequence buildEmotionSpan(Emotion emotion, int textSize) {
        String desc = emotion.getDesc();
        Spannable span = new SpannableString(desc);
        int actualSize = (int) (textSize / 0.85F);

        String key = desc + "_" + textSize;
        Drawable drawable = getCachedDrawable(key);
        if (drawable == null) {
            int resType = findResType(emotion);
            drawable = getEmotionDrawable(resType, emotion, false);
            drawable.setBounds(0, 0, actualSize, actualSize);
            cacheDrawable(key, drawable);
        }

        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        span.setSpan(imageSpan, 0, desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Returns the resource type of the first group containing the emoticon, or 0 when no group
     * does.
     */
    private static int findResType(Emotion emotion) {
        int resType = 0;
        for (EmotionGroup group : groups) {
            if (group.getEmotions().contains(emotion)) {
                resType = group.getResType();
                break;
            }
        }

        return resType;
    }

    /**
     * Returns the input unchanged when it is empty, or when its first '[' and first ']' cannot
     * form a tag. Otherwise every bracketed match that is a known description gets an image span.
     */
    public static CharSequence replaceEmotionText(String text, float textSize) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        int start = text.indexOf('[');
        int end = text.indexOf(']');

        // 如果没有'['，或者没有']'，或者']'在'['的前面，则说明没有表情
        if (start < 0 || end < 0 || start > end) {
            return text;
        }

        Editable result = new SpannableStringBuilder(text);

        Matcher matcher = bracketPattern.matcher(text);

        while (matcher.find()) {
            MatchResult matchResult = matcher.toMatchResult();
            String group = matchResult.group(0);
            int groupStart = matchResult.start(0);
            int groupEnd = matchResult.end(0);

            if (emotionsByDesc.containsKey(group)) {
                // The span's text is the matched description itself, so each replacement keeps the
                // same length. The offsets of later matches, which come from the original string,
                // therefore stay valid.
                result.replace(groupStart, groupEnd, buildEmotionSpan(emotionsByDesc.get(group), (int) textSize));
            }
        }

        return result;
    }

    private static void indexEmotions(Iterable<EmotionGroup> groups) {
        for (EmotionGroup group : groups) {
            List<Emotion> emotions = group.getEmotions();
            for (Emotion emotion : emotions) {
                emotionsByDesc.put(emotion.getDesc() ,emotion);
            }
        }
    }

    private static void load() {
        loadEmotions();
    }

    /**
     * 初始化表情，每个表情给出当前组的本地路径（如果存在的话）
     */
    public static void loadEmotions() {
        // Runs only while groups is empty, so repeat calls cost nothing. If loading found nothing,
        // the next call tries again.
        if (groups.isEmpty()) {
            List<EmotionGroup> list = EmotionLoader.loadGroups();
            if (list != null && !list.isEmpty()) {
                groups.addAll(list);
            }
            Collections.sort(groups);
            indexEmotions(groups);
        }
    }

    /**
     * Treats each subfolder of the emotions asset folder as one group, described by the
     * emotionGroup.json file inside it.
     */
    @NBSInstrumented
    static class EmotionLoader {

        static List<EmotionGroup> loadGroups() {
            List<EmotionGroup> list = null;
            // An IOException from any group discards all the groups read so far and makes the
            // method return null.
            try {
                AssetManager assets = ResourceUtil.getResources().getAssets();
                String[] groupNames = assets.list("emotions");
                if (groupNames != null && groupNames.length > 0) {
                    list = new ArrayList<>();
                    for (String groupName : groupNames) {
                        EmotionGroup emotionGroup = loadGroup(assets, "emotions/" + groupName);
                        if (emotionGroup != null) {
                            list.add(emotionGroup);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                list = null;
            }

            return list;
        }

        /**
         * Parses the group's JSON with Gson and prefixes the thumbnail and each emoticon's image
         * path with the group folder, so paths in the JSON are relative to that folder. The DEL
         * and NULL emoticons keep their paths unchanged. An empty file gives null.
         */
        @Nullable
        private static EmotionGroup loadGroup(AssetManager assets, String basePath) throws IOException {
            EmotionGroup group = null;
            InputStream is = assets.open(basePath + "/emotionGroup.json");
            String jsonString = ViewClipboardUtils.readAndClose(is);
            if (!TextUtils.isEmpty(jsonString)) {
                Gson gson = new Gson();
                group = NBSGsonInstrumentation.fromJson(gson, jsonString, EmotionGroup.class);
                if (group == null) {
                    // 错误的表情组，忽略
                    return null;
                }
                group.setTypeThumbnail(basePath + "/" + group.getTypeThumbnail());
                for (Emotion emotion : group.getEmotions()) {
                    if (emotion == Emotion.DEL || emotion == Emotion.NULL) {
                        continue;
                    }
                    emotion.setRes(basePath + "/" + emotion.getRes());
                }
            }
            return group;
        }

    }

}
