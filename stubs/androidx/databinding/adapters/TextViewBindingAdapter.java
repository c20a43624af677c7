// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, not
// served by the registry): sets a bound text, leaving the view alone when the text is unchanged.
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && oldText != null && text.toString().contentEquals(oldText)
                && !(text instanceof android.text.Spanned)) {
            return;
        }
        view.setText(text);
    }
}
