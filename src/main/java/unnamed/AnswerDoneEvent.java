package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted once an answer of the splash interest questions has been sent.
 */
public class AnswerDoneEvent implements IBaseEvent {
}
