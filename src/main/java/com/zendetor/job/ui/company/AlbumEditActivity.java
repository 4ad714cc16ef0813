/*
 * Edits the album list passed in under "albums": each row can move up one place or be made the
 * default photo, and confirm returns the edited list. The same mAlbums list backs both the adapter
 * and the result, so each change is made on it and then handed back to the adapter with setList.
 */
package com.zendetor.job.ui.company;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendetor.job.R;
import com.zendetor.job.adapter.AlbumEditBinder;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.AlbumEditBean;
import com.zendetor.job.databinding.ActivityAlbumEditBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.Collections;

/** Reorders the album and picks its default photo; returns the photos in order under "albums". */
public class AlbumEditActivity extends BaseActivity<MainViewModel, ActivityAlbumEditBinding> {

    private ArrayList<AlbumEditBean> mAlbums;
    private BinderAdapter mAdapter;

    public static void skipTo(BaseActivity activity, ArrayList<AlbumEditBean> albums, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("albums", albums);
        activity.skipIntentForResult(AlbumEditActivity.class, bundle, requestCode);
    }

    @Override
    protected ActivityAlbumEditBinding getViewBinding() {
        return ActivityAlbumEditBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("编辑相册");
        mAlbums = getIntent().getParcelableArrayListExtra("albums");
        mAdapter = new BinderAdapter();
        mAdapter.addItemBinder(AlbumEditBean.class, new AlbumEditBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mAdapter);
        mAdapter.setList(mAlbums);
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        // Child clicks only fire for the views registered here, the default button and the up
        // button.
        mAdapter.addChildClickViewIds(R.id.tv_default, R.id.tv_up);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_default) {
                // Exactly one photo ends up as default: the tapped one is set true and every other
                // one false.
                for (int i = 0; i < mAlbums.size(); i++) {
                    mAlbums.get(i).setDefaultPic(i == position);
                }
            } else if (position > 0) {
                Collections.swap(mAlbums, position, position - 1);
            }
            // Redraws the rows after either change.
            mAdapter.setList(mAlbums);
        });
        binding.btConfirm.setOnClickListener(v -> {
            // Returns the list in its current order with its default flags; leaving by back
            // finishes without a result.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("albums", mAlbums));
            finish();
        });
    }

    @Override
    protected void loadData() {
    }
}
