package unnamed;

/**
 * Interface for View inside the MVP platform.
 */
public interface BaseView<T> {
	void setPresenter(T presenter);
	/**
	 * Whether the view still accepts updates; FavoriteTagDialog returns false.
	 */
	boolean isAlive();
}
