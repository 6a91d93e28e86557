/*
 * Adapter for a GridView of feedback reason strings, where each row shows a check icon and a label
 * that toggle when tapped. The constructor installs its own item click listener on the grid. Each
 * tap flips the tapped row's holder state and its slot in selectedFlags, then notifies the
 * optional OnContentClickListener. Two options, matched by the text of feedback_option11 and
 * feedback_option12, are special: collectSelectedOptions reports them through flags instead of the
 * list, and the deselect and index methods let callers clear or locate them.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

public class FeedbackOptionAdapter extends BaseAdapter{

    /**
     * Stored in the row view's tag; selected and optionText mirror the row's state so click
     * handling can read them from the view alone.
     */
    private static class OptionViewHolder {
        ImageView iconView;
        YdTextView textView;
        boolean selected = false;
        String optionText;

        OptionViewHolder(View view) {
            iconView = (ImageView) view.findViewById(R.id.option_icon);
            textView = (YdTextView) view.findViewById(R.id.option_reason);
        }
    }

    private Context context;
    private List<String> options;
    /**
     * One slot per option, sized once from the list in the constructor; 1 means checked and 0
     * unchecked, indexed by adapter position.
     */
    private int[] selectedFlags;
    private GridView gridView;
    private OptionItemClickListener itemClickListener;
    private OnContentClickListener contentClickListener;
    /**
     * Set to true only by collectSelectedOptions; nothing shown here sets them back to false.
     */
    private boolean option12Selected = false;
    private boolean option11Selected = false;

    public FeedbackOptionAdapter(@NonNull Context context, @NonNull List<String> options, @NonNull GridView gridView) {
        this.context = context;
        this.options = options;
        this.selectedFlags = new int[this.options.size()];
        this.gridView = gridView;
        // Replaces any item click listener already set on the grid.
        this.itemClickListener = new OptionItemClickListener();
        this.gridView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public int getCount() {
        return this.options.size();
    }

    @Override
    public Object getItem(int position) {
        return this.options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OptionViewHolder viewHolder;

        // A new row inflates the layout and stores its holder in the tag; a recycled row reuses
        // the stored holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.feedback_doc_item_layout, parent, false);
            viewHolder = new OptionViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OptionViewHolder) convertView.getTag();
        }

        bindViewHolder(viewHolder, position);

        return convertView;
    }

    private void bindViewHolder(OptionViewHolder viewHolder, int position) {
        final String option = options.get(position);
        viewHolder.textView.setText(option);
        viewHolder.optionText = option;
    }

    private OptionViewHolder getViewHolder(View view) {
        // A null view, or a tag that is not an OptionViewHolder, yields null, which the is...
        // methods below treat as unchecked or not matching.
        if (view != null) {
            Object tag = view.getTag();
            if (tag instanceof OptionViewHolder) {
                return (OptionViewHolder) tag;
            }
        }
        return null;
    }

    public boolean isChecked(View view) {
        OptionViewHolder tag = getViewHolder(view);
        return tag != null && tag.selected;
    }

    public boolean isSpecialOption(View view) {
        OptionViewHolder tag = getViewHolder(view);
        // Matches by comparing the row text with the two resource strings, so the displayed text
        // must equal one of them exactly.
        return tag != null && (TextUtils.equals(tag.optionText, context.getString(R.string.feedback_option12)) ||
                TextUtils.equals(tag.optionText, context.getString(R.string.feedback_option11)));
    }

    public boolean isOption11(View view) {
        OptionViewHolder tag = getViewHolder(view);
        return tag != null && TextUtils.equals(tag.optionText, context.getString(R.string.feedback_option11));

    }

    public boolean isOption12(View view) {
        OptionViewHolder tag = getViewHolder(view);
        return tag != null && TextUtils.equals(tag.optionText, context.getString(R.string.feedback_option12));
    }

    public boolean isOption12Selected() {
        return option12Selected;
    }

    public boolean isOption11Selected() {
        return option11Selected;
    }


    private void toggleOption(View view, int position) {
        // The new state is the inverse of the holder's selected flag; holder and selectedFlags are
        // updated together so collectSelectedOptions sees what the screen shows.
        boolean selected = !isChecked(view);
        OptionViewHolder tag = (OptionViewHolder) view.getTag();
        tag.selected = selected;
        selectedFlags[position] = selected ? 1 : 0;

        // Checked rows use the skin's selected icon, unchecked rows the plain check drawable.
        if (selected) {
            ((OptionViewHolder) view.getTag()).iconView.setImageResource(SkinResources.getInstance().getSelectedCheckIcon());
        } else {
            ((OptionViewHolder) view.getTag()).iconView.setImageResource(R.drawable.check);
        }

    }


    public void setContentClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public void collectSelectedOptions(List<String> selected) {
        // Scans the flags in position order; for example, options [A, option12 text, B] with flags
        // [1, 1, 0] appends only A and sets option12Selected. Entries are appended to the caller's
        // list without clearing it first.
        for (int i = 0; i < selectedFlags.length; i++) {
            if (selectedFlags[i] == 1) {
                String op = options.get(i);
                if (TextUtils.equals(op, context.getString(R.string.feedback_option12))) {

                    option12Selected = true;

                } else if (TextUtils.equals(op, context.getString(R.string.feedback_option11))) {

                    option11Selected = true;

                } else {
                    selected.add(op);
                }
            }
        }
    }

    public void deselectOption12(View option) {
        // Clears the passed row's holder and icon and the flag at the option12 text's index, and
        // does nothing if that text is not among the options; the view passed should be that
        // option's row.
        if (options != null && options.contains(context.getString(R.string.feedback_option12))) {
            getViewHolder(option).selected = false;
            getViewHolder(option).iconView.setImageResource(R.drawable.check);
            int index = options.indexOf(context.getString(R.string.feedback_option12));
            if (index != -1) {
                selectedFlags[index] = 0;
            }
        }
    }

    public void deselectOption11(View option) {
        // Same as deselectOption12, for the option11 text.
        if (options != null && options.contains(context.getString(R.string.feedback_option11))) {
            getViewHolder(option).selected = false;
            getViewHolder(option).iconView.setImageResource(R.drawable.check);
            int index = options.indexOf(context.getString(R.string.feedback_option11));
            if (index != -1) {
                selectedFlags[index] = 0;
            }
        }
    }

    public int getOption11Index() {
        // Returns the first position of the option11 text, or -1 when it is absent.
        if (options != null && options.contains(context.getString(R.string.feedback_option11))) {
            return options.indexOf(context.getString(R.string.feedback_option11));
        }

        return -1;
    }


    public int getOption12Index() {
        // Returns the first position of the option12 text, or -1 when it is absent.
        if (options != null && options.contains(context.getString(R.string.feedback_option12))) {
            return options.indexOf(context.getString(R.string.feedback_option12));
        }

        return -1;
    }


    @NBSInstrumented
    class OptionItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);

            // Toggling before notifying lets the listener call isChecked or isOption11 on the view
            // and see the new state.
            toggleOption(view, position);

            if (contentClickListener != null) {
                contentClickListener.contentClick(view);
            }

            NBSEventTraceEngine.onItemClickExit();
        }
    }


    /**
     * Called after every item tap with the tapped row view.
     */
    public interface OnContentClickListener {
        void contentClick(View content);
    }

}
