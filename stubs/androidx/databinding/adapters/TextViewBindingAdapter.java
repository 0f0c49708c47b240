// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (the data-binding adapters
// library, not served by the registry): the static setters the generated bindings call.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text only when it differs from what the view shows (null counts as empty), so a
     * rebind with the same text leaves the view, its selection and its listeners alone.
     */
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        final boolean unchanged = text == null
                ? oldText.length() == 0
                : (text instanceof Spanned ? text.equals(oldText) : TextUtils.equals(text, oldText));
        if (!unchanged) {
            view.setText(text);
        }
    }

    /** Text size in pixels (a dimension value). */
    public static void setTextSize(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
