package unnamed;

public interface NormalChannelFragmentInjector {

    /**
     * Single injection entry point for WellatroHaoChannelFragment.
     */
    void inject(WellatroHaoChannelFragment channelFragment);
}
