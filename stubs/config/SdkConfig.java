// Stand-in for the settings of one verification of the Tencent Cloud face-verify SDK (read from the start bundle;
// shrunk into package "config"; no registry here serves it).
package config;

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;

public class SdkConfig {
    public boolean enableLog;
    public WbCloudFaceVerifySdk.InputData inputData;
    public String compareType;
    public String language;
    public boolean showSuccessPage;
    public boolean showFailPage;
    public String colorMode;
    public boolean videoUpload;
    public boolean videoCheck;
    public boolean modelCompatible;
    public boolean playVoice;
    public String trackLog;
    public String ytModelLoc;
    public boolean cameraSwitch;
    public int blinkSafety;
    public int uiType;
    public String customerTipsInLive;
    public String customerTipsInUpload;
    public String customerLongTip;
    public String dialogTitle;
    public String dialogText;
    public String dialogYes;
    public String dialogNo;
    public boolean simpleMode;
    public boolean returnVideo;
    public String userPublicKey;
    public String userAESIv;
    public boolean cusMode;
    public boolean advMode;
    /** From the login answer: "1" turns the analytics reports on. */
    public String statFlag;
    /** From the login answer: "1" shows the guide page before the verify page. */
    public String guideFlag;
}
