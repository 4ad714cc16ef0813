package com.zendetor.job.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

/** A list of mixed rows, each row class shown by its binder, with load-more. */
public class BinderAdapter extends BaseBinderAdapter implements LoadMoreModule {
}
