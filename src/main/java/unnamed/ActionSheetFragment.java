/*
 * Shows a bottom-sheet list of string actions with a cancel button and reports the result to one
 * OnActionSheetListener. newInstance stores the items and listener on the instance. onViewCreated
 * then wires the cancel button, the row adapter and a dismiss callback. Picking a row sets
 * itemClicked, calls onItemSelected and dismisses. Dismissing any other way reports onCancel, so a
 * picked row is not also reported as a cancel.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.R;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;

@NBSInstrumented
public class ActionSheetFragment extends BaseBottomSheetDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Set when a row is picked and never reset; the dismiss callback reads it to tell a pick from
     * a cancel.
     */
    private boolean itemClicked;

    /**
     * A null or empty items array is accepted; the list then gets no adapter and shows no rows.
     */
    public static ActionSheetFragment newInstance(String[] items, OnActionSheetListener listener) {
        ActionSheetFragment fragment = new ActionSheetFragment();
        fragment.items = items;
        fragment.listener = listener;
        return fragment;
    }

    private String[] items;
    private OnActionSheetListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.widget_fragment_action_sheet, container, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Items and listener live only on the instance, so a sheet the system recreates has lost
        // them; it closes rather than offer actions that nobody hears.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
            return;
        }
        // The cancel button only dismisses; the onCancel report comes from the dismiss callback
        // registered below, with itemClicked still false.
        view.findViewById(R.id.widget_actionsheet_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ListView list = (ListView) view.findViewById(R.id.widget_actionsheet_list);
        // This guard keeps ActionSheetAdapter from being built on a null array, because its
        // getCount reads items.length directly.
        if (items != null && items.length > 0) {
            list.setAdapter(new ActionSheetAdapter());
            list.setOnItemClickListener(this);
        }

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs for every dismissal, including the one onItemClick starts, so itemClicked
                // decides whether this counts as a cancel.
                if (!itemClicked && listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Must be set before dismiss() so the dismiss callback sees the pick and skips onCancel.
        itemClicked = true;
        if (listener != null) {
            // position indexes items directly, because the adapter's rows are one-to-one with the
            // array.
            listener.onItemSelected(position, items[position]);
        }
        dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }

    /**
     * Inner (non-static) adapter that reads the fragment's items array on every call instead of
     * keeping its own copy.
     */
    class ActionSheetAdapter extends BaseAdapter {

        private final LayoutInflater inflater;

        public ActionSheetAdapter() {
            this.inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public Object getItem(int position) {
            return getItemText(position);
        }

        @Override
        public int getCount() {
            return items.length;
        }

        public String getItemText(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // A recycled row is reused as it is, so both its background and its text are set again
            // below; it may still carry another position's look.
            if (convertView == null) {
                textView = (TextView) inflater.inflate(R.layout.widget_item_actionsheet, parent, false);
            } else {
                textView = (TextView) convertView;
            }
            //set item background
            int bgId = R.drawable.widget_slt_as_ios7_other_bt_single;
            // Backgrounds follow position. A lone row uses the single shape. With three rows,
            // position 0 gets top, 1 gets middle and 2 gets bottom. With two rows, only top and
            // bottom are used.
            if (getCount() > 1) {
                if (position == 0) {
                    bgId = R.drawable.widget_slt_as_ios7_other_bt_top;
                } else {
                    if (position == getCount() - 1) {
                        bgId = R.drawable.widget_slt_as_ios7_other_bt_bottom;
                    } else {
                        bgId = R.drawable.widget_slt_as_ios7_other_bt_middle;
                    }
                }
            }
            textView.setBackgroundResource(bgId);
            textView.setText(getItemText(position));
            return textView;
        }

    }

    /**
     * Result callback: onItemSelected gets the picked index and its text, and onCancel covers a
     * dismissal without a pick.
     */
    public interface OnActionSheetListener {
        void onItemSelected(int pos, String title);

        void onCancel();
    }
}
