/*
 * Follows the portal program from its splash activity through Screens.run for up to four screens
 * with eight seconds of looper time each, on PortalTests as its base class.
 */
package start;

import com.eldero.android.PortalTests;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the portal app against the local JPaaS gateway (README: mvn -q test -Dtest=StartPortal). Not a test: the
 * name keeps it out of surefire's default *Test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPortal extends PortalTests {

    @Test
    public void start() throws Exception {
        Screens.run("portal", "com.eldero.android.product.appproject.SplashActivity", 4, Duration.ofSeconds(8));
    }
}
