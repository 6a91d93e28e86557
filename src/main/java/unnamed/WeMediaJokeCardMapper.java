/*
 * Extends JokeCardBinder for WemediaGallery cards. Cards whose channelId is an all-channel id get
 * WeMediaJokeCardViewHolder, and every other card gets the base binder's choice.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaJokeCardViewHolder;

import java.util.Arrays;

public class WeMediaJokeCardMapper extends CardBinder<WemediaGallery> {
    private JokeCardBinder baseMapper = new JokeCardBinder();

    @Override
    public Class getDataClass() {
        return WemediaGallery.class;
    }

    @Override
    public Class[] getViewHolderClasses() {
        Class[] classes = baseMapper.getViewHolderClasses();
        // Copies the base array into a new array one slot longer and fills the last slot, so the
        // base binder's array is left as it was. For example, a base array [A, B] becomes [A, B,
        // WeMediaJokeCardViewHolder].
        Class[] newClasses = Arrays.copyOf(classes, classes.length + 1);
        newClasses[classes.length] = WeMediaJokeCardViewHolder.class;
        return newClasses;
    }

    @Override
    public Class getViewHolderClass(WemediaGallery card) {
        return Channel.isAllChannelId(card.channelId) ?
                WeMediaJokeCardViewHolder.class : baseMapper.getViewHolderClass(card);
    }
}
