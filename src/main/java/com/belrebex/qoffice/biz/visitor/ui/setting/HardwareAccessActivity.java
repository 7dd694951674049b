/*
 * Registers a hardware device for visitor handling. On create it fetches the equipment types; if
 * the list has no entries or the fetch fails, it shows a message and closes. The types fill a
 * picker whose choice sets equipType. The device code is typed in or filled from the QR scanner
 * result. save checks both text fields, then calls addEquInfo with the name, the code and the type
 * code; on success the screen closes, and it first opens the hardware list when the "from" extra
 * is FROM_SETTING.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.utils.TransformUtils;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionsUtil;
import com.belrebex.component.util.ToastUtil;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.utils.ErrorCodeUtil;
import com.belrebex.core.widget.dialog.ListDialog;
import com.belrebex.protocol.visitsrvstruct.VisitEquTypeInfo;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.biz.visitor.data.VisitorManager;
import com.belrebex.uban.R;

import java.util.List;

/**
 * 添加硬件
 */
public class HardwareAccessActivity extends SwipeBackActivity {

    /**
     * Request code passed to the scanner and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_SCAN = 1001;
    /**
     * Values for the "from" extra. save() opens the hardware list after success only for
     * FROM_SETTING.
     */
    public static final int FROM_SETTING = 1;
    public static final int FROM_LIST = 2;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_scan)
    EditText mEdtScan;
    @BindView(R.id.tv_type)
    TextView mTvType;

    private VisitorManager mVisitorManager;

    /**
     * mVisitEquTypeInfoList and typeStrs are filled together from the same fetch, so typeStrs[i]
     * is the label of list entry i. The picker relies on this alignment.
     */
    private List<VisitEquTypeInfo> mVisitEquTypeInfoList;

    private String[] typeStrs;

    /**
     * Numeric type code sent by save(). It starts as the first fetched type and then follows the
     * picker.
     */
    private int equipType;

    /**
     * The origin travels in the "from" extra and is read back in save(); for example, a caller
     * passes FROM_SETTING to get the list opened afterwards.
     */
    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, HardwareAccessActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HardwareAccessActivity activity = this;
        mVisitorManager = new VisitorManager();
        initBack();

        mCompositeSubscription.add(mVisitorManager.getVisitEquTypeInfoList()
                .compose(TransformUtils.taskSchedule())
                .subscribe(visitEquTypeInfoList -> {
                            // When no types come back the screen closes, since the picker and
                            // equipType would have nothing valid to hold.
                            if (!CollectionsUtil.isEmpty(visitEquTypeInfoList)) {
                                mVisitEquTypeInfoList = visitEquTypeInfoList;
                                typeStrs = new String[visitEquTypeInfoList.size()];
                                int i = 0;
                                for (VisitEquTypeInfo visitEquTypeInfo : visitEquTypeInfoList) {
                                    typeStrs[i] = visitEquTypeInfo.getStrEquType();
                                    i++;
                                }
                                // The first type is preselected so that save() has a type even if
                                // the picker is never opened. With types [A, B], the label shows A
                                // and equipType takes A's code.
                                mTvType.setText(visitEquTypeInfoList.get(0).getStrEquType());
                                equipType = visitEquTypeInfoList.get(0).getNEquType();
                            } else {
                                ToastUtil.show(activity, "获取到的设备类型为空，请重试");
                                finish();
                            }
                        }, err -> ErrorCodeUtil.handleVisitor(err, (integer, s) -> {
                            ToastUtil.show(activity, s);
                            finish();
                        })
                ));

    }

    @OnClick({R.id.ll_help, R.id.fi_scan, R.id.ll_equip_type, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_help:
                // Opens a fixed help page in the in-app web view.
                CommonWebViewActivity.startActivity(this, "https://note.api.example/u-h5/show/index.html?name=visitor-helper-cy&dadian=555");
                break;
            case R.id.fi_scan:
                scan();
                break;
            case R.id.ll_equip_type:
                ListDialog dialog = new ListDialog(this, typeStrs);
                dialog.setOnItemListener((parent, view1, position, id) -> {
                    // position indexes both the type list and typeStrs, which are in the same
                    // order.
                    equipType = mVisitEquTypeInfoList.get(position).getNEquType();
                    mTvType.setText(typeStrs[position]);
                    dialog.dismiss();
                });
                dialog.show();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void save() {
        String name = mEdtName.getText().toString().trim();
        String scan = mEdtScan.getText().toString().trim();
        // The code also counts as empty when it equals the visitor_click_scan string resource, not
        // only when it is blank after trimming.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(scan) ||
                getString(R.string.visitor_click_scan).equals(scan)) {
            ToastUtil.show(this, "硬件名称和设备识别码不能为空");
            return;
        }

        showProgressDialog();
        HardwareAccessActivity activity = this;
        // Sends the trimmed name and code together with the chosen type code. The progress dialog
        // is hidden on both outcomes.
        mCompositeSubscription.add(mVisitorManager.addEquInfo(name,scan,equipType)
            .compose(TransformUtils.schedule())
            .subscribe(object-> {
                activity.hideProgressDialog();
                ToastUtil.show(activity, R.string.bind_success);
                // A missing "from" extra defaults to FROM_LIST, so only an explicit FROM_SETTING
                // opens the hardware list before this screen closes.
                if (activity.getIntent().getIntExtra("from",FROM_LIST) == FROM_SETTING){
                    HardwareListActivity.startActivity(activity);
                }
                activity.finish();
            },throwable -> {
                activity.hideProgressDialog();
                // On failure the screen stays open with the entered values, so saving can be tried
                // again.
                ErrorCodeUtil.handleVisitor(throwable, (integer, s) -> ToastUtil.show(activity, s));
            }));

    }

    private void scan() {
        QrcodeActivity.startActivity(this, REQUEST_CODE_SCAN);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_hardware_access;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the scan request is used. The scanned text arrives in the
        // "data" extra and replaces the code field.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SCAN) {
            String result = data.getStringExtra("data");
            mEdtScan.setText(result);
        }
    }
}
