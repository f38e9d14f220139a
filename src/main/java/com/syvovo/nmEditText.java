/*
 * Form screen with two FormEditText fields whose validity is checked from click handlers. onCreate
 * sets the layout and an optional title from the "title" extra. showValidationResult runs
 * testValidity on both fields and shows a success or error dialog; validateFormFields runs the
 * same checks without showing a result.
 */
package com.syvovo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.andreabaccega.widget.FormEditText;
import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

public class nmEditText extends myBaseActivity {

    public void validateFormFields(View v) {
        FormEditText[] allFields = new FormEditText[]{(FormEditText) findViewById(R.id.et_firstname), (FormEditText) findViewById(R.id.et_firstname222)};
        boolean allValid = true;
        for (FormEditText field : allFields) {
            allValid = field.testValidity() && allValid;
        }
    }


    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nmedittext);
        context = this;
        if (getIntent().hasExtra("title")) {
            String show_title = getIntent().getStringExtra("title");
            ((TextView) (this.findViewById(R.id.show_title))).setText(show_title);
        }


    }

    public void showValidationResult(View v) {
        FormEditText[] allFields = new FormEditText[]{(FormEditText) findViewById(R.id.et_firstname), (FormEditText) findViewById(R.id.et_firstname222)};
        boolean allValid = true;
        for (FormEditText field : allFields) {
            // testValidity is called before the &&, so every field is checked and can show its own
            // error even after an earlier one failed.
            allValid = field.testValidity() && allValid;
        }
        if (allValid) {
            mmdialog.showSuccess("全部通过验证");
        } else {
            mmdialog.showError("未通过...");
        }
    }
}
