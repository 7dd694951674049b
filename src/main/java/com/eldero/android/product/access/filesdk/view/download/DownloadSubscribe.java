/*
 * Downloads one URL to a local path as an rx OnSubscribe source, resuming from a partial copy kept
 * beside the target with a ".yb" suffix. Each subscribe checks for the finished file first. It
 * then sends a Range request from the partial length, registers the OkHttp call with
 * DownloadManager, and streams the body into the partial file at that offset. Progress goes to the
 * emitter as the same DownLoadFileInfo object, updated each time the whole percent changes, and
 * the partial file is renamed to the target before completion. The offset, the last progress value
 * and the info object are fields, so they carry over if one instance is subscribed again.
 */
package com.eldero.android.product.access.filesdk.view.download;

import com.eldero.android.product.access.filesdk.model.DownLoadFileInfo;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.StreamResetException;

import rx.Emitter;
import rx.OnSubscribe;

public class DownloadSubscribe implements OnSubscribe<DownLoadFileInfo> {

    private String downloadUrl;
    private String downloadPath;
    /**
     * Bytes already in the partial file. This is both the Range start and the seek offset, and it
     * is reset to 0 when the server answers 200 with the whole file.
     */
    private long downloadLength = 0;
    /**
     * Last whole percent emitted; onNext fires only when the truncated percent changes, so there
     * is at most one event per percent.
     */
    private int lastProgress = 0;
    /**
     * Shared result object: every onNext sends this same instance, changed in place.
     */
    private DownLoadFileInfo downLoadFileInfo;

    public DownloadSubscribe(String downloadUrl, String downloadPath) {
        this.downLoadFileInfo = new DownLoadFileInfo();
        this.downloadUrl = downloadUrl;
        this.downloadPath = downloadPath;
        downLoadFileInfo.url = downloadUrl;
    }

    @Override
    public void subscribe(Emitter<DownLoadFileInfo> emitter) throws Exception {
        // A finished file at the target path ends the stream at once, with no request and no
        // progress.
        File file2 = new File(downloadPath);
        // 判断真实文件是否存在
        if (file2.exists()) {
            emitter.onComplete();
            return;
        }
        // 判断临时文件是否存在
        File file = new File(downloadPath + ".yb");
        // The partial file's length is the resume point; a missing partial means starting from
        // byte 0.
        if (file.exists()) {
            downloadLength = file.length();
        } else {
            downloadLength = 0;
        }

        //获取当前下载的长度
        //确定下载的范围,添加此头,则服务器就可以调整下载的位置
        String RANGE = "RANGE";
        // With 2,097,152 bytes on disk the header reads "bytes=2097152-"; a server that honours it
        // answers 206 with only the rest.
        Request request = new Request.Builder().addHeader(RANGE, "bytes=" + downloadLength + "-").url(downloadUrl).build();
        //创建okhttp对象
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();//设置连接超时时间
        //同步执行
        Call call = okHttpClient.newCall(request);
        // The call is registered by URL before execute, and the loop below checks this same
        // registry before each progress update.
        DownloadManager.getInstance().putDownCalls(downloadUrl, call);
        Response response = null;
        String message = "下载失败";
        // Only SSLException is caught here, which switches the error text to a proxy-settings
        // hint; any other IOException from execute leaves subscribe by throwing.
        try {
            response = call.execute();
        } catch (SSLException e){
            e.printStackTrace();
            message = "请检查代理设置";
        }
        // A null response after an SSL failure, or a non-success status, goes to onError with the
        // current message.
        if ((null != response) && response.isSuccessful()) {
            if (response.code() == 206) {
                try {
                    String contentLength = response.header("Content-Range"); //bytes 2097152-5747833/5747834
                    // Total size is the part after "/" in Content-Range, e.g. "bytes
                    // 2097152-5747833/5747834" gives 5747834; if parsing fails the offset is kept
                    // and the total is taken as the offset plus the body length.
                    downLoadFileInfo.fileSize = Long.valueOf(contentLength.split("\\/")[1]);
                } catch (Exception ignored) {
                    // The body still starts at the requested offset, so keep it for the seek.
                    downLoadFileInfo.fileSize = downloadLength + response.body().contentLength();
                }
            } else if (response.code() == 200) {
                // Status 200 carries the whole file, so the offset is dropped and writing restarts
                // at byte 0 over any old partial data.
                downLoadFileInfo.fileSize = response.body().contentLength();
                downloadLength = 0;
            }
            InputStream inputStream = null;
            try {
                // total starts at the offset so that percentages cover the whole file, not just
                // this response.
                long total = downloadLength;
                //开始下载
                RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");
                //跳过已经下载的字节
                randomAccessFile.seek(downloadLength);
                inputStream = response.body().byteStream();
                byte[] buffer = new byte[2048];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    // A cancelled call stops the copy with a CANCEL stream reset, which leaves
                    // subscribe as an exception; the bytes already written stay in the partial
                    // file for a later resume.
                    if (call.isCanceled()) {
                        throw new StreamResetException(ErrorCode.CANCEL);
                    }
                    randomAccessFile.write(buffer, 0, len);
                    total += len;
                    if (null != DownloadManager.getInstance().getDownCalls(downloadUrl)) {
                        // Example: 2,871,917 of 5,747,834 bytes gives 49.96, which the int cast
                        // truncates to 49.
                        int progress = (int) (total * 100.0 / downLoadFileInfo.fileSize);
                        if (lastProgress != progress) {
                            lastProgress = progress;
                            downLoadFileInfo.currentSize = total;
                            downLoadFileInfo.currentProgress = progress;
                            emitter.onNext(downLoadFileInfo);
                        }
                    }
                }
                randomAccessFile.close();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            // The partial file takes the target name only after the body has been read to its end.
            file.renameTo(new File(downloadPath));
            //下载完成
            emitter.onComplete();
        } else {
            //下载失败
            emitter.onError(new Throwable(message));
        }
    }
}
