/*
 * Recycler holder form of the highlighted-comment card, built on the new-style layout. The
 * constructor inflates the layout, looks up every child once, and wraps the item view in a
 * NewsCommonViewHolder; image loads and the detail click both go through that wrapper. bind stores
 * the card and its document, prefixes relative document links, and calls updateViews to fill the
 * comment block and the thumbnail row. Unlike the standalone view, every check here tests the
 * document for null before reading its image list.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

import unnamed.AmazingCommentCard;
import unnamed.ArticleItem;
import unnamed.CardContext;
import unnamed.ItemViewHolder3;
import unnamed.SimpleCardPresenter;

public class AmazingCommentCardViewHolder extends ItemViewHolder3<AmazingCommentCard> {
	
	private AmazingCommentCard cardData;
	/**
	 * A shared card helper built over this holder's itemView. It performs the image loading and
	 * the card click for this holder.
	 */
	private NewsCommonViewHolder<ArticleItem> commonHolder;
	private final YdNetworkImageView newsImage1;
	private final YdNetworkImageView newsImage2;
	private final YdNetworkImageView newsImage3;
	private final View imageLine;
	private final YdRoundedImageView profileImage;
	private final TextView nicknameView;
	private final TextView contentView;
	private final View detailView;
	private ArticleItem newsItem;
	
	
	public AmazingCommentCardViewHolder(ViewGroup parent, CardContext context) {
		super(parent, R.layout.card_multi_image_amazing_comment_ns);
		commonHolder = new NewsCommonViewHolder<ArticleItem>(itemView, SimpleCardPresenter.create(context));
		newsImage1 = (YdNetworkImageView) findView(R.id.news_img1);
		newsImage2 = (YdNetworkImageView) findView(R.id.news_img2);
		newsImage3 = (YdNetworkImageView) findView(R.id.news_img3);
		imageLine = findView(R.id.imgLine);
		
		profileImage = (YdRoundedImageView) findView(R.id.amazing_comment_profile);
		nicknameView = (TextView) findView(R.id.amazing_comment_nickname);	
		contentView = (TextView) findView(R.id.amazing_comment_content);
		detailView = findView(R.id.amazing_comment_detail);
		

		// A tap on the comment block opens the card's document through the common holder's click
		// handling, bracketed by trace calls.
		detailView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				commonHolder.onCardClicked();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		View pictureNum =  findView(R.id.picture_number);
		// The picture-count badge is hidden once at construction, since this card never shows it.
		pictureNum.setVisibility(View.GONE);
		
	}

	@Override
	public void bind(AmazingCommentCard data) {
		
		cardData = data;
		// Replaced on every bind, possibly with null, so no document from an earlier bind carries
		// over.
		newsItem = cardData.docInfo;
		// relative document links get the short-link host prefixed
		if (newsItem != null && !TextUtils.isEmpty(newsItem.docUrl) && !newsItem.docUrl.startsWith("http")) {
			newsItem.docUrl =  "http://s.news.example/c/"+ newsItem.docUrl;
			
		}
		updateViews();
		
	}
	
	protected void updateViews() {
		
		// The comment block and the thumbnail row are decided separately. For example, with image
		// download turned off, a valid comment still shows while the row is hidden.
		if (isContentValid()) {
			detailView.setVisibility(View.VISIBLE);
			if (profileImage != null) {
				commonHolder.loadCardImage(profileImage, cardData.profile, 3, false);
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
		
		// The null check comes before the size call, and the || short-circuits, so a missing
		// document hides the row instead of failing.
		if (!HipuApplication.shouldDownloadImage() || newsItem == null || newsItem.imageUrls.size() < 3) {
			imageLine.setVisibility(View.GONE);
		} else {
			imageLine.setVisibility(View.VISIBLE);
			commonHolder.loadCardImage(newsImage1, newsItem.imageUrls.get(0), 3, false);
			commonHolder.loadCardImage(newsImage2, newsItem.imageUrls.get(1), 3, false);
			commonHolder.loadCardImage(newsImage3, newsItem.imageUrls.get(2), 3, false);
		}
		
	}
	
	private boolean isContentValid() {
		// Checking newsItem before its image list makes a missing document count as invalid
		// content.
		return cardData != null && newsItem != null &&
				!TextUtils.isEmpty(cardData.comment) && 
				!TextUtils.isEmpty(cardData.nickname) &&
				!TextUtils.isEmpty(cardData.profile) &&
				(newsItem.imageUrls.size() >= 3);
	
		
	}
}
