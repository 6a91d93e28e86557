/*
 * Checked exception keeping its message in a field, left null by the no-argument constructor.
 */
package unnamed;

public class LegacyException extends Exception {

    String message;

    public LegacyException(){

    }

    public LegacyException(String message){
        super(message);
        this.message=message;
    }
}
