/*
 * Turns a card selection into a report event with code 911, and does nothing when no data source
 * was given.
 */
package unnamed;

import unnamed.StatEvent.StatEventBuilder;

public class ClickPublishListener implements CardSelectListener{
    private VineContract.VineCallback dataSource;
    public ClickPublishListener(VineContract.VineCallback dataSource) {
        this.dataSource = dataSource;
    }
    @Override
    public void onCardSelected(NewsItem card) {
        if(dataSource != null){
            // The data source builds the event from the card, so card-specific fields come from it
            // and not from this listener.
            StatEventBuilder builder = dataSource.buildReportEvent(card, 911);
            builder.send();
        }
    }
}
