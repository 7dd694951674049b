/*
 * Welcome screen that starts face verification. A click checks the camera, disables the button,
 * and requests init parameters using values cached by the start flow. BCStartVeriHttpManager
 * answers through the handler: what 100 carries the raw response and what 200 an error text. On
 * code "0", the data map becomes BCVerifyInitInfo, and only if all eight fields are non-empty is
 * it passed to BCRealAuthManager.initVerify together with the same handler. Error paths in the
 * handler re-enable the button, and onResume and onActivityResult do the same so the user can
 * retry.
 */
package com.ixvifen.velmedor2c_realauth.authManager.starterPage;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ixvifen.velmedor2c_realauth.R;
import com.ixvifen.velmedor2c_realauth.authManager.BCRealAuthManager;
import com.ixvifen.velmedor2c_realauth.authManager.httpManager.BCStartVeriHttpManager;
import com.ixvifen.velmedor2c_realauth.authManager.httpManager.BCUncaughtException;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCActivityUtilManager;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCBaseResponse;
import com.ixvifen.velmedor2c_realauth.authManager.model.BCVerifyInitInfo;
import com.ixvifen.velmedor2c_realauth.authManager.util.BCGsonUtils;
import com.ixvifen.velmedor2c_realauth.authManager.util.BCSaveManager;
import com.ixvifen.velmedor2c_realauth.authManager.util.graph.BCBackBtn;
import com.ixvifen.velmedor2c_realauth.authManager.util.graph.BCButtonCircle;
import com.google.gson.Gson;

import java.util.Map;

public class BCWelcomeStartActivity extends AppCompatActivity implements View.OnClickListener{
    private BCButtonCircle clickBtn;
    private BCBackBtn welcomBackBtn;

    //处理初始化请求结果的Handler
    final Handler handler = new Handler() {
        // Only what 100 and 200 are handled; other message codes are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Exceptions here, such as a null parse result or data that is not a Map, show a Toast
            // and re-enable the button.
            try {
                if (msg.what == 100) {
                    String result = (String) msg.obj;
                    BCBaseResponse baseResponse = parseResponse(result);
                    String code = baseResponse.getCode();
                    //判断当前code是不是0，如果不是，当场拦截！
                    if ("0".equals(code)) {
                        Object data = baseResponse.getData();
                        Map dataInnerMap = (Map) data;
                        //如果是0的话，那就是真正验证成功了
                        startVeriSDK(dataInnerMap);
                    }else {
                        String errorMsg = baseResponse.getMessage();
                        Toast.makeText(getApplicationContext(), "失败：" + errorMsg, Toast.LENGTH_LONG).show();
                        // Re-enabled so the user can tap again after a rejected request.
                        clickBtn.setEnabled(true);
                    }
                } else if (msg.what == 200) {
                    String result = (String) msg.obj;
                    Toast.makeText(getApplicationContext(), "失败：" + result, Toast.LENGTH_LONG).show();
                    clickBtn.setEnabled(true);
                }
            }catch (Exception e){
                Toast.makeText(getApplicationContext(), "失败："+e.getMessage(), Toast.LENGTH_LONG).show();
                clickBtn.setEnabled(true);
            }
        }};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same handler installation as the start manager.
        BCUncaughtException.getInstance().setDefaultUnCachExceptionHandler();
        setContentView(R.layout.activity_b_c_welcome_start);
        //这里在Activity加入堆栈管理器！
        BCActivityUtilManager.getInstance().addActivity(this);
        //实例化变量
        clickBtn = (BCButtonCircle)findViewById(R.id.welcomSubmitBtn);
        welcomBackBtn = (BCBackBtn)findViewById(R.id.bcwelcomeBackBtn);
        //设置事件
        welcomBackBtn.setOnClickListener(this);
        welcomBackBtn.type = 0;
        clickBtn.setEnabled(true);
        clickBtn.setOnClickListener(this);
    }

    //当界面从onStop之后重新开启时，这个方法用于处理继续点击冲堂的问题
    @Override
    protected void onResume() {
        super.onResume();
        // A button disabled during an earlier attempt becomes usable again when the screen
        // returns.
        clickBtn.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; any other clicked view is treated as the submit button.
        if (v == welcomBackBtn) {
            //如果是返回！
            BCActivityUtilManager.getInstance().removeTopActivity();
        }else {
            // When the camera check fails, nothing happens and no message is shown.
            if (cameraIsCanUse()) {
                // The button is disabled before the request so repeated taps cannot send
                // duplicates until the handler re-enables it.
                clickBtn.setEnabled(false);
                //开始初始化SDK
                getLoginDataFromBack();
            }
        }
    }

    //从本地缓存读取参数并请求初始化数据
    public void getLoginDataFromBack(){
        // All six values come from the cache. userID, domain, clientId and ticket were saved by
        // BCStartVerifyManager.saveAllInfo, which stored name and ID card number as null.
        String idNo = BCSaveManager.getIdCardNo(this);
        String realName = BCSaveManager.getPersonName(this);

        String userID = BCSaveManager.getUSERIDNOS(this);

        //除了这个之外，剩下的还包括域名、session、clientId
        String domain = BCSaveManager.getDomain(this);
        String sessionTick = BCSaveManager.getSessionTicks(this);
        String clientId = BCSaveManager.getClientId(this);

        BCStartVeriHttpManager manager = new BCStartVeriHttpManager();
        // This is the flag saved by saveSSLCertific in the start flow.
        boolean ifHTTPS = BCSaveManager.getSSLCertific(this);
        // The result arrives later, on the main thread, through handler.
        manager.verifyInitHttp(this, handler,idNo,realName,userID,domain, clientId, sessionTick, ifHTTPS);
    }

    //拿到初始化参数之后，开始启动Verify的SDK验证
    public void startVeriSDK(Map dataMap){

        BCGsonUtils gsonUtils = new BCGsonUtils();
        BCVerifyInitInfo dataModel = null;
        try {
            // On conversion failure a Toast asks the user to go back and re-enter their ID card
            // number and name.
            dataModel = (BCVerifyInitInfo) gsonUtils.mapToObject( dataMap,BCVerifyInitInfo.class);
        }catch (Exception e){
            Toast.makeText(getApplicationContext(),"失败：参数解析出错！请返回上一页重新填身份证和名字",Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        String open_api_app_id = dataModel.getOpen_api_app_id();
        String agreement_no =  dataModel.getAgreement_no();
        String open_api_sign = dataModel.getOpen_api_sign();
        String face_id =  dataModel.getFace_id();
        String open_api_nonce = dataModel.getOpen_api_nonce();
        String open_api_user_id = dataModel.getOpen_api_user_id();
        String open_api_app_version = dataModel.getOpen_api_app_version();
        String sdk_license = dataModel.getSdk_license();
        // 启动后台H5人脸核身SDK
        BCRealAuthManager manager = BCRealAuthManager.getInstance();
        // All eight values must be non-empty. If one is missing, only a Toast is shown.
        if (!TextUtils.isEmpty(open_api_app_id) && !TextUtils.isEmpty(agreement_no) && !TextUtils.isEmpty(open_api_sign)
                && !TextUtils.isEmpty(face_id) && !TextUtils.isEmpty(open_api_nonce) && !TextUtils.isEmpty(open_api_user_id)
                && !TextUtils.isEmpty(open_api_app_version) && !TextUtils.isEmpty(sdk_license)){
            manager.initVerify(handler,this,open_api_app_id,agreement_no,open_api_sign,face_id,open_api_nonce,
                    open_api_user_id,sdk_license,open_api_app_version);
        }else {
            Toast.makeText(getApplicationContext(),"失败：初始化参数获取失败",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Plain Gson parsing. Malformed JSON throws JsonSyntaxException, and null or empty input
     * returns null, so getCode then throws. Both cases reach the handler's catch.
     */
    public BCBaseResponse parseResponse(String jsonResponse) throws Exception{
        Gson gson = new Gson();
        BCBaseResponse baseResponse = gson.fromJson(jsonResponse, BCBaseResponse.class);
        return baseResponse;
    }
    //用于在返回或者其他情况中释放
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enables the button after any returning activity, whatever the result code.
        clickBtn.setEnabled(true);
    }

    @SuppressWarnings("deprecation")
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        // 版本判断。
        if (Build.VERSION.SDK_INT <= 23) {
            Camera mCamera = null;
            try {
                // On devices without a back camera, Camera.open() returns null, so getParameters
                // throws and the result becomes false.
                mCamera = Camera.open();
                Camera.Parameters mParameters = mCamera.getParameters();
                mCamera.setParameters(mParameters);
            } catch (Exception e) {
                isCanUse = false;
            }
            if (mCamera != null) {
                try {
                    // The probe releases the camera so it is not held open after the check.
                    mCamera.release();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If release fails, the earlier result is still returned.
                    return isCanUse;
                }
            }
            return isCanUse;
        } else {
            return isCanUse;
        }
    }
}
