// Stand-in for the ZlwAudioRecorder library (com.zlw.main.recorderlib, JitPack, not served here):
// the recording settings. The shrinker renamed the setters; m() and j() are setSampleRate and
// setEncodingConfig with their one constant argument folded in, l(dir) is setRecordDir.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

import java.io.Serializable;

public class RecordConfig implements Serializable {

    public enum RecordFormat {
        /** No MP3 encoder is at hand here, so this format is recorded as AAC in an MPEG-4 file. */
        MP3(".m4a"),
        WAV(".wav"),
        PCM(".pcm");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }

    private RecordFormat format = RecordFormat.WAV;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;
    private int sampleRate = 16000;
    private String recordDir;

    /** setSampleRate(16000). */
    public RecordConfig m() {
        sampleRate = 16000;
        return this;
    }

    /** setEncodingConfig(ENCODING_PCM_16BIT). */
    public RecordConfig j() {
        encodingConfig = AudioFormat.ENCODING_PCM_16BIT;
        return this;
    }

    /** setRecordDir: the directory the recordings are written to. */
    public RecordConfig l(String recordDir) {
        this.recordDir = recordDir;
        return this;
    }

    public RecordConfig setFormat(RecordFormat format) {
        this.format = format;
        return this;
    }

    public RecordFormat getFormat() {
        return format;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getChannelCount() {
        return channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    /** Bits per sample of the PCM encoding. */
    public int getEncoding() {
        return encodingConfig == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public String getRecordDir() {
        return recordDir;
    }
}
