/*
 * Renders a news card that pairs a document's three thumbnails with one highlighted user comment
 * on that document. setItemData unpacks the comment card and its document, prefixes relative
 * document links, stores the position, and then delegates to the base class setItemData. bindViews
 * and bindData override base hooks: bindViews wires the thumbnail row and the detail click, and
 * bindData fills or hides the comment block. Both hooks read cardData and newsItem, so they depend
 * on setItemData having set those fields first. Two layouts are offered, a classic one through
 * getLayoutId and a new-style one through getNewStyleId.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

import unnamed.AmazingCommentCard;
import unnamed.ArticleItem;
import unnamed.CardItem;
import unnamed.CardStyleManager;

public class AmazingCommentCardView extends NewsBaseCardView implements CardStyleManager.StyleProvider {
	
	/**
	 * The comment card being shown. Its comment, nickname and profile image feed the comment
	 * block.
	 */
	private AmazingCommentCard cardData;
	private YdNetworkImageView newsImage1;
	private YdNetworkImageView newsImage2;
	private YdNetworkImageView newsImage3;
	View imageLine;
	private YdRoundedImageView profileImage;
	private TextView nicknameView;
	private TextView contentView;
	private View detailView;
	/**
	 * The document the comment belongs to. It is assigned only when the incoming card carries
	 * data, so otherwise the value from an earlier bind stays.
	 */
	private ArticleItem newsItem;
	
	public AmazingCommentCardView(Context context) {
		this(context,null);
	}

	public AmazingCommentCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AmazingCommentCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
		init(context);
    }

	/**
	 * Does nothing. The two- and three-argument constructors call it, and the one-argument
	 * constructor reaches it through the two-argument one.
	 */
	private void init(Context context) {

	}

	@Override
	public void setItemData(CardItem cardItem, boolean mDivider, int position) {

		cardData = (AmazingCommentCard) cardItem.data;
		if (cardItem != null && cardItem.data != null) {
			newsItem = ((AmazingCommentCard) cardItem.data).docInfo;
		}
		
		// relative document links get the short-link host prefixed
		if ((newsItem != null) && !TextUtils.isEmpty(newsItem.docUrl) && !newsItem.docUrl.startsWith("http")) {
			// For example, a docUrl of "abc" gains the prefix, while a value that already starts
			// with "http" (which includes "https") is left as it is.
			newsItem.docUrl =  "http://s.news.example/c/"+ newsItem.docUrl;
			
		}
		

		this.position = position;
		super.setItemData(cardItem, mDivider, position);
		setOnClickListener(this);

	}
	
	@Override
	protected void bindViews() {
		super.bindViews();
		// The card's title, read state and click belong to the document the comment is on.
		card = newsItem;
		newsImage1 = (YdNetworkImageView) findViewById(R.id.news_img1);
		newsImage2 = (YdNetworkImageView) findViewById(R.id.news_img2);
		newsImage3 = (YdNetworkImageView) findViewById(R.id.news_img3);
		imageLine = findViewById(R.id.imgLine);
		
		profileImage = (YdRoundedImageView) findViewById(R.id.amazing_comment_profile);
		nicknameView = (TextView) findViewById(R.id.amazing_comment_nickname);	
		contentView = (TextView) findViewById(R.id.amazing_comment_content);
		detailView = findViewById(R.id.amazing_comment_detail);
		
		// A tap on the comment block opens the same document as a tap on the card. The trace enter
		// and exit calls bracket the handler.
		detailView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				onCardClicked();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		View pictureNum =  findViewById(R.id.picture_number);
		// This card type never shows the picture-count badge.
		pictureNum.setVisibility(View.GONE);
		
		// The thumbnail row shows only when image download is allowed and the document has at
		// least three URLs. Only indices 0 to 2 are loaded, so a document with five URLs shows its
		// first three.
		if (!HipuApplication.getInstance().shouldDownloadImage() || newsItem.imageUrls.size() < 3) {
			imageLine.setVisibility(View.GONE);
		} else {
			imageLine.setVisibility(View.VISIBLE);
			loadCardImage(newsImage1, newsItem.imageUrls.get(0), 3, false);
			loadCardImage(newsImage2, newsItem.imageUrls.get(1), 3, false);
			loadCardImage(newsImage3, newsItem.imageUrls.get(2), 3, false);
		}
		
		
	}
	
	
    @Override
    protected void bindData() {
    	
		super.bindData();
		// The comment block appears only when every piece it needs is present. Otherwise it is
		// hidden, so an empty block takes no space.
		if (isContentValid()) {
			detailView.setVisibility(View.VISIBLE);
			if (profileImage != null) {
				loadCardImage(profileImage, cardData.profile, 3, false);	
			}
			if (nicknameView != null) {
				nicknameView.setText(cardData.nickname);
			}
			if (contentView != null) {
				contentView.setText(cardData.comment);
			}
		} else {
			detailView.setVisibility(View.GONE);
		}
		
		
	}
	
	/**
	 * Requires a non-empty comment, nickname and profile, plus at least three document images.
	 * This ties the comment block to the same image count as the thumbnail row, but not to the
	 * image-download setting.
	 */
	private boolean isContentValid() {
		return cardData != null && 
				!TextUtils.isEmpty(cardData.comment) && 
				!TextUtils.isEmpty(cardData.nickname) &&
				!TextUtils.isEmpty(cardData.profile) &&
				(newsItem.imageUrls.size() >= 3);
	
		
	}
	
	/**
	 * Layout used for the classic card style.
	 */
	public int getLayoutId() {
		return R.layout.card_multi_image_amazing_comment;
	}

	/**
	 * Layout returned to the style manager for the new card style.
	 */
	@Override
	public int getNewStyleId() {
		return R.layout.card_multi_image_amazing_comment_ns;
	}
	
}
