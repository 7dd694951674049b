// Stand-in for the error of the Tencent Cloud face-verify SDK (its WbFaceError, shrunk into package "result"; no
// registry here serves it): the stage that failed (domain), a code, a text for the user and the cause.
package result;

public class LoginError {
    public static final String DOMAIN_PARAMS = "WBFaceErrorDomainParams";
    public static final String DOMAIN_LOGIN_NETWORK = "WBFaceErrorDomainLoginNetwork";
    public static final String DOMAIN_NATIVE_PROCESS = "WBFaceErrorDomainNativeProcess";

    public final String domain;
    public final String code;
    public final String desc;
    public final String reason;

    public LoginError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "WbFaceError{domain='" + domain + "', code='" + code + "', desc='" + desc + "', reason='" + reason + "'}";
    }
}
