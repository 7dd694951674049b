package start;

import java.time.Duration;
import jpaas.JpaasGateway;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the portal app against the local JPaaS gateway (README: mvn -q test -Dtest=StartPortal). Not a test: the
 * name keeps it out of surefire's default *Test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartPortal {

    private static final JpaasGateway GATEWAY = new JpaasGateway();

    @BeforeClass
    public static void startGateway() throws Exception {
        GATEWAY.start();
        System.setProperty("eldero.jpaas.url", GATEWAY.url());
    }

    @AfterClass
    public static void stopGateway() throws Exception {
        GATEWAY.shutdown();
    }

    @Test
    public void start() throws Exception {
        Screens.run("portal", "com.eldero.android.product.appproject.SplashActivity", 4, Duration.ofSeconds(8));
    }
}
