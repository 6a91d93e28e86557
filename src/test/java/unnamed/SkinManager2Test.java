package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.wellatro.news.plugexport.ISkinProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SkinManager2Test {

    /**
     * The skin plug-in (not here, so given by hand) knows "festival" as a special skin; the server
     * schedules it (times in seconds) around now: on a 360 dp wide phone it is applied.
     */
    @Test
    public void aSpecialSkinScheduledForNowIsAppliedOnA360dpPhone() throws Exception {
        Field provider = SkinManager.class.getDeclaredField("skinProvider");
        provider.setAccessible(true);
        provider.set(SkinManager.getInstance(), new ISkinProvider.Stub() {
            @Override
            public SkinInfo getSkinInfo(String skinId) {
                return null;
            }

            @Override
            public SkinChannelInfo getChannelInfo(String skinId) {
                return null;
            }

            @Override
            public Bundle getSkinBundle(String skinId) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_special_type", "festival".equals(skinId));
                bundle.putString("corresponding_normal_skinId", "red");
                return bundle;
            }
        });
        int now = (int) (System.currentTimeMillis() / 1000);
        AppSettings.getInstance().setNewTheme(1, now - 3600, now + 3600, "festival");
        SkinManager2.getInstance().autoChangeSkin(true, "festival");
        assertEquals("festival", SkinManager2.getInstance().getCurrentSkinId());
    }
}
