/*
 * Static helpers for bottom navigation tabs: they build the view subclass that fits a tab's data
 * and switch a tab between its selected and unselected look. Selecting and deselecting mirror each
 * other, swapping which of the two icon views is shown, recoloring the label and animating both
 * icons. Colors come from the night-mode flag and the current skin.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.homebottom.view.BaseBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.FollowBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.GroupBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.ProfileBottomTabView;
import com.wellatro.news.ui.navibar.homebottom.view.ThemeBottomTabView;

public class BottomTabHelper {
    /**
     * Null is ignored. The selected look shows icon and hides iconHighlight, the reverse of
     * deselectTab, and both icons are animated with the same duration.
     */
    public static void selectTab(BaseBottomTabView targetTab) {
        if (targetTab != null) {
            targetTab.icon.setVisibility(View.VISIBLE);
            targetTab.iconHighlight.setVisibility(View.INVISIBLE);
            targetTab.nameView.setTextColor(BottomTabHelper.getSelectedColor());
            AnimationHelper.animateIn(targetTab.icon, 300, null, AnimationHelper.ANI_TYPE.NONE);
            AnimationHelper.animateOut(targetTab.iconHighlight, 300, null, AnimationHelper.ANI_TYPE.NONE);
        }
    }

    public static void deselectTab(BaseBottomTabView targetTab) {
        if (targetTab != null) {
            targetTab.icon.setVisibility(View.INVISIBLE);
            targetTab.iconHighlight.setVisibility(View.VISIBLE);
            targetTab.nameView.setTextColor(BottomTabHelper.getNormalColor());
            AnimationHelper.animateIn(targetTab.iconHighlight, 300, null, AnimationHelper.ANI_TYPE.NONE);
            AnimationHelper.animateOut(targetTab.icon, 300, null, AnimationHelper.ANI_TYPE.NONE);
        }
    }

    @ColorInt
    public static int getSelectedColor() {
        return NightModeManager.getInstance().isNightMode() ? ResourceUtil.getColor(R.color.bottom_app_name_nt) : ResourceUtil.getColor(R.color.bottom_app_name);
    }

    @ColorInt
    public static int getNormalColor() {
        return ResourceUtil.getColor(SkinResources.getInstance().getPrimaryColor());
    }

    public static BaseBottomTabView createTabView(@NonNull Context context, BottomTabData tabData) {
        BaseBottomTabView bottomTabView = null;
        ChannelType type = tabData.type;
        // A group category, compared case-insensitively, with a non-empty channel id wins over the
        // type, so a FOLLOW tab in category group still gets a GroupBottomTabView. A null category
        // simply fails this test.
        if ("group".equalsIgnoreCase(tabData.category) && !TextUtils.isEmpty(tabData.channelId)) {
            bottomTabView = new GroupBottomTabView(context);
        } else if (type.isFollow()) {
            bottomTabView = new FollowBottomTabView(context);
        } else if (type.isProfile()) {
            bottomTabView = new ProfileBottomTabView(context);
        } else if (type.isTheme()) {
            bottomTabView = new ThemeBottomTabView(context);
        }
        return bottomTabView;
    }
}
