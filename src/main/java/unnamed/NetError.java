package unnamed;

/**
 * A failed network call, as the error listeners of NetResponse receive it.
 */
public class NetError extends Exception {
}
