/*
 * Runs the office program's start-up once under Robolectric on a 360×640 dp xhdpi screen. Before
 * the test, the class starts the in-memory RPC server and publishes its loopback host and port as
 * system properties. The test then grants the start-up permissions and follows up to four screens
 * from the splash activity, with eight seconds each.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import aaceserver.AaceServer;
import com.belrebex.qoffice.YbApplication;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the office app against the local RPC server stand-in (README: mvn -q test -Dtest=StartOffice). Not a test:
 * the name keeps it out of surefire's default *Test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = YbApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StartOffice {

    private static AaceServer server;

    /**
     * Runs once before the test method, so the server is listening and both properties are set
     * before the application under test starts.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = AaceServer.start();
        System.setProperty("belrebex.aace.host", server.getHost());
        System.setProperty("belrebex.aace.port", String.valueOf(server.getPort()));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Closing the listening socket ends the accept loop; open connections run on daemon
        // threads and end with the JVM.
        server.close();
    }

    @Test
    public void start() throws Exception {
        // the user answers the start-up permission request with "allow"
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Screens.run("office", "com.belrebex.qoffice.biz.login.SplashActivity", 4, Duration.ofSeconds(8));
    }
}
