// Stand-in for the request log settings of the face-verify SDK's HTTP client (wehttp2, WbCloudNormal AAR; no
// registry here serves it).
package com.tencent.cloud.huiyansdkface.wehttp2;

public final class WeLog {
    private WeLog() {
    }

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);
    }

    public static final class Builder {
        Level level = Level.NONE;
        private Logger logger;
        private boolean prettyLog;
        private boolean cutLongStr;
        private boolean logWithTag;

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** Puts each JSON body on several indented lines. */
        public Builder setPrettyLog(boolean prettyLog) {
            this.prettyLog = prettyLog;
            return this;
        }

        /** Cuts lines longer than 4000 characters (the Android log's line limit). */
        public Builder setCutLongStr(boolean cutLongStr) {
            this.cutLongStr = cutLongStr;
            return this;
        }

        public Builder setLogger(Logger logger) {
            this.logger = logger;
            return this;
        }

        /** Starts each line with "[WeHttp]". */
        public Builder setLogWithTag(boolean logWithTag) {
            this.logWithTag = logWithTag;
            return this;
        }

        void write(String message) {
            if (logger == null || message == null) {
                return;
            }
            String text = message;
            if (prettyLog && text.startsWith("{")) {
                try {
                    text = new org.json.JSONObject(text).toString(2);
                } catch (org.json.JSONException ignored) {
                    // not JSON: logged as it is
                }
            }
            if (cutLongStr && text.length() > 4000) {
                text = text.substring(0, 4000);
            }
            logger.log(logWithTag ? "[WeHttp]" + text : text);
        }
    }
}
