/*
 * Base activity for screens that have a screening-key field and a set/remove button. A subclass
 * passes its ScreeningKeyPresenter to setPresenter, and it must call setupHooks after its layout
 * is in place. The button field stays null until setupHooks runs, and both the click handler and
 * shouldRemoveScreeningKeyMessageFromView depend on it. The presenter reads the typed key through
 * getScreeningKey and reports the result back through shouldRemoveScreeningKeyMessageFromView.
 */
package com.jaltano.EHS;

import Common.ActivityBase;
import Common.ViewHelper;

import Presenters.ScreeningKeyPresenter;

import Views.IScreeningKeyView;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class ScreeningKeyBaseView extends ActivityBase implements IScreeningKeyView {
    private ScreeningKeyPresenter presenter;
    private Button setRemoveScreeningKeyBtn;

    public void shouldRemoveScreeningKeyMessageFromView(boolean hasScreeningKey) {
        LinearLayout bodyLinearLayout = (LinearLayout) findViewById(R.id.body);

        // With a key, the field shows the session's key locked, the prompt background is cleared
        // and the button shows the remove icon. Without one, the field is blanked and editable,
        // the prompt background returns and the button shows the arrow.
        if (hasScreeningKey) {
            ViewHelper.setTextFor(findViewById(R.id.uxpScreeningKey), this.getSession().getConsumer().getScreening().getScreeningKey());
            findViewById(R.id.uxpScreeningKey).setEnabled(false);
            bodyLinearLayout.setBackgroundDrawable(null);
            setRemoveScreeningKeyBtn.setBackgroundResource(R.drawable.redx);
        } else {
            ViewHelper.setTextFor(findViewById(R.id.uxpScreeningKey), "");
            findViewById(R.id.uxpScreeningKey).setEnabled(true);
            bodyLinearLayout.setBackgroundResource(R.drawable.enterscreeningkeybkandroid);
            setRemoveScreeningKeyBtn.setBackgroundResource(R.drawable.bluerightarrowbtn);
        }
    }

    public void setupHooks() {
        this.setRemoveScreeningKeyBtn = (Button) findViewById(R.id.uxpSetRemoveScreeningKeyBtn);
        this.setRemoveScreeningKeyBtn.setOnClickListener(this.onSetRemoveScreeningKeyBtn_Click);
    }

    public String getScreeningKey() {
        return ViewHelper.getTextFrom(findViewById(R.id.uxpScreeningKey));
    }

    public void setPresenter(ScreeningKeyPresenter presenter) {
        this.presenter = presenter;
    }

    View.OnClickListener onSetRemoveScreeningKeyBtn_Click = new View.OnClickListener() {
        public void onClick(View v) {
            // The presenter is null until setPresenter is called, so a click before that throws.
            ScreeningKeyBaseView.this.presenter.SetRemoveScreeningKey();
        }
    };

}
