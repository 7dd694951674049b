// Stand-in for the holder of the CDN settings of the Tencent Cloud face-verify SDK (shrunk into package "cdn";
// no registry here serves it). With no CDN answer here it stays empty and the SDK's defaults hold.
package cdn;

public class CdnConfigHolder {
}
