/*
 * Fetches the menus of one group from AppPortalServiceClient and maps each one to an AppMenuVo
 * carrying its type and portal id. It then stores the list under KEY_TAB_LIST and emits it once.
 * The work runs on each subscription, and a non-zero result code ends it with an AceException.
 */
package com.belrebex.qoffice.biz.homepage.data;

import com.belrebex.base.core.BaseManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.protocol.portal.AppMenu;
import com.belrebex.protocol.portal.AppPortalServiceClient;
import com.belrebex.qoffice.biz.homepage.model.AppMenuVo;
import com.belrebex.qoffice.biz.homepage.model.ConfigVo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's tabs from the AppPortalService. A fetched list is kept in the user's settings
 * ("portal_tree_vo_list"), where the screens look before they fetch again.
 */
public class PortalServiceManager extends BaseManager {

    /**
     * Public so the screens can read the stored list. One key serves all groups, so a fetch for
     * any group replaces the stored list.
     */
    public static final String KEY_TAB_LIST = "portal_tree_vo_list";
    private static final PortalServiceManager INSTANCE = new PortalServiceManager();

    public static PortalServiceManager getInstance() {
        return INSTANCE;
    }

    /**
     * The tabs of menu group groupId.
     */
    public Observable<List<AppMenuVo>> getTabList(long groupId) {
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            ArrayList<AppMenu> menus = new ArrayList<>();
            // The call fills menus in place and returns a result code, where 0 is success.
            int code = AppPortalServiceClient.get().menuRecordsByGroupId(groupId, 0, menus);
            if (code != 0) {
                emitter.onError(new AceException(code));
                return;
            }
            List<AppMenuVo> tabs = new ArrayList<>();
            for (AppMenu menu : menus) {
                // The menu type and portal id go into ConfigVo, which decides how the tab is
                // shown.
                tabs.add(new AppMenuVo(menu.getId(), menu.getName(), new ConfigVo(menu.getMenuType(), menu.getPortalId())));
            }
            SharePrefsManager.getInstance().setBean(KEY_TAB_LIST, tabs);
            emitter.onNext(tabs);
            emitter.onComplete();
        });
    }
}
