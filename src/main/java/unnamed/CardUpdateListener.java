/*
 * Callback that passes an updated document card to whoever registered it.
 */
package unnamed;

/**
 * 文档更新监听器
 */
public interface CardUpdateListener {

    void onCardUpdate(NewsItem card);

}
