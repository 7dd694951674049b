// Stand-in for the input check result of the Tencent Cloud face-verify SDK (shrunk into package "config"; no
// registry here serves it).
package config;

public class ParamCheckResult {
    /** 0: the input is complete; 1: a value is missing or wrong; 2: inputData, appId or orderNo is missing. */
    public int code;
    public String message;
}
