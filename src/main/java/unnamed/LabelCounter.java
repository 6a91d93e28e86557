/*
 * Pairs a label with an int count that starts at 0.
 */
package unnamed;

import java.io.Serializable;

/**
 * 用于统计标签计数器
 *
 */
public class LabelCounter implements Serializable {
    /**
     * 标签
     */
    public String label = null;

    /**
     * 计数器
     */
    public int count = 0;

    public LabelCounter(String label){
        this.label = label;
    }
}
