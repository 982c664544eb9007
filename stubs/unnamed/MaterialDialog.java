// Stand-in for an input-dialog library (the served versions need the unserved pre-AndroidX
// support library): an AlertDialog with one EditText; "OK" hands its text to the InputCallback.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

public class MaterialDialog extends AlertDialog {

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    private final EditText editText;

    protected MaterialDialog(Context context, int inputType, CharSequence hint, CharSequence prefill, final InputCallback callback) {
        super(context);
        editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(prefill);
        setView(editText);
        setButton(BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onInput(MaterialDialog.this, editText.getText());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) null);
    }

    public static class Builder {
        private final Context context;
        private int inputType = InputType.TYPE_CLASS_TEXT;
        private CharSequence hint;
        private CharSequence prefill;
        private InputCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder inputType(int type) {
            inputType = type;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            this.hint = hint;
            this.prefill = prefill;
            this.callback = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(context, inputType, hint, prefill, callback);
            dialog.show();
            return dialog;
        }
    }
}
