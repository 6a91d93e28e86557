/*
 * Declares a nested listener for an action, with or without a list position.
 */
package unnamed;

public interface CardActionCallbacks<GenericCard extends NewsItem> {

    interface ActionListener {
        void onActionAt(int position);
        void onAction();
    }
}
