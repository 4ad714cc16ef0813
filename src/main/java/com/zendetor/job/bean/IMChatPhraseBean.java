/*
 * Phrase list plus an int switch; each phrase has a read-only id and content and a mutable choose
 * flag.
 */
package com.zendetor.job.bean;

import java.util.List;

public class IMChatPhraseBean {
    private List<ChatPhraseBean> list;
    /**
     * An int rather than a boolean, so callers compare it with a number.
     */
    private int auto_send_im_greet_switch;

    public List<ChatPhraseBean> getList() {
        return list;
    }

    public int getAuto_send_im_greet_switch() {
        return auto_send_im_greet_switch;
    }

    public static class ChatPhraseBean {
        private int id;
        /**
         * Changed in place by setChoose, so every holder of the same list sees it.
         */
        private boolean choose;
        private String content;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
