/*
 * Search loader for my-discovery results that registers the error-message transformer and then the
 * error-tip transformer when constructed, in that order.
 */
package unnamed;

import io.reactivex.Scheduler;

public class MyDiscoveryController extends TransformedSearchLoader<ChannelItem,MyDiscoveryModel,MyDiscoveryResult>{
    public MyDiscoveryController(MyDiscoveryUseCase useCase, Scheduler mainScheduler, Scheduler ioScheduler) {
        super(useCase, mainScheduler, ioScheduler);
        addTransformer(new ErrorMessageTransformer2<MyDiscoveryResult>());
        addTransformer(new ErrorTipTransformer<MyDiscoveryResult>());
    }
}
