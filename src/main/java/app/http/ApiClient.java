/*
 * Sends request bodies to a statistics endpoint through a Retrofit service that is built on the
 * first send and reused afterwards. Each send creates a call, hands it to an ApiRequestTask on
 * AsyncTask's shared thread pool, and returns that same call to the caller. Results reach the
 * ResponseCallback only through that task. The service and retrofit fields are the state kept
 * between sends.
 */
package app.http;

import android.os.AsyncTask;

import com.example.sdk2.http.bean.NetResponseObject;

import adapter.ResultCallAdapterFactory;

import api.ApiService2;

import callback.ResponseCallback;

import java.util.concurrent.TimeUnit;

import model.ResultData;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import sender.RequestSender;

public final class ApiClient implements RequestSender {
    /**
     * Carries the call, callback and a fixed tag; ApiRequestTask later passes the tag to u0_2.k to
     * decide what happens.
     */
    public static class BaseRequestTask<T, E> extends AsyncTask<Void, Void, Void> {
        public final Call<T> call;
        public final ResponseCallback callback;
        public final String tag;

        public BaseRequestTask(Call call2, ResponseCallback responseCallback) {
            this.call = call2;
            this.tag = "Statistics2Method";
            this.callback = responseCallback;
        }

        // Subclasses perform the actual request work
        protected Void doInBackground(Void... voids) {
            // Subclasses must override this, so running the base task directly throws.
            throw new AbstractMethodError();
        }
    }

    public ApiService2 service;
    public Retrofit retrofit;

    @Override
    public final Call sendRequest(RequestBody body, ResponseCallback callback) {
        // Both fields are made once; a retrofit already set is kept, and only the service is
        // created from it.
        if (service == null) {
            if (retrofit == null) {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                // NONE makes the interceptor log nothing.
                interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(interceptor)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();

                // The scalars converter is added before Gson, so Retrofit tries it first for plain
                // string and primitive types.
                retrofit = new Retrofit.Builder()
                        .client(okHttpClient)
                        .baseUrl("http://stats-api.example:35080/")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(new ResultCallAdapterFactory())
                        .build();
            }
            service = retrofit.create(ApiService2.class);
        }
        Call<NetResponseObject<ResultData>> call = service.request(body);
        // The thread pool executor lets requests run in parallel instead of waiting on AsyncTask's
        // serial queue.
        new ApiRequestTask(call, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // This is the call the task executes, so the caller can cancel it.
        return call;
    }
}
