package unnamed;

/**
 * How the host hands its binders to the plugins: 1 serves them in the host's process
 * (HostBinderProviderImpl), any other value fetches them through HostBinderService.
 */
public class HostConfig {
    public static int hostBinderMode = 1;
}
