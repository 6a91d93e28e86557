package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.wellatro.news.favorite.utils.TagsFlowLayout;

/**
 * The input side of the tag picker: the tag being typed, the tag rows that check and uncheck on a
 * tap, and the input field that adds the typed tag on "done".
 */
public class FooterModel extends BaseCard {
    private final FavoriteTagContract.Presenter presenter;
    private String tagText;

    public FooterModel(FavoriteTagContract.View2 view, FavoriteTagContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /** The tag being typed, shown over the list. */
    public String getHeadText() {
        return tagText;
    }

    public String getTagText() {
        return tagText;
    }

    private void setTagText(String text) {
        tagText = text;
        presenter.setCurrentTag(text);
        fireNotify(8);
    }

    public void onFooterClick(TagItem tag, TagItem2 tags) {
        if (tag != null) {
            tag.isChecked = !tag.isChecked;
            if (tags != null) {
                tags.onTagChecked();
            }
        }
    }

    public static void bindEditText(final EditText editText, final FooterModel footer, FavoriteTagContract.Presenter presenter) {
        if (footer == null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                footer.setTagText(s.toString().trim());
            }
        });
        editText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            footer.presenter.addNewTag(editText.getText().toString().trim());
            editText.setText("");
            return true;
        });
    }

    /** One row per tag, selected while checked. */
    public static void bindTags(TagsFlowLayout layout, TagItem2 tags, FooterModel footer, FavoriteTagContract.Presenter presenter) {
        layout.removeAllViews();
        if (tags == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        for (TagItem tag : tags.getTags()) {
            FavoriteTagBinding row = FavoriteTagBinding.inflate(inflater, layout, false);
            row.setTagItem(tags);
            row.setTagTextModel(tag);
            row.setTagPresenter(footer);
            row.executePendingBindings();
            row.getRoot().setSelected(tag.isChecked);
            layout.addView(row.getRoot());
        }
    }
}
