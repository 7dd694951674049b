package com.eldero.android.complat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The complat rules that the portal's requests, settings and Weex bundle updates rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComplatTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void encryptionRoundTripsAndFailsToEmpty() throws Exception {
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", EncryptUtils.encryptMD5ToString("123456"));

        String hex = EncryptUtils.encryptAES2HexString("用户 13800000000", "0123456789abcdef", "");
        assertNotEquals("", hex);
        assertEquals("用户 13800000000", EncryptUtils.decryptHexStringAES(hex, "0123456789abcdef", ""));
        String b64 = EncryptUtils.encryptAES2Base64("token", "0123456789abcdef", "fedcba9876543210");
        assertEquals("token", EncryptUtils.decryptBase64AES(b64, "0123456789abcdef", "fedcba9876543210"));
        // a wrong key is reported as an empty result, which the callers read as "could not decrypt"
        assertEquals("", EncryptUtils.decryptBase64AES(b64, "0000000000000000", "fedcba9876543210"));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String pub = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String pri = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
        String longText = new String(new char[300]).replace('\0', 'x');
        assertEquals(longText, EncryptUtils.decryptRSA(EncryptUtils.encryptRSA(longText, pub), pri));
    }

    @Test
    public void preferencesKeepTypesAndDefaults() {
        SPUtils sp = SPUtils.init("complat-test");
        sp.put("count", 3);
        sp.put("on", true);
        sp.putString("name", "site");
        assertEquals(3, sp.getInt("count", 0));
        assertEquals(3, sp.get("count", 0));
        assertTrue(sp.getBoolean("on", false));
        assertEquals("site", sp.getString("name"));
        assertEquals("", sp.getString("missing"));
        sp.remove("name");
        assertEquals("dflt", sp.getString("name", "dflt"));
        assertEquals("", SPUtils.init("other-file").getString("count"));
    }

    @Test
    public void unzipExtractsFilesAndAnUnreadableZipGivesNone() throws Exception {
        File zip = tmp.newFile("bundle.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("views/home/"));
            out.putNextEntry(new ZipEntry("views/home/index.js"));
            out.write("// page".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("app.js"));
            out.write("// app".getBytes(StandardCharsets.UTF_8));
        }
        File dest = tmp.newFolder("weex");
        List<File> files = ZipUtils.unzipFile(zip, dest);
        assertEquals(2, files.size());
        assertEquals("// page", new String(Files.readAllBytes(new File(dest, "views/home/index.js").toPath()),
                StandardCharsets.UTF_8));

        File broken = tmp.newFile("broken.zip");
        Files.write(broken.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        assertTrue(ZipUtils.unzipFile(broken, tmp.newFolder("none")).isEmpty());
    }
}
