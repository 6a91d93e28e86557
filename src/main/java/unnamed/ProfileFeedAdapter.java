/*
 * Feeds a RecyclerView with profile feed rows wrapped in Holder objects whose position field
 * stores the view type. addItems types each FeedItem2 by the kind of its content, adds a shared
 * footer row after each one outside video feeds, and then places or drops a loading row at the
 * top. The update methods find the first matching row, change its model in place and refresh just
 * that row unless a layout pass is running. bindPresenter and updateLayoutManager must run before
 * rows are created or updated, since view holders need the action handler and notifications need
 * the RecyclerView.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.profile.IProfileFeedPresenter;

import java.util.ArrayList;
import java.util.List;

public class ProfileFeedAdapter extends
    FooterRecyclerAdapter<Holder> implements ItemCollection<FeedItem2> {
	
  private IProfileFeedPresenter presenter;
  private FeedActionHandler adapterHelper;
  private RecyclerView recyclerView;
  /**
   * Set by bindPresenter; it picks the card type for ArticleCard2 items and decides whether
   * footers are added.
   */
  private boolean videoFeed = false;

  private Holder headerItem = new Holder(4, false);
  private Holder footerItem = new Holder(8, false);
  private boolean loadingVisible = false;
  private boolean allowLoadMore;
  private Context context;

  public ProfileFeedAdapter(Context context) {
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
    return createFeedViewHolder(parent, viewType);
  }

  public void bindPresenter(IProfileFeedPresenter presenter) {
    this.presenter = presenter;
    this.allowLoadMore = presenter.isMyProfile();
    // The handler is built here and passed to most view holders, so bindPresenter must come before
    // any view holder is created.
    adapterHelper = new FeedActionHandler(this, presenter, context);
    videoFeed = TextUtils.equals(presenter.getFeedType(), "video");
  }

  public void updateLayoutManager(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }
  
  public BaseViewHolder2 createFeedViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder2 holder = null;
    // viewType is the Holder position value; types with no case of their own, such as 4 and 5,
    // fall back to InvalidFeedViewHolder.
    switch (viewType) {
      case 6:
        holder = new SectionDividerViewHolder(parent);
        break;

      case 8:
        holder = new FollowMoreViewHolder(parent);
        break;

      case 2:
        holder = new CommentViewHolder(adapterHelper, parent);
        break;

      case 3:
        holder = new JokeViewHolder(adapterHelper, parent);
        break;

      case 7:
        holder = new JikeViewHolder(adapterHelper, parent);
        break;
        
      case 9:
    	holder = new SingleVideoViewHolder(adapterHelper, parent);
    	break;
    	  
      case 10:
  	    holder = new MultiVideoViewHolder(adapterHelper, parent);
  	    break;
  	    
      default:
        holder = new InvalidFeedViewHolder(adapterHelper, parent);
        break;
    }

    return holder;
  }

  @Override
  public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every holder from createFeedViewHolder is a BaseViewHolder2, so each data row gets its
    // Holder value bound.
    Holder wrapper = items.get(position);
    if (holder instanceof BaseViewHolder2) {
      ((BaseViewHolder2) holder).bind(wrapper.value);
    }
  }
  
  public void setShowLoading(boolean loadingVisible) {
    this.loadingVisible = loadingVisible;
    updateLoadingItem();
    // A full refresh is used because the loading row may have been inserted or removed at index 0.
    notifyDataSetChanged();
  }
  
  // Keeps the loading item (type 6) at the top only while loading is shown
  // and the list holds more than a single empty-state item (type 5).
  private void updateLoadingItem() {
    // Example: rows [A, F] with loading shown become [L, A, F]; once loading is hidden, L is
    // removed again and [A, F] stays.
    if (items.size() >= 1 && items.get(0).position == 6) {
      if (loadingVisible) return;
      items.remove(0);
    }
    if (items.size() == 1) {
      if (items.get(0).position != 5 && loadingVisible) {
        items.add(0, new Holder(6, new Object()));
      }
    } else if (items.size() > 1 && loadingVisible) {
      items.add(0, new Holder(6, new Object()));
    }
    
  }

  private Holder wrapItem(Object value) {
    // The checks run in this order and the first match wins; a FeedItem2 with none of these
    // content types and no CommentItem3 keeps -1 and yields null.
    int position = -1;
    if (value instanceof FeedItem2) {
      FeedItem2 feedItem = (FeedItem2) value;
      NewsItem item = feedItem.feedItem;
      CommentItem3 commentItem = feedItem.commentData;

      if (item instanceof ArticleDetail) {
        position = 7;
      } else if (item instanceof NewsArticle) {
        position = 3;
      } else if (item instanceof ArticleCard2) {
        // ArticleCard2 maps to type 10 in a video feed and to type 9 otherwise.
        position = videoFeed ? 10 :
      	  								9;
      } else if (commentItem instanceof CommentItem3) {
        position =  2;
      }
    }

    return position == -1 ? null : new Holder(position, value);
  }

  @Override
  public int getDataItemType(int position) {
    return items.get(position).position;
  }

  @Override
  public long getDataItemId(int position) {
    Holder holder = items.get(position);
    switch (holder.position) {
      case 2:
      case 3:
      case 7:
      case 9:
  	  case 10:
        // Feed rows use the hash of their item id; all other rows return their type, so every
        // footer row reports 8.
        return ((FeedItem2) holder.value).id.hashCode();
      default:
        return holder.position;
    }
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    if (holder instanceof BaseViewHolder2) {
      ((BaseViewHolder2) holder).onShow();
    }
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    if (holder instanceof BaseViewHolder2) {
      ((BaseViewHolder2) holder).onHide();
    }
    super.onViewDetachedFromWindow(holder);
  }

  public void updateFollowState(String commentId, boolean isFollow, int totalFollowCount) {
    for (int index = 0; index < items.size(); index++) {
      Holder holder = items.get(index);
      // Only comment rows (type 2) are scanned, and only the first row whose id matches gets its
      // likeCount set.
      if (holder.position == 2) {
        FeedItem2 feedItem = (FeedItem2) holder.value;
        if (TextUtils.equals(feedItem.id, commentId)) {
          feedItem.commentData.likeCount = totalFollowCount;
          if (canNotify()) {
            notifyItemChanged(index);
          }
          break;
        }
      }
    }
  }
  
  public void updateUserInfo(ArticleUpdateEvent event) {
    for (int index = 0; index < items.size(); index++) {
      Holder holder = items.get(index);
      // Only types 7, 3, 9 and 10 are scanned. The first docId match is updated.
      if (holder.position == 7 ||
    	  holder.position == 3 ||
    	  holder.position == 9 ||
    	  holder.position == 10) {
        NewsItem item = ((FeedItem2) holder.value).feedItem;
        if (TextUtils.equals(item.docId, event.getDocId())) {
          item.liked = event.isLiked();
          item.isThumbDown = event.isThumbDown();
          item.likeCount = event.getLikeCount();
          item.thumbDownCount = event.getThumbDownCount();
          if (canNotify()) {
            notifyItemChanged(index);
          }
          break;
        }
      }
    }
  }

  public void updateVideoProgress(String id, int videoProgress) {
    for (int index = 0; index < items.size(); index++) {
      Holder holder = items.get(index);

      if (holder.position == 2) {
        CommentItem3 commentItem = ((FeedItem2) holder.value).commentData;
        // The comment's own id is compared here, not the FeedItem2 id, and the value is written
        // into commentCount.
        if (commentItem.id.equals(id)) {
          commentItem.commentCount = videoProgress;
          if (canNotify()) {
            notifyItemChanged(index);
          }
          break;
        }
      }
    }
  }

  private boolean canNotify() {
    // stopScroll runs on every check, even when the answer is false; during a layout pass the
    // model change stays but no row refresh is sent.
    recyclerView.stopScroll();
    return !recyclerView.isComputingLayout();
  }

  public void removeItemById(String id) {
    if(TextUtils.isEmpty(id)) return;
    int deleteItemIndex = -1;

    for (int index = 0; index < items.size(); ++index) {
      Holder holder = items.get(index);
      if (holder.value instanceof FeedItem2) {
        if (TextUtils.equals(id, ((FeedItem2) holder.value).id)) {
          // Only the first FeedItem2 with a matching id is removed, and the loop breaks right
          // after it.
          items.remove(index);
          deleteItemIndex = index;
          recyclerView.stopScroll();
          notifyItemRemoved(index);
          break;
        }
      }
    }

    // Also drop the footer item that followed the removed entry.
    if (deleteItemIndex != -1 && getItemViewType(deleteItemIndex) == 8) {
      // Example: rows [A, F, B, F] with B removed become [A, F, F]; the footer now at index 2 is
      // removed too, leaving [A, F].
      items.remove(deleteItemIndex);
      recyclerView.stopScroll();
      notifyItemRemoved(deleteItemIndex);
    }
  }
  
/**
 * Despite its name, this copies the current account's nickname and profile URL into the user info
 * of every FeedItem2 row and redraws all rows; nothing happens for an empty list or when no
 * account is logged in.
 */
public void hasFooter() {
	if (items.size() >= 1) {
	    Account2 currentLogin = AccountManager.getInstance().getCurrentAccount();
	    if (currentLogin != null) {
	    	for (int i = 0; i < items.size(); ++i) {
				Holder holder = items.get(i);
				Object object = holder.value;
				if ((object instanceof FeedItem2)) {
					FeedItem2 feedItem = (FeedItem2)object;
                      feedItem.meta.userInfo.nickname = currentLogin.nickname;
                      feedItem.meta.userInfo.profile = currentLogin.profileUrl;
				}
			}
	    	notifyDataSetChanged();
	    }
	}
}

  @Override
  public void addItems(List<FeedItem2> items1) {
    List<Holder> itemList = new ArrayList<>();
    if (items1 != null) {
      for (FeedItem2 feedItem : items1) {
        Holder holder = wrapItem(feedItem);
        if (holder != null) {
          itemList.add(holder);
          if (!videoFeed) {
            itemList.add(footerItem);
          }

        }
      }
    }
    setItems(itemList, null);
    updateLoadingItem();
  }

  @Override
  public boolean isEmpty() {
    return items.isEmpty();
  }

  public void unbindAll() {
    // Before updateLayoutManager has run there is no RecyclerView, so nothing is hidden; only
    // holders currently attached as children get onHide.
    if (recyclerView == null) return;
    for (int i = 0; i < recyclerView.getChildCount(); i++) {
      RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
      if (viewHolder instanceof BaseViewHolder2) {
    	  ((BaseViewHolder2)viewHolder).onHide();
      }
    }
  }
}
