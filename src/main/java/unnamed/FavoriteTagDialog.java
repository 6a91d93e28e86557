/*
 * Bottom-sheet dialog that lets the user pick or type tags for one favorited document and then
 * sends the checked ones to the server. The tag list comes from one of two places: the
 * ObservableApiTask handed to newInstance, whose JSON is parsed when ready, or a sticky
 * TagsUpdateEvent delivered through EventBus while the view exists. Both fill the shared tags list
 * and pass it to the TagItem2 model bound into the layout. Confirming collects the checked titles,
 * calls AccountApi.updateTags and routes any error code to FavoriteErrorHelper. Create it through
 * newInstance so docId and the source are set before the view is built.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteTagDialog extends BaseBottomSheetDialogFragment implements FavoriteTagContract.View2, FavoriteTagContract.Presenter {
	private ObservableApiTask favoriteSource;
	private String docId;
	private String userId;
	/**
	 * Edited in place by handleTagResponse, applyTags, addNewTag and onConfirmClick. It is only
	 * cleared and refilled, never replaced.
	 */
	public List<TagItem> tags = new ArrayList<>();

	/**
	 * Set only by applyTags. Once true, loadTags shows the held list instead of going back to the
	 * task.
	 */
	private boolean tagsLoaded = false;
	private TagItem2 tagPresenter;
	private String currentTag;
	private Context context;

	@Override
	public void setPresenter(Object presenter) {
		attachPresenter((FavoriteTagContract.View2) presenter);
	}

	/**
	 * docId is used only in the stats report. The source task supplies the tag list in loadTags.
	 */
	public static FavoriteTagDialog newInstance(String docId, ObservableApiTask source) {
		FavoriteTagDialog d = new FavoriteTagDialog();
		d.docId = docId;
		d.favoriteSource = source;
		return d;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Built before binding, so the layout gets a non-null tags model on its first bind.
		tagPresenter = new TagItem2(AppContextHolder.getAppContext(), null);

		context = getActivity();

		BindingCoverPopup binding = (BindingCoverPopup) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popupwindow_add_tags_for_favorite_in_content, null, false);
		binding.setFooterModel(new FooterModel(this, this));
		binding.setPresenter(this);
		binding.setTagsModel(tagPresenter);
		binding.invalidateAllBindings();

		// Paired with the unregister in onDestroyView. Because the handler is sticky, a
		// TagsUpdateEvent posted before the dialog opened is delivered as soon as this runs.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Loading waits until the view exists, since setLoading and setTags drop their input when
		// the view is not active.
		loadTags();
	}

	public void attachPresenter(FavoriteTagContract.View2 presenter) {
	}

	@Override
	public boolean isAlive() {
		return false;
	}

	@Override
	public void start() {
		loadTags();
	}

	/**
	 * Results that arrive after the view is gone are ignored here rather than pushed into the
	 * model.
	 */
	public void setLoading(boolean loading) {
		if (!isViewActive())
			return;
		tagPresenter.setLoading(loading);
	}

	@Override
	public void setTags(List<TagItem> tags) {
		if (!isViewActive())
			return;
		tagPresenter.setTags(tags);
	}

	public void setCurrentTag(String title) {
		tagPresenter.setCurrentTag(title);
		currentTag = title;
	}

	/**
	 * An empty title is ignored. A title matching an existing tag, ignoring case, just checks that
	 * tag. Otherwise a new checked tag goes to the front, and if it is the only tag the model
	 * hears that the first tag was added. In every non-empty case the model's current tag is
	 * cleared.
	 */
	public void addNewTag(String title) {
		if (TextUtils.isEmpty(title)) {
			return;
		}

		boolean shouldAdd = true;
		if (tags != null && !tags.isEmpty()) {
			for (TagItem tag : tags) {
				if (tag.title.equalsIgnoreCase(title)) {
					tag.isChecked = true;
					shouldAdd = false;
					break;
				}
			}
		}
		if (shouldAdd) {
			TagItem tag = new TagItem(title);
			tag.isChecked = true;
			tags.add(0, tag);
			tagPresenter.setTagAdded(true);

			if (tags.size() == 1) {
				tagPresenter.onFirstTagAdded();
			}
		}
		tagPresenter.setCurrentTag((String) null);
	}

	public void loadTags() {
		if (tagsLoaded) {
			setTags(tags);
		} else {
			setLoading(true);

			// When registerObserver returns anything other than 1, the task's current result is
			// parsed at once; when it returns 1, parsing waits for onNext. With a null source only
			// the loading state is set, and the list can still come from a TagsUpdateEvent.
			if (favoriteSource != null && 1 != favoriteSource.registerObserver(new Observer() {
				@Override
				public void onSubscribe(@NonNull Disposable d) {

				}

				@Override
				public void onNext(@NonNull Object o) {
					onResponse((ObservableApiTask) o);
				}

				@Override
				public void onError(@NonNull Throwable e) {
					setLoading(false);
					ToastUtils.showTextToast("收藏返回结果有误，请稍后再试试看!", false);
				}

				@Override
				public void onComplete() {

				}

				public void onResponse(@NonNull ObservableApiTask task) {
					// Parses the captured favoriteSource rather than the emitted object, so both
					// paths read the same task.
					handleTagResponse(favoriteSource);
				}
			})) {
				handleTagResponse(favoriteSource);
			}
		}
	}

	/**
	 * Expects a "uid" string and a "usertags" array of objects with "tagname", skipping empty
	 * names. A JSONException stops parsing but keeps the tags already read. If userId is still
	 * empty afterwards, a toast replaces showing the list. Unlike applyTags, this leaves
	 * tagsLoaded false.
	 */
	private void handleTagResponse(ObservableApiTask task) {
		setLoading(false);

		tags.clear();
		JSONObject json = task.getJson();
		if (json == null) {
			// Null JSON shows the now-empty list without any toast.
			setTags(tags);
		} else {
			try {
				userId = json.getString("uid");
				JSONArray jsonTags = json.getJSONArray("usertags");
				if (jsonTags != null && jsonTags.length() != 0) {
					for (int i = 0; i < jsonTags.length(); i++) {
						String name = jsonTags.getJSONObject(i).getString("tagname");
						if (!TextUtils.isEmpty(name)) {
							tags.add(new TagItem(name));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (TextUtils.isEmpty(userId)) {
				ToastUtils.showTextToast("收藏返回结果有误，请稍后再试试看!", false);
			} else {
				setTags(tags);
			}
		}
	}

	/**
	 * Replaces the list with the event's tags and marks them loaded, so later loadTags calls reuse
	 * them. The list is shown only when the event carries a uid.
	 */
	private void applyTags(String uid, List<TagItem> newTags) {
		tagsLoaded = true;
		setLoading(false);

		tags.clear();
		if (newTags != null) {
			tags.addAll(newTags);
		}

		if (TextUtils.isEmpty(uid)) {
			ToastUtils.showTextToast("收藏返回结果有误，请稍后再试试看!", false);
		} else {
			userId = uid;
			setTags(tags);
		}
	}

	public void onCloseClick(View v) {
		dismiss();
	}

	/**
	 * Dismisses first, then sends. The callbacks use the stored context, so any error feedback
	 * still goes through FavoriteErrorHelper's finishing check.
	 */
	public void onConfirmClick(View v) {
		dismiss();

		// A typed tag not yet added goes to the front, checked. The loop then unchecks the first
		// later checked tag with the same title, ignoring case, so the title is sent once.
		// Example: [a✓, B✓] with current "b" becomes [b✓, a✓, B] and sends b then a.
		if (!TextUtils.isEmpty(currentTag)) {
			TagItem tag = new TagItem(currentTag);
			tag.isChecked = true;
			tags.add(0, tag);

			for (int i = 1; i < tags.size(); i++) {
				TagItem t = tags.get(i);
				if (t.isChecked) {
					if (!TextUtils.isEmpty(t.title) && t.title.equalsIgnoreCase(currentTag)) {
						t.isChecked = false;
						break;
					}
				}
			}
		}

		List<String> docIds = new ArrayList<>();
		// The id list holds userId, the uid read from the tag response or the event.
		docIds.add(userId);
		List<String> toAddList = new ArrayList<>();
		for (TagItem tag : tags) {
			if (tag.isChecked) {
				toAddList.add(tag.title);
			}
		}
		// The joined titles, for example "b;a", go only into the stats report together with docId.
		final String tagStr = TextUtils.join(";", toAddList);
		AccountApi.updateTags(docIds, toAddList, null, new AccountApi.ResponseCallback() {
			@Override
			public void onResponse(int resultCode, JSONObject result) {
				if (resultCode != 0) {
					FavoriteErrorHelper.showFavoriteError(context, resultCode);
				} else {
					ToastUtils.showTextToast("成功添加标签", true);
					ContentValues values = new ContentValues();
					values.put("doc_id", docId);
					values.put("tag", tagStr);
					StatsReporter2.report(2201, 118, null, null, values);
				}
			}

			@Override
			public void onFailure(int resultCode, String error) {
				FavoriteErrorHelper.showFavoriteError(context, resultCode);
			}
		});
	}


	/**
	 * Runs on the main thread. The event is removed after use so a dialog opened later does not
	 * apply it again.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onSubscribe(TagsUpdateEvent event) {
		if (event != null) {
			applyTags(event.uid, event.tags);
			EventBus.getDefault().removeStickyEvent(event);
		}
	}
}
