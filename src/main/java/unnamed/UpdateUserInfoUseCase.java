/*
 * Use case that sends a token and an introduction to RelationDataSource.updateUserInfo and emits
 * its Boolean result.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class UpdateUserInfoUseCase extends LifecycleUseCase<UpdateUserInfoUseCase.Params, Boolean> {

    private RelationDataSource service;

    public UpdateUserInfoUseCase(RelationDataSource service, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.service = service;
    }

    @Override
    public Observable<Boolean> buildObservable(Params params) {
        // Hands token and intro unchanged to RelationDataSource.updateUserInfo.
        String utk = params.token;
        String intro = params.intro;
        return service.updateUserInfo(utk, intro);
    }

    /**
     * Can be built only through of, because the constructor is private.
     */
    public static final class Params {
        private String token;
        private String intro;

        private Params(String utk, String intro) {
            token = utk;
            this.intro = intro;
        }

        public static Params of(String token, String intro) {
            // The token goes through Preconditions3.checkNotNull before the object exists. intro
            // gets no check and may be null.
            Preconditions3.checkNotNull(token);
            return new Params(token, intro);
        }
    }
}
