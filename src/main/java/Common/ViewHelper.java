/*
 * Reads and writes text on Android views that are passed in as plain View references, casting each
 * one to the widget type it needs.
 */
package Common;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class ViewHelper {
    /**
     * Throws ClassCastException if the view is not an EditText.
     */
    public static String getTextFrom(View editTextView) {
        EditText editText = (EditText)editTextView;
        return editText.getText().toString();
    }

    public static void setTextFor(View view, String value) {
        // Compares exact runtime classes, so a subclass of EditText or TextView matches neither
        // branch and the call quietly does nothing.
        if (view.getClass().equals(EditText.class)) {
            EditText editText = (EditText) view;
            editText.setText(value);
        } else if (view.getClass().equals(TextView.class)) {
            TextView textView = (TextView)view;
            textView.setText(value);
        }
    }

    public static void setHtmlTextFor(View view, String value) {
        TextView textView = (TextView)view;
        // Html.fromHtml converts the markup into styled text before it is shown.
        textView.setText(Html.fromHtml(value));
    }
}
