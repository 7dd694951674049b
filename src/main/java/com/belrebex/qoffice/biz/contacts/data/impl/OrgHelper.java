/*
 * The organisation list lives as JSON under one preferences key. getOrgList reads and deserialises
 * it, and updateOrgList overwrites it. setOrgIds, removeOrg and getAllOrgIds are built on those
 * two, so every change is a read, a modify and a full write.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.utils.SharePrefsManager;
import com.belrebex.component.util.Jsons;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's organisations, kept in the user's settings.
 */
public class OrgHelper {

    private static final String KEY_ORG_LIST = "org_list";
    private static final OrgHelper INSTANCE = new OrgHelper();

    public static OrgHelper getInstance() {
        return INSTANCE;
    }

    public List<OrganizationVo> getOrgList() {
        // The TypeToken gives Gson the list's element type, which a plain class object can't
        // carry.
        List<OrganizationVo> list = SharePrefsManager.getInstance().getBean(KEY_ORG_LIST, new TypeToken<List<OrganizationVo>>() {
        }.getType());
        // Never null: a missing value yields a new empty list.
        return list != null ? list : new ArrayList<>();
    }

    public List<Long> getAllOrgIds() {
        List<Long> ids = new ArrayList<>();
        for (OrganizationVo vo : getOrgList()) {
            ids.add(vo.id);
        }
        return ids;
    }

    public void updateOrgList(List<OrganizationVo> orgList) {
        SharePrefsManager.getInstance().putString(KEY_ORG_LIST, Jsons.toJson(orgList));
    }

    /**
     * The organisations a login reported by id; names already known are kept.
     */
    public void setOrgIds(List<Long> orgIds) {
        // Example: with 1 "A" and 2 "B" stored, orgIds [2, 3] gives 2 "B" and 3 with an empty name
        // and logo; 1 is dropped.
        List<OrganizationVo> known = getOrgList();
        List<OrganizationVo> list = new ArrayList<>();
        for (Long id : orgIds) {
            OrganizationVo vo = new OrganizationVo(id, "", "");
            for (OrganizationVo old : known) {
                if (old.id == id) {
                    vo = old;
                    break;
                }
            }
            list.add(vo);
        }
        updateOrgList(list);
    }

    /**
     * An organisation the user is no longer in.
     */
    public void removeOrg(long orgId) {
        List<OrganizationVo> list = getOrgList();
        // Walking backwards keeps the indices of unvisited entries stable, so every match is
        // removed.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).id == orgId) {
                list.remove(i);
            }
        }
        updateOrgList(list);
    }

    public void clear() {
        SharePrefsManager.getInstance().putString(KEY_ORG_LIST, "");
    }
}
