/*
 * OkHttp callback for the start log upload: a transport failure only logs its message, and every
 * response goes to onAnswer with ended false, which keeps any session id found in a successful
 * reply.
 */
package statistics;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 描述 : 启动日志的上报应答：记下统计服务下发的会话 id
 */
public class StartLogCallback implements Callback {

    private final StatisticsInfo info;

    public StartLogCallback(StatisticsInfo info) {
        this.info = info;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d("STATISTICS_SDK", "启动日志上报失败：" + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        info.onAnswer("启动日志", response, false);
    }
}
