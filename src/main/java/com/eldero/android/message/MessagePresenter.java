/*
 * Loads, pages and deletes system and user messages for a message screen, asking MessageService
 * for data and passing results to MessageContract.View. Both services come in through ARouter
 * field injection, and each public method returns silently while a service it needs is still null.
 * Each callback that touches the view checks getView() first, since the view may be gone by the
 * time a response arrives. User messages need the current user's login name, so when there is no
 * user info the view is sent to login instead of making a request.
 */
package com.eldero.android.message;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldero.android.base.BasePresenter;
import com.eldero.android.bean.UserInfoBean;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.service.UserService;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageContract.View, FragmentEvent> implements MessageContract.Presenter {

    /**
     * This route name must match the path the injector builds for this field, and the user field
     * below follows the same rule.
     */
    @Autowired(name = "/message/MessageModel")
    public MessageService messageService;
    @Autowired(name = "/user/UserModel")
    public UserService userService;

    @Override
    public void getSystemMsgList() {
        if (messageService == null) {
            return;
        }
        // An empty uuid with type "1" asks for the first batch. A null or empty reply counts as an
        // error, so the view shows its error state rather than a blank list.
        messageService.requestSystemMsgList("", "1", new RequestCallBack<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messagelist) {
                if (messagelist == null || messagelist.size() == 0) {
                    if (getView() != null) {
                        getView().showMessageError();
                    }
                    return;
                }
                if (getView() != null) {
                    getView().showMessageList(messagelist);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showMessageError();
                }
            }
        });
    }

    @Override
    public void getSystemMsgMore(String uuid) {
        if (messageService == null) {
            return;
        }
        // Type "2" with a message uuid asks for the following batch. Here the reply goes straight
        // to showMessageMore even when it is null or empty, so the view has to handle the end of
        // the list itself.
        messageService.requestSystemMsgList(uuid, "2", new RequestCallBack<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messagelist) {
                if (getView() != null) {
                    getView().showMessageMore(messagelist);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showMoreError();
                }
            }
        });
    }

    @Override
    public void getUserMsgList() {
        if (userService == null || messageService == null) {
            return;
        }
        // Missing user info is treated as logged out: the view is sent to login and no request is
        // made.
        UserInfoBean infoBean = userService.getUserInfo();
        if (infoBean == null) {
            if (getView() != null) {
                getView().intentLogin();
            }
            return;
        }
        // The page is fixed at 1, so this call reloads from the start, and deleteUserMsg depends
        // on that to refresh the list after a delete.
        messageService.requestUserMsgList(infoBean.getLoginname(), 1, new RequestCallBack<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messagelist) {
                if (messagelist == null || messagelist.size() == 0) {
                    if (getView() != null) {
                        getView().showMessageError();
                    }
                    return;
                }
                if (getView() != null) {
                    getView().showMessageList(messagelist);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showMessageError();
                }
            }
        });
    }

    @Override
    public void getUserMsgMore(int page) {
        if (userService == null || messageService == null) {
            return;
        }
        UserInfoBean infoBean = userService.getUserInfo();
        if (infoBean == null) {
            if (getView() != null) {
                getView().intentLogin();
            }
            return;
        }
        // The caller supplies the page number. The presenter keeps no paging state, so passing the
        // same number twice fetches that page again.
        messageService.requestUserMsgList(infoBean.getLoginname(), page, new RequestCallBack<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messagelist) {
                if (getView() != null) {
                    getView().showMessageMore(messagelist);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    getView().showMoreError();
                }
            }
        });
    }

    @Override
    public void deleteUserMsg(String id) {
        if (messageService == null) {
            return;
        }
        messageService.requestDeleteUserMsg(id, new RequestCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean bln) {
                // Only a true result reloads the user list from page 1. A false result leaves the
                // view unchanged and shows no message.
                if (bln) {
                    getUserMsgList();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    // The service's failure text is shown as a toast, and the list is not
                    // reloaded.
                    getView().toastMessage(msg);
                }
            }
        });
    }

}
