/*
 * Pairs view and presenter interfaces for the message screens. The presenter loads first and
 * further pages of system and user messages and deletes user messages. The view receives first
 * pages, appended pages, a separate error for each, and a request to go to login.
 */
package com.eldero.android.message;

import com.eldero.android.base.IView;

import java.util.List;

public class MessageContract {

    public interface View extends IView {


        void showMessageList(List<Message> infos);
        void showMessageMore(List<Message> infos);
        void showMessageError();
        void showMoreError();
        void intentLogin();

    }

    public interface Presenter {

        void getSystemMsgList();
        /**
         * System paging continues from the last item's id as a String, while user paging takes an
         * int page number.
         */
        void getSystemMsgMore(String lastId);
        void getUserMsgList();
        void getUserMsgMore(int pageNo);
        void deleteUserMsg(String iid);

    }
}
