/*
 * How a load-more footer is placed relative to the content view.
 */
package unnamed;

public enum FooterTranslateMode {


    /**
     * 双方都移动
     */
    BOTH_TRANSLATE,

    /**
     * 作为内容布局的一部分
     */
    IN_CONTENT
}
