package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.wellatro.news.R;

@RunWith(RobolectricTestRunner.class)
public class ColorBlenderTest {

    @Test
    public void blendsInLinearLightWithTheAppResourcesLoaded() {
        assertEquals("Wellatro News", RuntimeEnvironment.getApplication().getString(R.string.app_name));
        assertEquals(0xFFBCBCBC, ColorBlender.blendColors(0.5f, 0xFF000000, 0xFFFFFFFF));
        assertEquals(0xFF000000, ColorBlender.blendColors(0f, 0xFF000000, 0xFFFFFFFF));
    }
}
