package unnamed;

import android.content.ContentValues;

/**
 * Usage-statistics reports: each report method records one StatEvent whose action id is the first
 * argument when that is a number, with the method name and the other arguments as its fields, and
 * hands back the builder so a caller can add fields and send it again.
 */
public class StatsReporter2 {
    private static final StatsReporter2 instance = new StatsReporter2();

    public static StatsReporter2 getInstance() {
        return instance;
    }

    /**
     * A new account is current: later events carry its state, so the change itself is recorded.
     */
    public void onAccountChanged() {
        record("onAccountChanged", new Object[0]);
    }

    private static StatEvent.StatEventBuilder record(String method, Object[] args) {
        int actionId = args.length > 0 && args[0] instanceof Integer ? (Integer) args[0] : 0;
        StatEvent.StatEventBuilder builder = new StatEvent.StatEventBuilder(actionId).addParam("report", method);
        for (int i = args.length > 0 && args[0] instanceof Integer ? 1 : 0; i < args.length; i++) {
            if (args[i] instanceof ContentValues) {
                builder.extras((ContentValues) args[i]);
            } else if (args[i] != null) {
                builder.addParam("arg" + i, args[i]);
            }
        }
        builder.send();
        return builder;
    }

    public static StatEvent.StatEventBuilder report(Object... args) {
        return record("report", args);
    }

    public static StatEvent.StatEventBuilder reportAction(Object... args) {
        return record("reportAction", args);
    }

    public static StatEvent.StatEventBuilder reportAppGroupInstall(Object... args) {
        return record("reportAppGroupInstall", args);
    }

    public static StatEvent.StatEventBuilder reportBookChannel(Object... args) {
        return record("reportBookChannel", args);
    }

    public static StatEvent.StatEventBuilder reportCardAction(Object... args) {
        return record("reportCardAction", args);
    }

    public static StatEvent.StatEventBuilder reportCardClick(Object... args) {
        return record("reportCardClick", args);
    }

    public static StatEvent.StatEventBuilder reportCardClickWithSession(Object... args) {
        return record("reportCardClickWithSession", args);
    }

    public static StatEvent.StatEventBuilder reportCardEvent(Object... args) {
        return record("reportCardEvent", args);
    }

    public static StatEvent.StatEventBuilder reportChannelAction(Object... args) {
        return record("reportChannelAction", args);
    }

    public static StatEvent.StatEventBuilder reportChannelClick(Object... args) {
        return record("reportChannelClick", args);
    }

    public static StatEvent.StatEventBuilder reportChannelCreate(Object... args) {
        return record("reportChannelCreate", args);
    }

    public static StatEvent.StatEventBuilder reportChannelEvent(Object... args) {
        return record("reportChannelEvent", args);
    }

    public static StatEvent.StatEventBuilder reportChannelOpen(Object... args) {
        return record("reportChannelOpen", args);
    }

    public static StatEvent.StatEventBuilder reportClick(Object... args) {
        return record("reportClick", args);
    }

    public static StatEvent.StatEventBuilder reportClickDoc(Object... args) {
        return record("reportClickDoc", args);
    }

    public static StatEvent.StatEventBuilder reportCommentClick(Object... args) {
        return record("reportCommentClick", args);
    }

    public static StatEvent.StatEventBuilder reportCreate(Object... args) {
        return record("reportCreate", args);
    }

    public static StatEvent.StatEventBuilder reportCreateAction(Object... args) {
        return record("reportCreateAction", args);
    }

    public static StatEvent.StatEventBuilder reportDocClick(Object... args) {
        return record("reportDocClick", args);
    }

    public static StatEvent.StatEventBuilder reportDocClickWithAction(Object... args) {
        return record("reportDocClickWithAction", args);
    }

    public static StatEvent.StatEventBuilder reportEvent(Object... args) {
        return record("reportEvent", args);
    }

    public static StatEvent.StatEventBuilder reportExposure(Object... args) {
        return record("reportExposure", args);
    }

    public static StatEvent.StatEventBuilder reportFavoriteClick(Object... args) {
        return record("reportFavoriteClick", args);
    }

    public static StatEvent.StatEventBuilder reportFollow(Object... args) {
        return record("reportFollow", args);
    }

    public static StatEvent.StatEventBuilder reportJokeExposure(Object... args) {
        return record("reportJokeExposure", args);
    }

    public static StatEvent.StatEventBuilder reportKeywordClick(Object... args) {
        return record("reportKeywordClick", args);
    }

    public static StatEvent.StatEventBuilder reportLike(Object... args) {
        return record("reportLike", args);
    }

    public static StatEvent.StatEventBuilder reportLikeClick(Object... args) {
        return record("reportLikeClick", args);
    }

    public static StatEvent.StatEventBuilder reportLogin(Object... args) {
        return record("reportLogin", args);
    }

    public static StatEvent.StatEventBuilder reportNavigation(Object... args) {
        return record("reportNavigation", args);
    }

    public static StatEvent.StatEventBuilder reportPage(Object... args) {
        return record("reportPage", args);
    }

    public static StatEvent.StatEventBuilder reportPageDuration(Object... args) {
        return record("reportPageDuration", args);
    }

    public static StatEvent.StatEventBuilder reportPageEnter(Object... args) {
        return record("reportPageEnter", args);
    }

    public static StatEvent.StatEventBuilder reportPush(Object... args) {
        return record("reportPush", args);
    }

    public static StatEvent.StatEventBuilder reportPushSubscribe(Object... args) {
        return record("reportPushSubscribe", args);
    }

    public static StatEvent.StatEventBuilder reportShare(Object... args) {
        return record("reportShare", args);
    }

    public static StatEvent.StatEventBuilder reportSourceClick(Object... args) {
        return record("reportSourceClick", args);
    }

    public static StatEvent.StatEventBuilder reportSubscribe(Object... args) {
        return record("reportSubscribe", args);
    }

    public static StatEvent.StatEventBuilder reportTab(Object... args) {
        return record("reportTab", args);
    }

    public static StatEvent.StatEventBuilder reportTagClick(Object... args) {
        return record("reportTagClick", args);
    }

    public static StatEvent.StatEventBuilder reportThumbAction(Object... args) {
        return record("reportThumbAction", args);
    }

    public static StatEvent.StatEventBuilder reportThumbDown(Object... args) {
        return record("reportThumbDown", args);
    }

    public static StatEvent.StatEventBuilder reportThumbDownAction(Object... args) {
        return record("reportThumbDownAction", args);
    }

    public static StatEvent.StatEventBuilder reportThumbUp(Object... args) {
        return record("reportThumbUp", args);
    }

    public static StatEvent.StatEventBuilder reportThumbUpCancel(Object... args) {
        return record("reportThumbUpCancel", args);
    }

    public static StatEvent.StatEventBuilder reportUnbookChannel(Object... args) {
        return record("reportUnbookChannel", args);
    }

    public static StatEvent.StatEventBuilder reportUnlike(Object... args) {
        return record("reportUnlike", args);
    }

    public static StatEvent.StatEventBuilder reportWithExtras(Object... args) {
        return record("reportWithExtras", args);
    }
}
