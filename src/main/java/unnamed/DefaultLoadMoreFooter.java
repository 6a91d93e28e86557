package unnamed;

/**
 * 功能:默认的加载更多底部View
 *
 */

public class DefaultLoadMoreFooter extends LoadMoreFooterPresenter {
}
