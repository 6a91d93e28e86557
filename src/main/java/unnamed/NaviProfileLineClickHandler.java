package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

public class NaviProfileLineClickHandler {
    private final ProfileLine line;
    private final Context context;

    public NaviProfileLineClickHandler (ProfileLine line, Context context) {
        this.line = line;
        this.context = context;
    }

    /**
     * The context must be an Activity, since it is cast for the navigator. Unknown types open
     * nothing but still clear the new flag and send the click event.
     */
    public void onClick() {
        ProfileNavigator profileNavigator = new ProfileNavigator((Activity) context);
        switch (line.getType()) {
            case "url":
                profileNavigator.openUrlWithTitle(line.getLink(), line.getName());
                break;
            case "wallet":
                profileNavigator.openRichmanRace(line.getLink());
                break;
            case "follow":
                profileNavigator.openMyFollowed();
                break;
            case "feedback":
                profileNavigator.openFeedback();
                break;
            case "mall":
                // One loading dialog per handler, created on first use and shown before it is
                // passed to the navigator.
                if (loadingDialog == null){
                    loadingDialog = new YdLoadingDialog(context);
                }
                loadingDialog.show();
                profileNavigator.openFromDialog(loadingDialog);
                break;
            case "special_selling":
                profileNavigator.openSpecialSelling(line.getLink());
                break;
            case "manage_wemedia":
                profileNavigator.openWeMedia();
                break;
            case "purchase":
                profileNavigator.openPurchaseRecords();
                break;
            case "theme":
                profileNavigator.openThemeCenter();
                break;
        }
        // Clears the flag in memory only; the caller refreshes the icon afterwards.
        line.setNew(false);
        new StatEvent.Builder(2502).page(136).card(839).label(line.getName()).send();
    }

    public void updateVisibility(View view) {
        if(view != null) {
            // INVISIBLE keeps the icon's space, so the row layout does not shift.
            view.setVisibility(line.isNew() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private Dialog loadingDialog;
}
