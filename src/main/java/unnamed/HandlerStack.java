/*
 * Process-wide singleton stack of CardListManager handlers keyed by Integer, with the top entry as
 * the current handler. Pushing a key that is already present moves its existing entry to the top.
 * remove drops an entry by key, and reads fall back to an empty manager. Only instance creation is
 * synchronized.
 */
package unnamed;

import java.util.Stack;

public class HandlerStack {

    class HandlerEntry {
        Integer key;
        CardListManager handler;

        HandlerEntry(Integer key, CardListManager handler) {
            this.key = key;
            this.handler = handler;
        }

    }

    public static int defaultStackDepth = 2;

    private static volatile HandlerStack instance;
    private Stack<HandlerEntry> entries;
    private CardListManager defaultHandler = new EmptyCardListManager();

    private HandlerStack() {
        entries = new Stack<HandlerEntry>();
    }

    public static HandlerStack getInstance() {
        if (instance == null) {
            synchronized (HandlerStack.class) {
                if (instance == null) {
                    instance = new HandlerStack();
                }
            }
        }
        return instance;
    }

    public CardListManager currentHandler() {
        // An empty stack returns the shared defaultHandler, so callers never get null.
        return (!entries.isEmpty()) ? entries.peek().handler : defaultHandler;
    }

    public CardListManager[] getHandlers(int depth) {
        CardListManager[] handlers;
        // depth is clamped to the stack size, and handlers[0] is the top entry: with 3 entries,
        // depth 5 returns 3 handlers. A depth of zero or less, or an empty stack, returns an empty
        // array.
        if (depth > 0 && !entries.isEmpty()) {
            int size = entries.size();
            if (depth > size) {
                depth = size;
            }
            handlers = new CardListManager[depth];
            for (int i = size - 1, j = 0; i >= size - depth; i--, j++) {
                handlers[j] = entries.elementAt(i).handler;
            }
        } else {
            handlers = new CardListManager[0];
        }
        return handlers;
    }

    public void push(Integer key, CardListManager handler) {

        HandlerEntry entry = null;

        for (int i = entries.size() - 1; i >= 0; i--) {
            HandlerEntry e = entries.elementAt(i);
            if (e.key.equals(key)) {
                entry = e;
                entries.remove(entry);
                break;
            }
        }

        // A reused entry keeps its old handler, and the handler passed in is dropped. After
        // push(1,a), push(2,b), push(1,c), the stack is [2:b, 1:a] and the current handler is a.
        entry = (entry == null) ? new HandlerEntry(key, handler) : entry;
        entries.push(entry);

    }

    public void remove(Integer key) {

        // Searches from the top and removes only the first match; an unknown key changes nothing.
        for (int i = entries.size() - 1; i >= 0; i--) {
            HandlerEntry e = entries.elementAt(i);
            if (e.key.equals(key)) {
                entries.remove(e);
                break;
            }
        }

    }
}
