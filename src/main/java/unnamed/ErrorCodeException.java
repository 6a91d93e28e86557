/*
 * Checked exception that carries an error code and a sub-code but no message.
 */
package unnamed;

/**
 * 异常类
 */
public class ErrorCodeException extends Exception {
  public int code;
  public int subCode;

  public ErrorCodeException(int what, int subCode) {
    this.code = what;
    this.subCode = subCode;
  }
}
