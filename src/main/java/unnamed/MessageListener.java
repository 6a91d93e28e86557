package unnamed;

/**
 * Host of the message center rows; each click gives the adapter position of the row.
 */
public interface MessageListener {
    void onItemClick(int position);

    void onProfileClick(int position);

    void onActionClick(int position);
}
