/*
 * Declares injection into ProfileFeedActivityV2 and NaviProfileFragment through separate
 * overloads.
 */
package unnamed;

import com.wellatro.news.profile.ProfileFeedActivityV2;

public interface ProfileFeedInjector {
	
	void inject(ProfileFeedActivityV2 target);
	
	void inject(NaviProfileFragment target);
}
