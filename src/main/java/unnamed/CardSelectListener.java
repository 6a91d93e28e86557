/*
 * Single-method callback that receives the NewsItem passed to onCardSelected.
 */
package unnamed;

public interface CardSelectListener {

    void onCardSelected(NewsItem card);
}
