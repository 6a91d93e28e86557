/*
 * Serializable wrapper that carries a single share URL string.
 */
package unnamed;

import java.io.Serializable;

public class ShareUrlHolder implements Serializable {

    public String url;
}
