/*
 * Shows a navigation card of channel entries, each with an image and a name, in one of three
 * layouts chosen by item count. setData looks up the child views on its first call, then uses a
 * horizontal RecyclerView fed by ImageChannelOnTopAdapter for more than five items, up to five
 * fixed slot layouts inside group_of_4_5 for one to five items, and hides both for none. Taps on
 * the fixed slots and taps reported by the adapter, which gets this view as its listener, both go
 * through onItemClick. onItemClick sends some URL items to ApplyPageLauncher and all others to
 * tabClickHandler. bindViews sets the side margins of the fixed-slot block from CardStyleManager's
 * padding dimension.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;

import unnamed.CardStyleManager;
import unnamed.ImageChannelOnTopAdapter;
import unnamed.ButtonGridCard;
import unnamed.NavigationItem;
import unnamed.SpaceItemDecoration;
import unnamed.TabClickHandler;
import unnamed.ScreenUtil;
import unnamed.ApplyPageLauncher;

public class RecommendedImageChannelCardView
        extends LinearLayout
        implements CardStyleManager.StyleableGroup, ImageChannelOnTopAdapter.OnItemClickListener {
    /**
     * Passed unchanged as the last argument of tabClickHandler.onClick for every click that does
     * not go to ApplyPageLauncher; it is public, so callers can change it before a click.
     */
    public int sourceType = 34;
    /**
     * Handles every item click that onItemClick does not send to ApplyPageLauncher; it is created
     * with the "recTabs" tag.
     */
    public TabClickHandler tabClickHandler = new TabClickHandler("recTabs");
    /**
     * Stays null until the first setData call runs initViews.
     */
    private RecyclerView recyclerView;
    /**
     * Set on the first initViews call so that view lookups, the item decoration and the layout
     * manager are done only once; without it each setData would add another SpaceItemDecoration
     * and stack the spacing.
     */
    private boolean initialized;
    /**
     * Kept for onItemClick, which needs a Context to start ApplyPageLauncher or to pass to
     * tabClickHandler.
     */
    private Context context;

    public RecommendedImageChannelCardView(Context context) {
        this(context, null);
    }

    /**
     * The constructors only inflate the layout; the child views are looked up later, in initViews.
     */
    public RecommendedImageChannelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    @TargetApi(11)
    public RecommendedImageChannelCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    ///////////////////group45/////////////////////////////
    private YdLinearLayout group45Layout;
    /**
     * Slots item0 to item4 show list positions 0 to 4 in the fixed layout; they are used only when
     * there are one to five items.
     */
    private LinearLayout item0Layout;
    private LinearLayout item1Layout;
    private LinearLayout item2Layout;
    private LinearLayout item3Layout;
    private LinearLayout item4Layout;
    private YdRoundedImageView bgImage0;
    private YdTextView name0;
    private YdRoundedImageView bgImage1;
    private YdTextView name1;
    private YdRoundedImageView bgImage2;
    private YdTextView name2;
    private YdRoundedImageView bgImage3;
    private YdTextView name3;
    private YdRoundedImageView bgImage4;
    private YdTextView name4;

    /**
     * lastView is visible unless there are exactly four items, while moreLeftView and
     * moreRightView are visible only for exactly four.
     */
    private View lastView;
    private View moreLeftView;
    private View moreRightView;

    /**
     * Inflates the layout with this view as the parent it is attached to, so the layout's children
     * become this card's children.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_rec_image_chn_top, this);
    }

    /**
     * A null card returns at once and leaves the views as the previous call left them.
     */
    public void setData(ButtonGridCard card) {
        if (card != null) {
            initViews();
            // For six or more items, every call builds a new adapter and sets the full list on it,
            // and the fixed-slot block is hidden.
            if (card.items.size() > 5) {
                final ImageChannelOnTopAdapter adapter = new ImageChannelOnTopAdapter(RecommendedImageChannelCardView.this);
                adapter.setItems(card.items);
                recyclerView.setAdapter(adapter);
                // Tells the new adapter that its data set changed after it has been attached to
                // the RecyclerView.
                adapter.notifyDataSetChanged();
                group45Layout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else if (card.items.size() > 0) {
                bindItemData(card.items);
                recyclerView.setVisibility(View.GONE);
                group45Layout.setVisibility(View.VISIBLE);

                // For example, four items hide lastView and show both more views; three or five
                // items show lastView and hide both more views.
                int lastVisibility = (card.items.size() == 4) ? View.GONE : View.VISIBLE;
                lastView.setVisibility(lastVisibility);

                updateItemVisibility(card.items);

                int moreVisibility = (card.items.size() == 4) ? View.VISIBLE : View.GONE;
                moreLeftView.setVisibility(moreVisibility);
                moreRightView.setVisibility(moreVisibility);
            } else {
                recyclerView.setVisibility(View.GONE);
                group45Layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides all five slots first, then shows the first N for N from one to five. For example, a
     * bind with five items followed by one with two leaves slots 2 to 4 hidden. A null or empty
     * list returns with every slot hidden. Sizes above five match no case, but setData never
     * passes them here.
     */
    private void updateItemVisibility(ArrayList<NavigationItem> items) {
        item0Layout.setVisibility(View.GONE);
        item1Layout.setVisibility(View.GONE);
        item2Layout.setVisibility(View.GONE);
        item3Layout.setVisibility(View.GONE);
        item4Layout.setVisibility(View.GONE);

        if (items == null || items.size() == 0) {
            return;
        }

        switch (items.size()) {
            case 1:
                item0Layout.setVisibility(View.VISIBLE);
                break;

            case 2:
                item0Layout.setVisibility(View.VISIBLE);
                item1Layout.setVisibility(View.VISIBLE);
                break;

            case 3:
                item0Layout.setVisibility(View.VISIBLE);
                item1Layout.setVisibility(View.VISIBLE);
                item2Layout.setVisibility(View.VISIBLE);
                break;

            case 4:
                item0Layout.setVisibility(View.VISIBLE);
                item1Layout.setVisibility(View.VISIBLE);
                item2Layout.setVisibility(View.VISIBLE);
                item3Layout.setVisibility(View.VISIBLE);
                break;

            case 5:
                item0Layout.setVisibility(View.VISIBLE);
                item1Layout.setVisibility(View.VISIBLE);
                item2Layout.setVisibility(View.VISIBLE);
                item3Layout.setVisibility(View.VISIBLE);
                item4Layout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs its body only once per view; setData calls it before touching any field it assigns.
     */
    private void initViews() {
        if (!initialized) {
            initialized = true;
            recyclerView = (RecyclerView) findViewById(R.id.groupList);
            float dpi = ScreenUtil.getDensity();
            // Item spacing of 17 and 15 density-independent pixels converted to pixels. For
            // example, at density 3.0 the values are 51 and 45 pixels; the casts drop any
            // fraction.
            recyclerView.addItemDecoration(new SpaceItemDecoration((int) (17.0F * dpi), (int) (dpi * 15.0F)));
            // A horizontal, non-reversed layout manager built on the application context rather
            // than this view's context.
            recyclerView.setLayoutManager(new LinearLayoutManager(HipuApplication.getInstanceApplication().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

            group45Layout = (YdLinearLayout) findViewById(R.id.group_of_4_5);

            item0Layout = (LinearLayout) findViewById(R.id.item0);
            item1Layout = (LinearLayout) findViewById(R.id.item1);
            item2Layout = (LinearLayout) findViewById(R.id.item2);
            item3Layout = (LinearLayout) findViewById(R.id.item3);
            item4Layout = (LinearLayout) findViewById(R.id.item4);

            lastView = findViewById(R.id.last);
            moreLeftView = findViewById(R.id.more_left);
            moreRightView = findViewById(R.id.more_right);

            // Each slot's image and name share the ids imv_bg and name, so the lookup is scoped to
            // that slot's layout; a lookup on the whole card would return the first slot's views.
            bgImage0 = (YdRoundedImageView) item0Layout.findViewById(R.id.imv_bg);
            name0 = (YdTextView) item0Layout.findViewById(R.id.name);

            bgImage1 = (YdRoundedImageView) item1Layout.findViewById(R.id.imv_bg);
            name1 = (YdTextView) item1Layout.findViewById(R.id.name);

            bgImage2 = (YdRoundedImageView) item2Layout.findViewById(R.id.imv_bg);
            name2 = (YdTextView) item2Layout.findViewById(R.id.name);

            bgImage3 = (YdRoundedImageView) item3Layout.findViewById(R.id.imv_bg);
            name3 = (YdTextView) item3Layout.findViewById(R.id.name);

            bgImage4 = (YdRoundedImageView) item4Layout.findViewById(R.id.imv_bg);
            name4 = (YdTextView) item4Layout.findViewById(R.id.name);
        }
    }

    @Override
    public void onItemClick(NavigationItem navigationItem) {
        if (navigationItem.template == NavigationItem.ItemTemplate.URL && navigationItem.targetId != null && navigationItem.targetId.contains("signup.partner.example")) {
            ApplyPageLauncher launcher = new ApplyPageLauncher(context);
            launcher.launch(navigationItem);
        } else {
            tabClickHandler.onClick(context, navigationItem, sourceType);
        }
    }

    /**
     * The checks are nested, so a slot is bound only when every earlier position is non-null. A
     * null at position k stops binding there, and slots k and later are not touched. Each listener
     * captures the list and calls get at tap time, so it passes whatever item sits at that index
     * when the slot is tapped.
     */
    private void bindItemData(final ArrayList<NavigationItem> items) {
        if (items.size() >= 1 && items.get(0) != null) {
            final NavigationItem item0 = items.get(0);
            bgImage0.setImageUrl(item0.image, 4, true);
            name0.setText(item0.name);
            item0Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace enter and exit calls wrap the item click, in the same way as in
                    // the other slot listeners.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    onItemClick(items.get(0));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            if (items.size() >= 2 && items.get(1) != null) {
                final NavigationItem item1 = items.get(1);
                bgImage1.setImageUrl(item1.image, 4, true);
                name1.setText(item1.name);
                item1Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        onItemClick(items.get(1));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                if (items.size() >= 3 && items.get(2) != null) {
                    final NavigationItem item2 = items.get(2);
                    bgImage2.setImageUrl(item2.image, 4, true);
                    name2.setText(item2.name);
                    item2Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            onItemClick(items.get(2));
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    if (items.size() >= 4 && items.get(3) != null) {
                        final NavigationItem item3 = items.get(3);
                        bgImage3.setImageUrl(item3.image, 4, true);
                        name3.setText(item3.name);
                        item3Layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                onItemClick(items.get(3));
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });

                        // The fifth slot is bound only when there are five or more items; setData
                        // sends lists longer than five to the RecyclerView, so in practice this is
                        // exactly five.
                        if (items.size() != 4 && items.size() >= 5 && items.get(4) != null) {
                            final NavigationItem item4 = items.get(4);
                            bgImage4.setImageUrl(item4.image, 4, true);
                            name4.setText(item4.name);
                            item4Layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NBSEventTraceEngine.onClickEventEnter(v, this);
                                    onItemClick(items.get(4));
                                    NBSEventTraceEngine.onClickEventExit();
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_rec_image_chn_top;
    }

    @Override
    public void bindViews() {
        // Sets both side margins of the fixed-slot block to CardStyleManager's padding dimension,
        // converted to pixels; the RecyclerView's margins are not changed. The cast needs the
        // block's parent to give it MarginLayoutParams. The view is found by id, so this works
        // even before initViews has run.
        ViewGroup.MarginLayoutParams group45Params = (ViewGroup.MarginLayoutParams) findViewById(R.id.group_of_4_5).getLayoutParams();
        group45Params.leftMargin = group45Params.rightMargin = getResources().getDimensionPixelOffset(CardStyleManager.getInstance().getPaddingDimenRes());
        findViewById(R.id.group_of_4_5).setLayoutParams(group45Params);
    }

}
