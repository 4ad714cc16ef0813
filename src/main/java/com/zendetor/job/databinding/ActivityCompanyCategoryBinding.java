/*
 * View binding for the company category picker. inflate creates the layout, and the private
 * constructor finds a search box with its clear icon and three lists: two side-by-side category
 * lists and a separate search result list.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityCompanyCategoryBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleBinding titleCategory;
    public final EditText etSearch;
    /**
     * Found only as an ImageView; clearing the search text on click is up to the caller.
     */
    public final ImageView ivSearchClose;
    /**
     * The three lists are independent RecyclerViews; each needs its own layout manager and
     * adapter, and this binding links none of them or their visibility.
     */
    public final RecyclerView rlCategoryLeft;
    public final RecyclerView rlCategoryRight;
    public final RecyclerView rlCategorySearch;

    private ActivityCompanyCategoryBinding(View root) {
        rootView = root;
        titleCategory = LayoutTitleBinding.bind(root.findViewById(R.id.title_category));
        etSearch = root.findViewById(R.id.et_search);
        ivSearchClose = root.findViewById(R.id.iv_search_close);
        rlCategoryLeft = root.findViewById(R.id.rl_category_left);
        rlCategoryRight = root.findViewById(R.id.rl_category_right);
        rlCategorySearch = root.findViewById(R.id.rl_category_search);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCompanyCategoryBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the caller must attach the root.
        return new ActivityCompanyCategoryBinding(inflater.inflate(R.layout.activity_company_category, null, false));
    }
}
