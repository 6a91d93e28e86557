package com.wellatro.news.ui.navibar;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentContainerTest {
    private static final List<String> drawn = new ArrayList<>();

    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(inflater.getContext()) {
                @Override
                protected void onDraw(Canvas canvas) {
                    drawn.add(Page.this.getTag());
                }
            };
        }
    }

    /** Pages "a" then "b" are added and "b" is chosen again: the views draw in page order, "b" first. */
    @Test
    public void fragmentViewsDrawInTheContainersPageOrder() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentContainer container = new FragmentContainer(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        FragmentManager manager = activity.getSupportFragmentManager();
        container.setPrimaryFragment(manager, new Page(), "a");
        container.setPrimaryFragment(manager, new Page(), "b");
        container.setPrimaryFragment(manager, new Page(), "b");
        int size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        container.measure(size, size);
        container.layout(0, 0, 100, 100);
        container.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(List.of("b", "a"), drawn);
    }
}
