package unnamed;

import java.io.Serializable;

/**
 * What a share sheet shares; the share contents extend it, and it travels in fragment arguments.
 */
public class ShareRequest implements Serializable, ShareData {
}
