/*
 * Lets the user edit one text handed in by skipTo, shown under the given title, subtitle and hint,
 * and returns the edited text as the activity result. Leaving by the back icon returns none.
 */
package com.zendetor.job.ui;

import android.content.Intent;
import android.os.Bundle;

import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityEditContentBinding;

/** Edits one text; saving returns it under "content". */
public class EditContentActivity extends BaseActivity<MainViewModel, ActivityEditContentBinding> {

    /**
     * These keys must match the ones initData reads. The result reaches the caller's
     * onActivityResult under requestCode.
     */
    public static void skipTo(BaseActivity activity, String title, String subTitle, String content, String hint, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("subTitle", subTitle);
        bundle.putString("content", content);
        bundle.putString("hint", hint);
        activity.skipIntentForResult(EditContentActivity.class, bundle, requestCode);
    }

    @Override
    protected ActivityEditContentBinding getViewBinding() {
        return ActivityEditContentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText(getIntent().getStringExtra("title"));
        binding.tvSubTitle.setText(getIntent().getStringExtra("subTitle"));
        binding.etContent.setHint(getIntent().getStringExtra("hint"));
        // The field starts with the passed content, and the hint shows when that content is empty
        // or null.
        binding.etContent.setText(getIntent().getStringExtra("content"));
    }

    @Override
    protected void setListener() {
        // No result is set, so the caller receives RESULT_CANCELED and keeps its old text.
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btSave.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("content", getStringByUI(binding.etContent)));
            finish();
        });
    }

    @Override
    protected void loadData() {
    }
}
