/*
 * Renders a paid audio album row from an AudioItem: cover image, a title colored by read status,
 * summary, price and a five-star rating built from aScore. A click, once an item with a docId is
 * bound, first logs a stat event tagged with the channel found for the item's fromId. It then
 * copies the item into an ArticleCard, opens the album detail screen with its audioSrc and docId,
 * marks the docId read and recolors the title. bind must run before clicks do anything, because
 * the listener reads the item field that bind sets.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.payfm.PayFmAlbumDetailActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

public class FmAlbumViewHolder  extends RecyclerView.ViewHolder {

    private View itemView;

    private YdNetworkImageView coverView;
    private YdTextView titleView;
    private YdTextView briefView;
    private YdTextView scoreView;
    private YdTextView priceView;

    private YdLinearLayout starGroup;
    private ImageView star1View;
    private ImageView star2View;
    private ImageView star3View;
    private ImageView star4View;
    private ImageView star5View;

    private YdView separatorView;

    /**
     * Set by bind and read by the click listener; null before the first bind.
     */
    private AudioItem item;

    public FmAlbumViewHolder(View itemView){
        super(itemView);

        this.itemView = itemView;

        coverView = (YdNetworkImageView)itemView.findViewById(R.id.fm_img_cover);
        titleView = (YdTextView)itemView.findViewById(R.id.fm_title);
        briefView = (YdTextView)itemView.findViewById(R.id.fm_brief_info);
        scoreView = (YdTextView)itemView.findViewById(R.id.fm_score);
        priceView = (YdTextView)itemView.findViewById(R.id.fm_price);
        starGroup = (YdLinearLayout)itemView.findViewById(R.id.fm_star_group);
        star1View = (ImageView)itemView.findViewById(R.id.fm_star1);
        star2View = (ImageView)itemView.findViewById(R.id.fm_star2);
        star3View = (ImageView)itemView.findViewById(R.id.fm_star3);
        star4View = (ImageView)itemView.findViewById(R.id.fm_star4);
        star5View = (ImageView)itemView.findViewById(R.id.fm_star5);
        separatorView = (YdView) itemView.findViewById(R.id.fm_sep_line);

        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no bound item or an empty docId there is nothing to open or mark read, so
                // the click is ignored.
                if(null == item || TextUtils.isEmpty(item.docId)){
                    return;
                }

                if(FmAlbumViewHolder.this.itemView == null){
                    return;
                }

                Context context = FmAlbumViewHolder.this.itemView.getContext();

                Channel channel = ChannelGroupManager.getInstance().findChannel(
                        item.fromId);
                // Stays an empty string when no channel matches fromId, so the stat event still
                // gets a non-null channel id.
                String channelId = "";
                if (channel != null)
                    channelId = channel.channelId;

                new StatEvent.StatEventBuilder(26)
                        .setActionId(95)
                        .setChannelId(channelId)
                        .setFromId(item.fromId)
                        .setDocId(item.docId)
                        .setSessionId(ClientInfoManager.getInstance().sessionId)
                        .setGroupId(ClientInfoManager.getInstance().userToken)
                        .setPageId(17)
                        .setLogMeta(item.logMeta).send();

                // The ArticleCard supplies the audioSrc and docId passed to the launch call.
                ArticleCard listItem = toAlbumItem();

                // The cast requires the item view to have been inflated with an Activity context.
                PayFmAlbumDetailActivity.launchActivity((Activity)context, listItem.audioSrc, listItem.docId);
                // Marking the docId read means a later bind of the same item also shows the read
                // color through isRead.
                ReadStatusManager.getInstance().markRead(item.docId);
                setTitleReadColor(titleView,true);
            }
        });
    }


    public void bind(AudioItem item, boolean hideSplitor){
        this.item = item;

        // Set on every bind, before loading, so a recycled cover view always uses center-crop.
        coverView.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        // Type 5 makes loadImage request the fixed 180x240 size.
        loadImage(coverView, this.item.imageUrl, 5);

        titleView.setText(this.item.title);
        // Looked up on every bind, so a recycled row shows the color for the current item rather
        // than the previous one.
        boolean readed = ReadStatusManager.getInstance().isRead(this.item.docId);
        setTitleReadColor(titleView, readed);
        briefView.setText(this.item.summary);
        priceView.setText(this.item.priceText);
        // For example, aScore 37 shows "3.7" with three full stars, a half star and one empty
        // star.
        updateStars(item);

        // INVISIBLE keeps the separator's space in the layout, unlike GONE.
        if(hideSplitor){
            separatorView.setVisibility(View.INVISIBLE);
        }else{
            separatorView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * aScore holds the rating times ten: the quotient by 10 gives the full stars and the remainder
     * decides whether a half star follows. For 37: positions 1 to 3 full, position 4 half,
     * position 5 empty, and the text "3.7".
     */
    private void updateStars(AudioItem cardData){
        int scoreBigPart = cardData.aScore / 10;
        int scoreSmallPart = cardData.aScore % 10;

        // Scores of 60 or more, and negatives of -10 or less, hide both the stars and the score
        // text.
        if(scoreBigPart > 5 || scoreBigPart < 0){
            starGroup.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);
            return;
        }

        // Java's % keeps the dividend's sign, so a score such as -5 gives 0 and -5 and is rejected
        // here.
        if(scoreSmallPart < 0 || scoreSmallPart > 9){
            starGroup.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);
            return;
        }

        // Made visible again because this holder may have hidden them for an earlier item.
        starGroup.setVisibility(View.VISIBLE);
        scoreView.setVisibility(View.VISIBLE);

        scoreView.setText(scoreBigPart + "." + scoreSmallPart);

        int pos = 1;
        // Fills positions 1 to scoreBigPart; for example, aScore 50 leaves pos at 6.
        while(pos <= scoreBigPart){
            ImageView imageView = getStarView(pos);
            if(imageView != null){
                imageView.setImageResource(R.drawable.star_full);
            }
            pos++;
        }

        // With five full stars no position is left, so 55 shows "5.5" but no half star.
        if(pos > 5){
            return;
        }

        // Any nonzero tenth, from 1 to 9, counts as one half star.
        if(scoreSmallPart != 0){
            ImageView imageView = getStarView(pos);
            if(imageView != null){
                if(!NightModeManager.getInstance().isNightMode()) {
                    imageView.setImageResource(R.drawable.star_half);
                }else{
                    imageView.setImageResource(R.drawable.star_half_nt);
                }
            }
            pos ++;
        }

        // Every remaining position is set, so stars from a previous bind never linger.
        while(pos <= 5){
            ImageView imageView = getStarView(pos);
            if(imageView != null){
                if(!NightModeManager.getInstance().isNightMode()){
                    imageView.setImageResource(R.drawable.star_empty);
                }else{
                    imageView.setImageResource(R.drawable.star_empty_nt);
                }
            }
            pos++;
        }
    }

    /**
     * Maps 1 to 5 onto the star views; any other value returns null, and callers skip null.
     */
    private ImageView getStarView(int pos) {
        ImageView imageView = null;

        switch (pos){
            case 1:
                imageView = star1View;
                break;
            case 2:
                imageView = star2View;
                break;
            case 3:
                imageView = star3View;
                break;
            case 4:
                imageView = star4View;
                break;
            case 5:
                imageView = star5View;
                break;
        }

        return imageView;

    }

    private void loadImage(YdNetworkImageView imageView, String url, int type){
        imageView.setVisibility(View.VISIBLE);

        // Loads only when the application allows image downloads and the URL is non-empty;
        // otherwise the default profile image is set.
        if (HipuApplication.getInstance().shouldDownloadImage() && !TextUtils.isEmpty(url)) {
            // images of type 5 use a fixed 180x240 size
            if (type == 5) {
                imageView.setCustomizedImageSize(180, 240);
            }

            // Only URLs starting with "http:" pass true; "https:" URLs pass false.
            if(url.startsWith("http:")){
                imageView.setImageUrl(url, type, true);
            }else{
                imageView.setImageUrl(url, type, false);
            }
        } else {
            imageView.setDefaultImageResId(R.drawable.profile_default);
        }

        // Alpha 0 hides the view's background drawable; getBackground must be non-null here.
        imageView.getBackground().setAlpha(0);
    }


    /**
     * Field values are assigned, not deep-copied; aScore becomes score and priceText becomes
     * price.
     */
    private ArticleCard toAlbumItem(){
        ArticleCard listItem = new ArticleCard();
        listItem.imageUrl = this.item.imageUrl;
        listItem.title = this.item.title;
        listItem.summary = this.item.summary;
        listItem.score = this.item.aScore;
        listItem.price = this.item.priceText;
        listItem.ecId = this.item.ecId;
        listItem.audioSrc = this.item.audioSrc;
        listItem.source = this.item.source;
        listItem.docId = this.item.docId;
        return listItem;
    }



    /**
     * Picks one of four colors: read or unread, each in a day or night variant; a null view is
     * ignored.
     */
    private static void setTitleReadColor(YdTextView tv, boolean readed) {
        if (tv != null) {
            boolean isNight = NightModeManager.getInstance().isNightMode();
            if (readed) {
                if (isNight) {
                    tv.setTextColor(tv.getResources().getColor(com.wellatro.ad.R.color.content_text_readed_nt));
                } else {
                    tv.setTextColor(tv.getResources().getColor(com.wellatro.ad.R.color.content_text_readed));
                }
            } else {
                if (isNight) {
                    tv.setTextColor(tv.getResources().getColor(com.wellatro.ad.R.color.content_text_nt));
                } else {
                    tv.setTextColor(tv.getResources().getColor(com.wellatro.ad.R.color.content_text));
                }
            }
        }
    }
}
