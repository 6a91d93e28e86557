/*
 * Nests two interfaces; View2 adds message, page-load, refresh, delete and load-more calls to
 * BasePresenter.
 */
package unnamed;

public class ProfileFeedContract {
	public interface Presenter extends BaseView {
	}
	
	public interface View2 extends BasePresenter {
		void showMessage(String content);
		
		void loadPage(String s, PageLoadCallback pageloadcallback);
		
		void onRefresh();
		
		void deleteItem(String content);

		void loadMore();
	}

}
