/*
 * Binds one greeting phrase as a check box row whose text is the phrase content.
 */
package com.zendetor.job.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.IMChatPhraseBean;

/** One greeting phrase, ticked when chosen. */
public class GreetPhraseBinder extends QuickItemBinder<IMChatPhraseBean.ChatPhraseBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_greet_phrase;
    }

    @Override
    public void convert(BaseViewHolder holder, IMChatPhraseBean.ChatPhraseBean data) {
        CheckBox phrase = holder.getView(R.id.cb_phrase);
        phrase.setText(data.getContent());
        // The checked state is set from isChoose on every bind, so a recycled box never keeps
        // another phrase's tick.
        phrase.setChecked(data.isChoose());
    }
}
