package unnamed;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The last step of changing the mobile number sends a code to the new number as it opens
 * (user/change-mobile); the page already says the code was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMobileVerifyTest {

    @Test
    public void aSentCodeShowsNoFailure() {
        NewMobileVerifyPresenter presenter = new NewMobileVerifyPresenter(
                NewMobileVerifyFragment.newInstance("13800138000", "13900139000", null));
        new NewMobileVerifyPresenter.CodeResultCallback(presenter).onSuccess(0, "");
        assertNull(ShadowToast.getLatestToast());
    }
}
