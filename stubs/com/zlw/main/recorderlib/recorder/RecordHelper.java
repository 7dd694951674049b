// Stand-in for the ZlwAudioRecorder library (com.zlw.main.recorderlib, JitPack, not served here):
// the recorder itself. a() is getInstance and b the result listener (shrunk names). WAV and PCM are
// read from AudioRecord on a worker thread; MP3 goes through MediaRecorder (see RecordFormat.MP3).
// b is handed the file the recording goes into when it starts (its callers stop the recorder only
// once they hold it); the file is complete when stop() returns.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RecordHelper {
    private static final String TAG = "RecordHelper";
    private static final RecordHelper INSTANCE = new RecordHelper();
    private static final int WAV_HEADER_SIZE = 44;

    /** Receives the file being recorded into, at start (recordResultListener). */
    public RecordResultListener b;

    private volatile boolean recording;
    private Thread audioThread;
    private MediaRecorder mediaRecorder;
    private File resultFile;
    private RecordConfig config;

    public static RecordHelper a() {
        return INSTANCE;
    }

    public synchronized void start(String filePath, RecordConfig config) {
        if (recording) {
            Logger.d(TAG, "already recording");
            return;
        }
        this.config = config;
        this.resultFile = new File(filePath);
        try {
            FileOutputStream out = new FileOutputStream(resultFile); // the file exists from the start
            if (config.getFormat() == RecordConfig.RecordFormat.MP3) {
                out.close();
                mediaRecorder = new MediaRecorder();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setAudioSamplingRate(config.getSampleRate());
                mediaRecorder.setAudioChannels(config.getChannelCount());
                mediaRecorder.setOutputFile(filePath);
                mediaRecorder.prepare();
                mediaRecorder.start();
                recording = true;
            } else {
                int bufferSize = Math.max(AudioRecord.getMinBufferSize(config.getSampleRate(),
                        config.getChannelConfig(), config.getEncodingConfig()), 2048);
                AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.getSampleRate(),
                        config.getChannelConfig(), config.getEncodingConfig(), bufferSize);
                recording = true;
                audioThread = new Thread(() -> readAudio(audioRecord, bufferSize, out), "RecordHelper");
                audioThread.start();
            }
            Logger.d(TAG, "start: " + filePath);
            if (b != null) {
                b.onRecordFile(resultFile);
            }
        } catch (Exception e) {
            recording = false;
            releaseMediaRecorder();
            Logger.e(e, TAG, "start failed");
        }
    }

    public synchronized void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                Logger.e(e, TAG, "stop failed");
            }
            releaseMediaRecorder();
        } else if (audioThread != null) {
            try {
                audioThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            audioThread = null;
        }
    }

    private void releaseMediaRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /** Copies PCM from the microphone into the file until stop(); a WAV file gets its header after. */
    private void readAudio(AudioRecord audioRecord, int bufferSize, FileOutputStream file) {
        boolean wav = config.getFormat() == RecordConfig.RecordFormat.WAV;
        byte[] buffer = new byte[bufferSize];
        long dataSize = 0;
        try (FileOutputStream out = file) {
            if (wav) {
                out.write(new byte[WAV_HEADER_SIZE]);
            }
            audioRecord.startRecording();
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    dataSize += read;
                }
            }
        } catch (Exception e) {
            Logger.e(e, TAG, "record failed");
        } finally {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            audioRecord.release();
        }
        if (wav) {
            writeWavHeader(dataSize);
        }
    }

    private void writeWavHeader(long dataSize) {
        int channels = config.getChannelCount();
        int bits = config.getEncoding();
        int rate = config.getSampleRate();
        int byteRate = rate * channels * bits / 8;
        byte[] h = new byte[WAV_HEADER_SIZE];
        putAscii(h, 0, "RIFF");
        putLe(h, 4, dataSize + 36, 4);
        putAscii(h, 8, "WAVEfmt ");
        putLe(h, 16, 16, 4);
        putLe(h, 20, 1, 2);
        putLe(h, 22, channels, 2);
        putLe(h, 24, rate, 4);
        putLe(h, 28, byteRate, 4);
        putLe(h, 32, channels * bits / 8, 2);
        putLe(h, 34, bits, 2);
        putAscii(h, 36, "data");
        putLe(h, 40, dataSize, 4);
        try (RandomAccessFile raf = new RandomAccessFile(resultFile, "rw")) {
            raf.seek(0);
            raf.write(h);
        } catch (IOException e) {
            Logger.e(e, TAG, "wav header failed");
        }
    }

    private static void putAscii(byte[] b, int off, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[off + i] = (byte) s.charAt(i);
        }
    }

    private static void putLe(byte[] b, int off, long v, int n) {
        for (int i = 0; i < n; i++) {
            b[off + i] = (byte) (v >> (8 * i));
        }
    }
}
