/*
 * Gives typed access to the job detail screen built from activity_job_detail. Nested bindings
 * cover the title, the three headers, the footer and the bottom bar, while the container, body,
 * scroll view, list and one plain View are held directly. Activity code calls inflate once, sets
 * getRoot() as its content, and then fills the headers, list and footer through these fields.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ActivityJobDetailBinding implements ViewBinding {

    private final View rootView;
    public final LayoutTitleJobDetailBinding titleJobDetail;
    public final FrameLayout container;
    public final LinearLayout llBody;
    public final NestedScrollView nsContent;
    public final HeaderJobDetailBinding headerJobDetail;
    public final HeaderJobDetail2Binding headerJobDetail2;
    public final HeaderJobDetail3Binding headerJobDetail3;
    public final RecyclerView rl;
    /**
     * Declared as a plain View, so only base View methods such as setVisibility are available
     * without a cast.
     */
    public final View footerJobLine;
    public final FooterJobDetailBinding footerJobDetail;
    public final LayoutBottomJobDetailBinding bottomJobDetail;

    /**
     * Each header include gets its own binding type, so a header's inner views are reached through
     * that header's field, not through this class.
     */
    private ActivityJobDetailBinding(View root) {
        rootView = root;
        titleJobDetail = LayoutTitleJobDetailBinding.bind(root.findViewById(R.id.title_job_detail));
        container = root.findViewById(R.id.container);
        llBody = root.findViewById(R.id.ll_body);
        nsContent = root.findViewById(R.id.ns_content);
        headerJobDetail = HeaderJobDetailBinding.bind(root.findViewById(R.id.header_job_detail));
        headerJobDetail2 = HeaderJobDetail2Binding.bind(root.findViewById(R.id.header_job_detail2));
        headerJobDetail3 = HeaderJobDetail3Binding.bind(root.findViewById(R.id.header_job_detail3));
        rl = root.findViewById(R.id.rl);
        footerJobLine = root.findViewById(R.id.footer_job_line);
        footerJobDetail = FooterJobDetailBinding.bind(root.findViewById(R.id.footer_job_detail));
        bottomJobDetail = LayoutBottomJobDetailBinding.bind(root.findViewById(R.id.bottom_job_detail));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passing null as the parent means the root's XML layout_ attributes are not turned into
     * LayoutParams here. The view takes its params from the container it is later added to, such
     * as the window in setContentView.
     */
    public static ActivityJobDetailBinding inflate(LayoutInflater inflater) {
        return new ActivityJobDetailBinding(inflater.inflate(R.layout.activity_job_detail, null, false));
    }
}
