/*
 * Holds one process-wide list of tasks so that listeners registered under a name can be removed
 * from all of them in one call. Every method synchronizes on the single instance, so additions,
 * removals and the name sweeps do not interleave.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public final class TaskManager {
    private final List<BaseTask<?, ?>> tasks = new LinkedList<BaseTask<?, ?>>();
    
    private TaskManager() {
        
    }
    
    /**
     * The Holder class is initialized on its first use here, so the instance is created lazily and
     * only once by the JVM's class initialization.
     */
    public static TaskManager getInstance() {
        return Holder.instance;
    }
    
    public synchronized void addTask(BaseTask<?, ?> task) {
        tasks.add(task);
    }
    
    public synchronized void removeTask(BaseTask<?, ?> task) {
        tasks.remove(task);
    }
    
    /**
     * Each task removes only the listeners on its own lists; listeners attached to a task's sub
     * tasks are not reached.
     */
    public synchronized void removeProgressListenersByName(String name) {
        for (int i = 0; i < tasks.size(); i++) {
            tasks.get(i).removeProgressListenersByName(name);
        }
    }
    
    public synchronized void removeStateListenersByName(String name) {
        for (int i = 0; i < tasks.size(); i++) {
            tasks.get(i).removeStateListenersByName(name);
        }
    }
    
    /**
     * Holder idiom: the instance is built when this class is first loaded, not when TaskManager is
     * loaded.
     */
    static class Holder {
        private static final TaskManager instance = new TaskManager();
    }
}
