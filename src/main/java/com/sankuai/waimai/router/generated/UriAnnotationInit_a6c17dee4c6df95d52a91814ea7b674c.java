/*
 * Supplies one init method that registers fourteen path strings on the UriAnnotationHandler it
 * receives, pairing each path with the fully qualified name of an activity class. Every call
 * passes the same first two arguments and false as the last, so only the path and the class name
 * differ between entries.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

//Router自动生成的代码
public class UriAnnotationInit_a6c17dee4c6df95d52a91814ea7b674c implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler root) {
        // Class names here are plain strings, not class literals, so moving or renaming an
        // activity still compiles; the string must be updated by hand to match.
        root.register("", "", "/app/downloadFileActivity", "com.belrebex.qoffice.biz.clouddisk.download.DownloadFileActivity", false);
        root.register("", "", "/app/diskSelectDirOrFileActivity", "com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity", false);
        root.register("", "", "/app/selectDepartActivity", "com.belrebex.qoffice.biz.contacts.SelectDepartActivity", false);
        root.register("", "", "/app/contactAdmin", "com.belrebex.qoffice.biz.contacts.manager.contactadmin.ContactAdminActivity", false);
        root.register("", "", "/app/selectPersonActivity", "com.belrebex.qoffice.biz.contacts.SelectPersonActivity", false);
        root.register("", "", "/app/selectReceiverActivity", "com.belrebex.qoffice.biz.contacts.SelectReceiverActivity", false);
        root.register("", "", "/app/commonMembersStatusActivity", "com.belrebex.qoffice.biz.orderphonemeeting.CommonMembersStatusActivity", false);
        root.register("", "", "/app/recordersListActivity", "com.belrebex.qoffice.biz.workbench.meetremind.RecordersListActivity", false);
        root.register("", "", "/app/taskDetail", "com.belrebex.qoffice.biz.task.taskdetail.TaskDetailActivity", false);
        root.register("", "", "/app/personDetail", "com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity", false);
        root.register("", "", "/app/chatDetailActivity", "com.belrebex.qoffice.biz.im.ChatDetailActivity", false);
        root.register("", "", "/app/chatJudge", "com.belrebex.qoffice.biz.im.ChatJungeActivity", false);
        root.register("", "", "/app/lockActivity", "com.belrebex.qoffice.biz.setting.handlock.LockActivity", false);
        // This is the only class name outside the package tree that the other thirteen entries
        // share.
        root.register("", "", "/app/commonWebViewActivity", "com.belrebex.core.common.CommonWebViewActivity", false);
    }
}
