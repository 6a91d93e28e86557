/*
 * Provides the RecyclerView item animator for RecyclerChannelComponentImpl. One shared stateless
 * factory instance serves every component. The animator comes from
 * RecyclerViewModule.provideItemAnimator, which returns null, so get() always yields null.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import javax.annotation.Nullable;

public final class ItemAnimatorFactory4 implements Factory<RecyclerView.ItemAnimator> {

    private static final ItemAnimatorFactory4 instance = new ItemAnimatorFactory4();

    @Nullable
    public RecyclerView.ItemAnimator createInstance() {
        return provideItemAnimatorValue();
    }

    @Nullable
    public static RecyclerView.ItemAnimator provideItemAnimatorValue() {
        return provideNonNullItemAnimator();
    }

    public static ItemAnimatorFactory4 singletonInstance() {
        return instance;
    }

    @Nullable
    public static RecyclerView.ItemAnimator provideNonNullItemAnimator() {
        return RecyclerViewModule.provideItemAnimator();
    }

    @Override
    @Nullable
    public RecyclerView.ItemAnimator get() {
        return createInstance();
    }
}
