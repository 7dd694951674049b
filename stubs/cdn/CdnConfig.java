// Stand-in for the CDN settings of the Tencent Cloud face-verify SDK (shrunk into package "cdn"; no registry here
// serves it). Nothing reads them from the CDN here, so the SDK's defaults stay.
package cdn;

public class CdnConfig {
}
