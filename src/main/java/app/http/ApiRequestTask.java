/*
 * Runs one Retrofit call synchronously on a background thread and reports the outcome to a
 * ResponseCallback on the main thread. doInBackground fills result, errorMessage and
 * syncStatusCode. onPostExecute then reads those fields, so they are the only state passed between
 * the two phases.
 */
package app.http;

import android.text.TextUtils;

import com.amap.api.mapcore.util.u0_2;
import com.example.sdk2.http.bean.NetResponseObject;

import callback.ResponseCallback;

import retrofit2.Call;
import retrofit2.Response;

public final class ApiRequestTask extends ApiClient.BaseRequestTask<NetResponseObject<Object>, Void> {
    public NetResponseObject<Object> result;
    public String errorMessage;
    /**
     * Starts at 32 and stays there if execute throws, so a caught exception still fails the 200
     * check.
     */
    public int syncStatusCode = 32;

    public ApiRequestTask(Call call, ResponseCallback responseCallback) {
        super(call, responseCallback);
    }

    @Override
    public final Void doInBackground(Void... voids) {
        try {
            Response<NetResponseObject<Object>> response = this.call.execute();
            if (response == null) {
                this.errorMessage = "can't get response";
                this.syncStatusCode = 30;
            } else if (!response.isSuccessful()) {
                this.errorMessage = response.message();
                // Falls back to the raw error body text when the HTTP reason phrase is empty.
                if (TextUtils.isEmpty(this.errorMessage)) {
                    this.errorMessage = response.errorBody().string();
                }
                this.syncStatusCode = response.code();
            } else {
                this.result = response.body();
                if (this.result != null) {
                    if (this.result.isSuccess() && u0_2.k(this.tag)) {
                        Object data = this.result.getData();
                        // Stores the payload again only when a different instance comes back
                        if (data != null && data != this.result.getData()) {
                            this.result.setData(data);
                        }
                    } else {
                        this.errorMessage = this.result.getMessage();
                    }
                    // The code comes from the payload, not HTTP, so an HTTP 200 reply whose body
                    // carries code 500 is reported as an error.
                    this.syncStatusCode = this.result.getCode();
                } else {
                    this.errorMessage = "response is return null body";
                    this.syncStatusCode = response.code();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // The status code is left unchanged here; the non-empty message alone routes this to
            // onError.
            this.errorMessage = "catch_error " + exception.toString();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void unused) {
        if (u0_2.k(this.tag)) {
            // Success needs all three: no message, a body and code 200; a body with code 200 but a
            // message set still goes to onError.
            if (!TextUtils.isEmpty(this.errorMessage) || this.result == null || this.syncStatusCode != 200) {
                this.callback.onError(this.errorMessage);
            } else {
                this.callback.onSuccess(this.result.getData());
            }
            // onFinish follows either branch, but nothing at all is reported when u0_2.k rejects
            // the tag.
            this.callback.onFinish();
        }
    }

    @Override
    public final void onProgressUpdate(Void... values) {
    }
}
