/*
 * Binds a ChannelCard to an app-recommendation row. It loads a large image from the card's
 * channelCode and an icon from its image, fills the name, status and description text, and sets
 * the install state by whether the global group store holds a group with the card's channelId. A
 * click on the click area logs a card click whose action label depends on that state and stores
 * the card's relatedDocId on the application singleton. It then opens the home screen at the
 * channel when the holder's context is an Activity, and otherwise shows a toast. bind must run
 * before any click, because openItem reads the card that bind stores.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class AppItemViewHolder extends RecyclerView.ViewHolder {
    YdNetworkImageView imageView;
    YdRoundedImageView iconView;
    TextView nameView;
    TextView statusView;
    TextView descView;
    TextView buttonView;
    View clickArea;
    /**
     * Last card passed to bind; openItem reads it, so it is null until the first bind.
     */
    private ChannelCard itemData;
    private Context context;
    private InstallState installState;

    public AppItemViewHolder(Context context, View itemview){
        super(itemview);
        // Default value until bind recomputes it from the group store.
        this.installState = InstallState.NOT_INSTALLED;
        this.context = context;
        imageView = (YdNetworkImageView)itemview.findViewById(R.id.app_item_image);
        iconView = (YdRoundedImageView)itemview.findViewById(R.id.app_icon);
        nameView = (TextView)itemview.findViewById(R.id.app_name);
        statusView = (TextView)itemview.findViewById(R.id.app_status);
        descView = (TextView)itemview.findViewById(R.id.app_description);
        buttonView = (TextView)itemview.findViewById(R.id.app_btn);
        clickArea = itemview.findViewById(R.id.click_area);
    }

    public void bind(ChannelCard item){
        itemData = item;
        // The last argument is true only when the value begins with "http"; channelCode and image
        // must be non-null, since startsWith is called on them.
        imageView.setImageUrl(itemData.channelCode, 2, itemData.channelCode.startsWith("http"));
        iconView.setImageUrl(itemData.image, 4, itemData.image.startsWith("http"));
        nameView.setText(itemData.name);
        statusView.setText(itemData.updateQuantity);
        descView.setText(itemData.description);

        // Reset first so a recycled holder starts from the default rather than the previous card's
        // state.
        installState = InstallState.NOT_INSTALLED;

        // try to auto detect install state
        ChannelGroup2 channel = DataCenter.getInstance().getGroupStore().findGroup(itemData.channelId);
        // Any group found counts as installed; findGroup returning null leaves NOT_INSTALLED.
        boolean installed = (channel != null);
        installState = installed ? InstallState.INSTALLED : InstallState.NOT_INSTALLED;

        updateInstallButton(installState);

        // Each bind installs a fresh listener that replaces the old one; the listener reads the
        // field, so clicks act on the current itemData.
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem();
            }
        });
    }

    private void openItem(){
        // The two branches differ only in the action label: "applist_item_view" when installed,
        // "applist_item_install" for every other state.
        if(installState == InstallState.INSTALLED){
            RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
            logRequest.logCardClick(itemData.docId, "applist_item_view", itemData.logMeta, itemData.pageId);
            logRequest.send();
        }else{
            RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
            logRequest.logCardClick(itemData.docId, "applist_item_install", itemData.logMeta, itemData.pageId);
            logRequest.send();
        }

        // Written to the application singleton before navigation starts.
        HipuApplication.getInstance().mForceDocId = itemData.relatedDocId;

        // launchToGroup needs an Activity; any other context, such as the application context,
        // gets only a toast with the go-to-homepage string.
        if(context instanceof Activity){
            NavibarHomeActivity.launchToGroup((Activity)context, itemData.channelId, null, false);
        }else{
            ToastUtils.showTextToast(context.getString(R.string.app_recommend_goto_homepage), true);
        }
    }


    // every state currently shows the "go to homepage" button
    private void updateInstallButton(InstallState state){
        buttonView.setText(R.string.app_recommend_goto_homepage);
        // The size is in scaled pixels, the default unit of setTextSize(float).
        buttonView.setTextSize(12.0f);
        buttonView.setBackgroundResource(R.drawable.app_button_gray_h);
        buttonView.setTextColor(Color.parseColor("#00C853"));
    }


    /**
     * openItem treats every value other than INSTALLED as the install case.
     */
    enum InstallState{
        NOT_INSTALLED,
        BEING_INSTALLED,
        INSTALLED,
    }
}
