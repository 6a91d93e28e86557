/*
 * Supplies a fixed set of sixteen splash categories, each pairing an image URL with a category
 * label, and passes them to the splash view.
 */
package unnamed;

import java.util.ArrayList;

/**
 * providers for image list view
 */
public class SplashItemProvider extends BaseSplashItemProvider {
    /**
     * Both arrays must hold at least this many entries, or populateList fails with
     * ArrayIndexOutOfBoundsException.
     */
    private static final int NUMBER_LIMIT = 16;
    /**
     * Index i here pairs with index i in categoryNames.
     */
    private final String[] imageUrls = new String[]{
            "http://images.example/get-image/0BCVYOTewFc",
            "http://images.example/get-image/0BD3wZNe1sO",
            "http://images.example/get-image/0BCWAshAhJQ",
            "http://images.example/get-image/0BD4473s8kS",
            "http://images.example/get-image/0BD48XZ9wx6",
            "http://images.example/get-image/0BD4CxvhbyC",
            "http://images.example/get-image/0BD4GkaOakC",
            "http://images.example/get-image/0BD4LRbtaNc",
            "http://images.example/get-image/0BD4SPBFWPQ",
            "http://images.example/get-image/0BD4W3rHIoq",
            "http://images.example/get-image/0BD4ZUiXCSG",
            "http://images.example/get-image/0BD4dNkfsGG",
            "http://images.example/get-image/0BD4lxk5IrA",
            "http://images.example/get-image/0BD4qJy1gxs",
            "http://images.example/get-image/0BD4x33FCCG",
            "http://images.example/get-image/0BD4zxcEgro",
    };

    private final String[] categoryNames = new String[]{
            "时政", "娱乐", "汽车", "军事",
            "财经", "科技", "篮球", "足球",
            "养生", "旅游", "时尚", "育儿",
            "美食", "健身", "运势", "历史",

    };

    public SplashItemProvider(SplashContract.View splashView) {
        super(splashView);
    }

    /**
     * Clears and refills the inherited item list so that repeated calls do not duplicate entries.
     * The URL goes into the title and the label into the subtitle, which is how SplashItemAdapter
     * reads them.
     */
    public void populateList(ArrayList<ShareConfig> dst) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        for (int i = 0; i < NUMBER_LIMIT; i++) {
            ShareConfig item = new ShareConfig();
            item.setTitle(imageUrls[i]);
            item.setSubtitle(categoryNames[i]);
            items.add(item);
        }
        splashView.setData(items);
    }

}
