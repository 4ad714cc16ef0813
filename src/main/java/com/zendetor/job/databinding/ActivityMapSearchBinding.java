/*
 * Binds activity_map_search and exposes a title include, the city and search-field controls, and a
 * RecyclerView. inflate produces the detached tree, and the constructor resolves the seven
 * references once. The activity then wires text input, the ImageViews, the TextViews and the list
 * through these fields.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityMapSearchBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding titleMapSearch;
    /**
     * Plain TextView and ImageView fields. The binding attaches no listeners, so tapping them does
     * nothing until the caller sets one.
     */
    public final TextView tvSearchCity;
    public final ImageView ivSearchCityMore;
    public final EditText etSearch;
    public final ImageView ivSearchClose;
    public final TextView tvSearchCancel;
    public final RecyclerView rl;

    /**
     * The title comes from the title_map_search include id, not from title, so a layout change
     * must keep that id for the bind call to find the include.
     */
    private ActivityMapSearchBinding(View root) {
        rootView = root;
        titleMapSearch = LayoutTitleBinding.bind(root.findViewById(R.id.title_map_search));
        tvSearchCity = root.findViewById(R.id.tv_search_city);
        ivSearchCityMore = root.findViewById(R.id.iv_search_city_more);
        etSearch = root.findViewById(R.id.et_search);
        ivSearchClose = root.findViewById(R.id.iv_search_close);
        tvSearchCancel = root.findViewById(R.id.tv_search_cancel);
        rl = root.findViewById(R.id.rl);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMapSearchBinding inflate(LayoutInflater inflater) {
        return new ActivityMapSearchBinding(inflater.inflate(R.layout.activity_map_search, null, false));
    }
}
