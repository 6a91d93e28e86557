/*
 * Prepares a new AdTask and schedules it through AdTaskScheduler, silently dropping any exception.
 */
package unnamed;

final class AdInitTask implements Runnable{

    @Override
    public void run() {
        try {
            AdTask adTask = new AdTask();
            adTask.prepare();
            AdTaskScheduler.execute(adTask, new WeexReferMatcher(this), 1);
        } catch (Exception e){

        }
    }
}
