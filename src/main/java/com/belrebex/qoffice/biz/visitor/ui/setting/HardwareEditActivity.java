/*
 * Edits or deletes one registered device, whose record is handed over through the static
 * sVisitEquInfo rather than the intent. The screen shows the stored name and code and lets the
 * code be replaced from the QR scanner. Edits or a delete are sent by the record's id; the screen
 * closes on success and otherwise shows the message from ErrorCodeUtil.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.utils.AppCommonUtils;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.protocol.visitsrvstruct.VisitEquInfo;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.biz.visitor.data.VisitorManager;
import com.belrebex.uban.R;

/**
 * 编辑硬件
 */
public class HardwareEditActivity extends SwipeBackActivity {

    /**
     * Set by the caller before startActivity(). delete() and save() read its id, so it has to be
     * non-null while this screen is open.
     */
    public static VisitEquInfo sVisitEquInfo;

    /**
     * Request code for the scanner, matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_SCAN = 1001;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_scan)
    EditText mEdtScan;

    private VisitorManager mManager;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HardwareEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        mManager = new VisitorManager();
        initView();
        // AppCommonUtils turns off copy and paste for both fields after initView() has filled
        // them.
        AppCommonUtils.disableCopyAndPaste(mEdtName);
        AppCommonUtils.disableCopyAndPaste(mEdtScan);
    }

    /**
     * Cleared when the screen finishes (not when recreated), so the next opening starts empty.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isFinishing()) sVisitEquInfo = null;
    }

    private void initView() {

        // With no record set, both fields stay blank.
        if (sVisitEquInfo != null) {
            mEdtName.setText(sVisitEquInfo.getStrEquName());
            mEdtScan.setText(sVisitEquInfo.getStrEquSn());
        }
    }

    @OnClick({R.id.fi_scan, R.id.btn_delete, R.id.btn_confirm, com.belrebex.push.R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fi_scan:
                scan();
                break;
            case R.id.btn_delete:
                delete();
                break;
            case R.id.btn_confirm:
                save();
                break;
            // Cancel's id comes from the push module's R class, and it closes the screen without
            // saving.
            case com.belrebex.push.R.id.tv_cancel:
                finish();

                break;
        }
    }

    private void scan() {
        QrcodeActivity.startActivity(this, REQUEST_CODE_SCAN);
    }

    private void delete() {
        HardwareEditActivity activity = this;

        // Deletes by the record's numeric id. On success the screen closes; on error the
        // ErrorCodeUtil message is shown and the screen stays open.
        mCompositeSubscription.add(mManager.deleteEquInfo(sVisitEquInfo.getNEquId())
                .compose(TransformUtils.completablesSchedule())
                .subscribe(()-> {
                    activity.hideProgressDialog();
                    activity.finish();
                },throwable -> {
                    activity.hideProgressDialog();
                    ErrorCodeUtil.handleVisitor(throwable, (integer, s) -> ToastUtil.show(activity, s));
                }));

    }

    private void save() {
        String name = mEdtName.getText().toString().trim();
        String scan = mEdtScan.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty and is
        // rejected.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(scan)) {
            ToastUtil.show(this, "硬件名称和设备编码不能为空");
            return;
        }


        showProgressDialog();

        HardwareEditActivity activity = this;

        // Sends the trimmed name and code for the same record id. The progress dialog shown above
        // is hidden on both outcomes.
        mCompositeSubscription.add(mManager.editEquInfo(sVisitEquInfo.getNEquId(), name, scan)
                .compose(TransformUtils.completablesSchedule())
                .subscribe(()-> {
                    activity.hideProgressDialog();
                    activity.finish();
                },throwable -> {
                    activity.hideProgressDialog();
                    ErrorCodeUtil.handleVisitor(throwable, (integer, s) -> ToastUtil.show(activity, s));
                }));
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_hardware_edit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful scan replaces the code field with the text from the "data" extra, and a
        // cancelled scan leaves it as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SCAN) {
            String result = data.getStringExtra("data");
            mEdtScan.setText(result);
        }
    }
}
