package unnamed;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

/**
 * Checks the name and phone fields of an ad's sign-up form. A field that fails is marked
 * selected, which its background shows as an error, until the reader focuses it again.
 */
public class SignUpFormValidator {
    private final EditText nameInput;
    private final EditText phoneInput;

    public SignUpFormValidator(EditText nameInput, EditText phoneInput) {
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
    }

    private boolean isNameValid() {
        return !TextUtils.isEmpty(nameInput.getText().toString().trim());
    }

    private boolean isPhoneValid() {
        return Patterns.PHONE.matcher(phoneInput.getText().toString().trim()).matches();
    }

    public boolean isValid() {
        return isNameValid() && isPhoneValid();
    }

    public void showError() {
        nameInput.setSelected(!isNameValid());
        phoneInput.setSelected(!isPhoneValid());
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            view.setSelected(false);
        }
    }

    public void hideErrors() {
        nameInput.setSelected(false);
        phoneInput.setSelected(false);
    }

    /** Empties both fields and clears their error marks. */
    public void reset() {
        nameInput.setText("");
        phoneInput.setText("");
        hideErrors();
    }
}
