/*
 * Interface of signatures only: void display calls such as showLoading, showError(String) and the
 * delete-result callbacks; a boolean getLocalListState; and getJokeCardList and showUGCList, which
 * pass CommentItem4 lists out and in.
 */
package unnamed;

import java.util.List;

public interface UGCView {

    void showCancel();

    void showEdit();

    void showLoading();

    void initView();

    void hideLoading();

    void showButtomCanDelete();

    void showButtomCannotDelete();

    void showError(String msg);

    void showNono();

    boolean getLocalListState();

    List<CommentItem4> getJokeCardList();

    void showUGCList(List<CommentItem4> commentList);

    void onUGCDeleteSuccess();

    void onUGCDeleteFail();
}
