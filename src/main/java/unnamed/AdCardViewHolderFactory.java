/*
 * Maps an ad card to a view-holder class by its template number, and builds holders of that class
 * by reflection. getTypes lists the holder classes. getTypeOf picks one for each item from its
 * template number. createViewHolder instantiates the chosen class with the parent and the shared
 * AdCardCallback. An unknown template maps to DummyViewHolder. A class that cannot be constructed
 * falls back to an empty holder, so the row renders blank.
 */
package unnamed;

import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.feed.AdCardViewHolder10;
import com.wellatro.ad.ui.feed.AdCardViewHolder11;
import com.wellatro.ad.ui.feed.AdCardViewHolder13;
import com.wellatro.ad.ui.feed.AdCardViewHolder15;
import com.wellatro.ad.ui.feed.AdCardViewHolder19;
import com.wellatro.ad.ui.feed.AdCardViewHolder20;
import com.wellatro.ad.ui.feed.AdCardViewHolder203;
import com.wellatro.ad.ui.feed.AdCardViewHolder207;
import com.wellatro.ad.ui.feed.AdCardViewHolder21;
import com.wellatro.ad.ui.feed.AdCardViewHolder220;
import com.wellatro.ad.ui.feed.AdCardViewHolder221;
import com.wellatro.ad.ui.feed.AdCardViewHolder23;
import com.wellatro.ad.ui.feed.AdCardViewHolder241;
import com.wellatro.ad.ui.feed.AdCardViewHolder25;
import com.wellatro.ad.ui.feed.AdCardViewHolder26;
import com.wellatro.ad.ui.feed.AdCardViewHolder29;
import com.wellatro.ad.ui.feed.AdCardViewHolder3;
import com.wellatro.ad.ui.feed.AdCardViewHolder30;
import com.wellatro.ad.ui.feed.AdCardViewHolder31;
import com.wellatro.ad.ui.feed.AdCardViewHolder33;
import com.wellatro.ad.ui.feed.AdCardViewHolder37;
import com.wellatro.ad.ui.feed.AdCardViewHolder39;
import com.wellatro.ad.ui.feed.AdCardViewHolder4;
import com.wellatro.ad.ui.feed.AdCardViewHolder40;
import com.wellatro.ad.ui.feed.AdCardViewHolder41;
import com.wellatro.ad.ui.feed.AdCardViewHolder43;
import com.wellatro.ad.ui.feed.AdCardViewHolder44;
import com.wellatro.ad.ui.feed.AdCardViewHolder46;
import com.wellatro.ad.ui.feed.AdCardViewHolder49;
import com.wellatro.ad.ui.feed.AdCardViewHolder5;
import com.wellatro.ad.ui.feed.AdCardViewHolder53;
import com.wellatro.ad.ui.feed.AdCardViewHolder56;
import com.wellatro.ad.ui.feed.AdCardViewHolder59;
import com.wellatro.ad.ui.feed.AdCardViewHolder63;
import com.wellatro.ad.ui.feed.AdCardViewHolder7;
import com.wellatro.ad.ui.feed.AdCardViewHolder70;
import com.wellatro.ad.ui.feed.AdCardViewHolder8;
import com.wellatro.ad.ui.feed.AdCardViewHolder9;
import com.wellatro.terra.DummyViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class AdCardViewHolderFactory implements ItemTypeProvider<AdvertisementCard, AdCardCallback> {
    @Override
    public Class getDefaultType() {
        // Every item this provider handles is typed as AdvertisementCard.
        return AdvertisementCard.class;
    }

    @Override
    public Class[] getTypes() {
        // Lists the 38 holder classes that getTypeOf can return for a known template, in ascending
        // template order. DummyViewHolder, which getTypeOf returns for unknown templates, is not
        // in this array. A new template needs its holder added both here and in the switch in
        // getTypeOf.
        return new Class[]{AdCardViewHolder3.class, AdCardViewHolder4.class, AdCardViewHolder5.class, AdCardViewHolder7.class, AdCardViewHolder8.class, AdCardViewHolder9.class, AdCardViewHolder10.class, AdCardViewHolder11.class, AdCardViewHolder13.class, AdCardViewHolder15.class, AdCardViewHolder19.class, AdCardViewHolder20.class, AdCardViewHolder21.class, AdCardViewHolder23.class, AdCardViewHolder25.class, AdCardViewHolder26.class, AdCardViewHolder29.class, AdCardViewHolder30.class, AdCardViewHolder31.class, AdCardViewHolder33.class, AdCardViewHolder37.class, AdCardViewHolder39.class, AdCardViewHolder40.class, AdCardViewHolder41.class, AdCardViewHolder43.class, AdCardViewHolder44.class, AdCardViewHolder46.class, AdCardViewHolder49.class, AdCardViewHolder53.class, AdCardViewHolder56.class, AdCardViewHolder59.class, AdCardViewHolder63.class, AdCardViewHolder70.class, AdCardViewHolder203.class, AdCardViewHolder207.class, AdCardViewHolder220.class, AdCardViewHolder221.class, AdCardViewHolder241.class};
    }

    @Override
    public Class getTypeOf(AdvertisementCard item) {
        Class holderClass;
        // Dispatches purely on the integer template, so case order does not matter. For example,
        // template 39 gives AdCardViewHolder39, while 12 or 45, which have no case, fall to
        // DummyViewHolder. Each case only assigns and breaks, so exactly one class is returned.
        switch (item.getTemplate()) {
            case 3:
                holderClass = AdCardViewHolder3.class;
                break;
            case 4:
                holderClass = AdCardViewHolder4.class;
                break;
            case 5:
                holderClass = AdCardViewHolder5.class;
                break;
            case 7:
                holderClass = AdCardViewHolder7.class;
                break;
            case 8:
                holderClass = AdCardViewHolder8.class;
                break;
            case 9:
                holderClass = AdCardViewHolder9.class;
                break;
            case 10:
                holderClass = AdCardViewHolder10.class;
                break;
            case 11:
                holderClass = AdCardViewHolder11.class;
                break;
            case 13:
                holderClass = AdCardViewHolder13.class;
                break;
            case 19:
                holderClass = AdCardViewHolder19.class;
                break;
            case 20:
                holderClass = AdCardViewHolder20.class;
                break;
            case 21:
                holderClass = AdCardViewHolder21.class;
                break;
            case 23:
                holderClass = AdCardViewHolder23.class;
                break;
            case 25:
                holderClass = AdCardViewHolder25.class;
                break;
            case 26:
                holderClass = AdCardViewHolder26.class;
                break;
            case 29:
                holderClass = AdCardViewHolder29.class;
                break;
            case 30:
                holderClass = AdCardViewHolder30.class;
                break;
            case 31:
                holderClass = AdCardViewHolder31.class;
                break;
            case 33:
                holderClass = AdCardViewHolder33.class;
                break;
            case 39:
                holderClass = AdCardViewHolder39.class;
                break;
            case 46:
                holderClass = AdCardViewHolder46.class;
                break;
            case 53:
                holderClass = AdCardViewHolder53.class;
                break;
            case 15:
                holderClass = AdCardViewHolder15.class;
                break;
            case 40:
                holderClass = AdCardViewHolder40.class;
                break;
            case 41:
                holderClass = AdCardViewHolder41.class;
                break;
            case 56:
                holderClass = AdCardViewHolder56.class;
                break;
            case 70:
                holderClass = AdCardViewHolder70.class;
                break;
            case 43:
                holderClass = AdCardViewHolder43.class;
                break;
            case 49:
                holderClass = AdCardViewHolder49.class;
                break;
            case 63:
                holderClass = AdCardViewHolder63.class;
                break;
            case 59:
                holderClass = AdCardViewHolder59.class;
                break;
            case 220:
                holderClass = AdCardViewHolder220.class;
                break;
            case 44:
                holderClass = AdCardViewHolder44.class;
                break;
            case 241:
                holderClass = AdCardViewHolder241.class;
                break;
            case 221:
                holderClass = AdCardViewHolder221.class;
                break;
            case 203:
                holderClass = AdCardViewHolder203.class;
                break;
            case 207:
                holderClass = AdCardViewHolder207.class;
                break;
            case 37:
                holderClass = AdCardViewHolder37.class;
                break;
            // Any template without a case ends here, including zero and negative values.
            default:
                holderClass = DummyViewHolder.class;
                break;
        }
        return holderClass;
    }

    @Override
    public ItemViewHolder3 createViewHolder(ViewGroup parent, Class type, AdCardCallback callback) {
        // Starts null so that any caught failure leaves it null for the fallback check below.
        ItemViewHolder3 holder = null;
        try {
            // getConstructor only finds a public constructor whose parameter types are exactly
            // ViewGroup and AdCardCallback, in that order. Each holder class must therefore
            // declare one, and a constructor taking subtypes would not match.
            Constructor constructor = type.getConstructor(ViewGroup.class, AdCardCallback.class);
            // newInstance passes parent and callback positionally. An exception thrown inside the
            // holder constructor arrives wrapped as InvocationTargetException. The cast is not
            // covered by the catches, so the created object must be an ItemViewHolder3.
            holder = (ItemViewHolder3) constructor.newInstance(parent, callback);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Handles any failed construction: an anonymous holder inflates dummy_view_holder into
        // parent, and its bind ignores the item, so binding it does nothing.
        if (holder == null) {
            holder = new ItemViewHolder3(parent, R.layout.dummy_view_holder) {
                @Override
                public void bind(Object item) {

                }
            };
        }
        // Never null here: either the reflective instance or the fallback.
        return holder;
    }
}
