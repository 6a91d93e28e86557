/*
 * LoadMoreFooterPresenter variant whose builder returns a footer placed IN_CONTENT, exposed as
 * IRefreshFooterPresenter.IView.
 */
package unnamed;

import com.wellatro.thor.presentation.IRefreshFooterPresenter;

public class InContentFooter extends LoadMoreFooterPresenter{

    public static IRefreshFooterPresenter.IView builder(){
        InContentFooter footer = new InContentFooter();
        footer.setFooterPosition(FooterTranslateMode.IN_CONTENT);
        return footer;
    }
}
