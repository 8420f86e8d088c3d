/*
 * Plain editor for the rich-text HTML: the text arrives under EXTRA_CONTENT, and save returns the
 * edited text under the same key with RESULT_OK.
 */
package com.jalvevel.healthbaba.information;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalvevel.healthbaba.R;

/**
 * 类介绍：编辑图文内容. Edits the HTML content given under EXTRA_CONTENT and hands it back under
 * the same key.
 */
public class EditContentActivity extends Activity implements View.OnClickListener {
    public static final String EXTRA_CONTENT = "content";

    private EditText contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_content);
        contentView = findViewById(R.id.edit_content);
        contentView.setText(getIntent().getStringExtra(EXTRA_CONTENT));
        findViewById(R.id.edit_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the save button listens, so any click saves; leaving with back sets no result, so
        // the caller sees RESULT_CANCELED and keeps its content.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_CONTENT, contentView.getText().toString()));
        finish();
    }
}
