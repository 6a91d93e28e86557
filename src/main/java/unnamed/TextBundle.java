package unnamed;

import java.io.Serializable;

/**
 * Plain holder for six strings. It does no validation and sets no defaults.
 */
public class TextBundle implements Serializable {
    public String firstValue;
    public String secondValue;
    public String thirdValue;

    public String fourthValue;
    public String fifthValue;
    public String sixthValue;
}
