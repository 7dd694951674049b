/*
 * Binds DiskFileInfoVo rows into BaseItemMenu views. The key set through setKey is matched against
 * each name regardless of case. typeText is static and is also used by the download and select
 * screens to pick a row's icon.
 */
package com.belrebex.qoffice.biz.clouddisk.search;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;

import com.belrebex.base.core.utils.TimeUtil2;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.widget.BaseItemMenu;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Locale;

/**
 * Rows of the disk search (BaseItemMenu): the file's type, its name with the searched text
 * marked, when and by whom it was changed, its size.
 */
public class DiskSearchAdapter extends CommonAdapter<DiskFileInfoVo> {

    private String mKey;

    public DiskSearchAdapter(Context context, List<DiskFileInfoVo> files) {
        super(context, R.layout.item_disk_search, files);
    }

    /**
     * Does not refresh any rows: the new key applies from the next bind, so callers must notify
     * the adapter after changing it.
     */
    public void setKey(String key) {
        mKey = key;
    }

    @Override
    protected void convert(ViewHolder holder, DiskFileInfoVo file) {
        // The row layout's root must be a BaseItemMenu, or this cast throws.
        BaseItemMenu row = (BaseItemMenu) holder.itemView;
        row.setIcon(typeText(file));
        SpannableString name = new SpannableString(file.name);
        int color = mContext.getResources().getColor(com.belrebex.push.R.color.c_brand);
        // Both the name and the key are lower-cased with Locale.ROOT so case is ignored. The
        // indices found are then applied to the original name.
        String lower = file.name.toLowerCase(Locale.ROOT);
        // The loop starts at -1 when the key is empty, so nothing is marked. Each search resumes
        // after the previous match, so hits never overlap: key aa in aaaa marks 0 to 2 and 2 to 4.
        for (int i = TextUtils.isEmpty(mKey) ? -1 : lower.indexOf(mKey.toLowerCase(Locale.ROOT)); i >= 0;
             i = lower.indexOf(mKey.toLowerCase(Locale.ROOT), i + mKey.length())) {
            name.setSpan(new ForegroundColorSpan(color), i, i + mKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        row.getTitleTv().setText(name);
        // A null creator name shows as empty text after the date.
        row.setSubTitle(TimeUtil2.getSimpleDateString(file.updateTime) + "  " + (file.creatorName == null ? "" : file.creatorName));
        // Folders show no size at all.
        row.getSizeTv().setText(file.dir ? "" : Formatter.formatShortFileSize(mContext, file.size));
    }

    /**
     * The icon text of a folder, of a document, sheet, slides or PDF by the name's extension, or of
     * another file.
     */
    public static int typeText(DiskFileInfoVo file) {
        // Folders are decided by the flag before any name parsing.
        if (file.dir) {
            return R.string.disk_icon_dir;
        }
        String name = file.name.toLowerCase(Locale.ROOT);
        // With no dot, lastIndexOf gives -1 and substring(0) takes the whole name. So Plan.DOCX
        // gives docx, while README gives readme and falls to the generic icon.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "doc":
            case "docx":
                return R.string.disk_icon_doc;
            case "xls":
            case "xlsx":
                return R.string.disk_icon_xls;
            case "ppt":
            case "pptx":
                return R.string.disk_icon_ppt;
            case "pdf":
                return R.string.disk_icon_pdf;
            default:
                return R.string.disk_icon_file;
        }
    }
}
