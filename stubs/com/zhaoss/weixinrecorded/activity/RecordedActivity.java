// Stand-in for WeiXinRecordedDemo's recording screen (com.zhaoss.weixinrecorded.activity.RecordedActivity,
// a camera + MediaCodec recorder that is not served by any registry here). It records nothing: it answers
// at once with RESULT_CANCELED, the result the real screen gives when the user backs out, so callers
// (ChooseImageModule, request code 4) see "no video" and upload nothing.
package com.zhaoss.weixinrecorded.activity;

import android.app.Activity;
import android.os.Bundle;

public class RecordedActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
