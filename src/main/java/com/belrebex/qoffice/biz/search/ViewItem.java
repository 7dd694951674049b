/*
 * Holds one row of a list that mixes many kinds of entries. type carries one of the TYPE_ codes,
 * and the public fields hold a title, a first-row flag and one slot per kind of payload: users,
 * groups, contacts, departments, messages, friends, apps and open accounts. Nothing here ties a
 * code to a field. Callers set type and fill whichever fields their rows read.
 */
package com.belrebex.qoffice.biz.search;

import com.belrebex.minisinglesdk.api.model.SmallAppInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.MessageVO;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.friends.model.ContactsMatchedVo;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.qoffice.biz.function.model.FunctionDetail;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;
import com.belrebex.qoffice.biz.rolodex.bean.SearchRolodexInfo;

import java.util.List;

/**
 * 通讯录多级展示列表实体类
 */
public class ViewItem {
    //导航标题
    public static final int TYPE_TITLE = 0;
    //通用中立用户
    public static final int TYPE_USER = 1;
    //更多公用号
    public static final int TYPE_MORE_PUBLIC = 2;
    //更多圈子
    public static final int TYPE_MORE_TRIB = 3;
    //更多手机用户
    public static final int TYPE_MORE_MOBILE = 4;
    //更多手机公司用户
    public static final int TYPE_MORE_USER = 5;
    //公用号
    public static final int TYPE_PUBLIC = 6;
    //圈子
    public static final int TYPE_TRIB = 7;
    //手机用户
    public static final int TYPE_MOBILE = 8;

    /**
     * The codes run without gaps from 0 to 30, with plain kinds and their "more" rows mixed in.
     * Each code therefore works as an index below TYPE_COUNT.
     */
    public static final int TYPE_ROLODEX = 9;

    public static final int TYPE_SINGLE_MESSAGE = 10;


    public static final int TYPE_GROUP_MESSAGE = 11;

    public static final int TYPE_MORE_SINGLE_MESSAGE = 12;

    public static final int TYPE_MORE_GROUP_MESSAGE = 13;

    public static final int TYPE_MORE_ROLODEX = 14;

    public static final int TYPE_DEPARTMENT = 15;

    public static final int TYPE_MORE_DEPARTMENT = 16;

    public static final int TYPE_RECENT_MAIL_CONTACT = 17;

    public static final int TYPE_FRIEND = 18;

    public static final int TYPE_MORE_FRIEND = 19;

    public static final int TYPE_FRIEND_FOR_CY = 20;

    public static final int TYPE_SHARE_USER = 21;

    public static final int TYPE_MORE_SHARE_USER = 22;

    public static final int TYPE_APP = 23;

    public static final int TYPE_APP_LINE = 24;

    public static final int TYPE_MORE_APP = 25;

    public static final int TYPE_MORE_MESSAGE = 26;

    public static final int TYPE_OPENACCOUNT = 27;

    public static final int TYPE_MORE_OPENACCOUNT = 28;

    public static final int TYPE_SMALLAPP = 29;

    /**
     * This is the highest code, and TYPE_COUNT below is one more at 31. Adding a new code means
     * raising that count as well.
     */
    public static final int TYPE_MORE_SMALLAPP = 30;

    // 类型总数
    public static final int TYPE_COUNT = 31;

    //标题内容
    public String title;

    /**
     * Holds one of the TYPE_ codes. It is a plain int that nothing here checks, so an out-of-range
     * value is not rejected.
     */
    public int type;

    //通用用户详情
    public UserVo userVo;

    //公用号详情
    public ServiceVO publicItemVO;

    //圈子详情
    public GroupVo tribItemVO;

    //部门
    public String deptName;

    //手机通讯录详情
    public Contacts mobileItemVO;

    public ContactsMatchedVo contactsMatchedVo;

    public BranchVo branchVo;

    public SearchRolodexInfo searchRolodexInfo;

    public MessageVO messageVO;

    public CloudContactVo cloudContactVo;

    public FriendVo friend;

    /**
     * Three separate slots: a single SmallAppInfo, a single FunctionDetail, and a list of
     * FunctionDetail entries.
     */
    public SmallAppInfo smallApp;
    public FunctionDetail appInfo;
    public List<FunctionDetail> apps;

    public OpenAccountVo openAccountVo;

    //是否为第一个元素
    public boolean isFirstItem;

}
