/*
 * OkHttp callback for the exit log upload: a failure only logs and leaves the session in place,
 * and a response goes to onAnswer with ended true, which clears the session id only when the HTTP
 * status is successful.
 */
package statistics;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 描述 : 退出日志的上报应答：成功后会话作废
 */
public class StopLogCallback implements Callback {

    private final StatisticsInfo info;

    public StopLogCallback(StatisticsInfo info) {
        this.info = info;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d("STATISTICS_SDK", "退出日志上报失败：" + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        info.onAnswer("退出日志", response, true);
    }
}
