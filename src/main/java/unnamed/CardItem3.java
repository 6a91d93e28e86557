/*
 * Serializable holder for an entry's image, title, subtitle and link.
 */
package unnamed;

import java.io.Serializable;

public class CardItem3 implements Serializable {
    public String imageUrl;
    public String title;
    public String subtitle;
    public String linkUrl;
}
