/*
 * Checks for root access on the device in two independent ways. getRootAhth, which isRoot simply
 * delegates to, actually launches su and goes by its exit status. hasRootPrivilege starts no
 * process: it only probes a fixed list of su-related paths and reads the build tags. isCanExecute
 * reads the owner permission column of an ls -l listing. Each process-based check creates and
 * destroys its own child process, so calls share no state beyond the constant path list.
 */
package com.eldero.android.product.utils;

import androidx.appcompat.widget.h_2;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class RootUtil {
    /**
     * Paths probed in this order by hasRootPrivilege; the first hit ends the scan.
     */
    private static final String rootRelatedDirs[] = {"/su", "/su/bin/su", "/sbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/system/xbin/su", "/system/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/system/bin/cufsdosck", "/system/xbin/cufsdosck", "/system/bin/cufsmgr", "/system/xbin/cufsmgr", "/system/bin/cufaevdd", "/system/xbin/cufaevdd", "/system/bin/conbb", "/system/xbin/conbb"};

    public static boolean getRootAhth() {
        // Held on the class lock so concurrent callers launch su one at a time rather than
        // starting several shells at once.
        synchronized(RootUtil.class) {
            DataOutputStream os = null;
            Process process = null;

            boolean result;
            try {
                process = Runtime.getRuntime().exec("su");
                os = new DataOutputStream(process.getOutputStream());
                // Sending exit makes the shell end as soon as su is granted, so the waitFor below
                // can return instead of waiting on an open shell.
                os.writeBytes("exit\n");
                os.flush();
                int exitValue = process.waitFor();
                // Only exit status 0 counts as root; any other status, including a refused grant,
                // gives false.
                if (exitValue != 0) {
                    return false;
                }

                result = true;
                return result;
            } catch (Exception e) {
                // Any failure to start su or to wait for it ends up here as false; for example,
                // exec throws when no su binary can be found.
                result = false;
            } finally {
                // Runs on every path, including the early returns, so the stream is closed and the
                // child process killed even after a successful check.
                try {
                    if (os != null) {
                        os.close();
                    }

                    if (process != null) {
                        process.destroy();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            return result;
        }
    }

    public static boolean hasRootPrivilege() {
        boolean isRoot = false;

        for(String rootRelatedDir : rootRelatedDirs) {
            // The loop stops at the first path for which h_2.p returns true.
            if (h_2.p(rootRelatedDir)) {
                isRoot = true;
                break;
            }
        }

        String buildTags = android.os.Build.TAGS;
        // True when the build tags contain "test-keys" or any listed path matched; && binds before
        // ||, so a null TAGS only skips the tag test.
        return buildTags != null && buildTags.contains("test-keys") || isRoot;
    }

    private static boolean isCanExecute(String filePath) {
        Process proc = null;

        boolean result;
        try {
            proc = Runtime.getRuntime().exec("ls -l " + filePath);
            BufferedReader br = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            String str = br.readLine();
            // Fewer than four characters leaves no permission column to read, for example the
            // empty output for a missing file.
            if (str == null || str.length() < 4) {
                result = false;
                return result;
            }

            // owner execute bit: 's' or 'x'
            int flag = str.charAt(3);
            // For "-rwsr-xr-x", index 3 is 's', so the result is true; for "-rw-r--r--" it is '-',
            // so the result is false.
            result = flag == 115 || flag == 120;
        } catch (IOException e) {
            // Only IOException is caught; this early return still passes through finally, so the
            // process is destroyed.
            e.printStackTrace();
            result = false;
            return result;
        } finally {
            if (proc != null) {
                proc.destroy();
            }

        }

        return result;
    }

    public static boolean isRoot() {
        return getRootAhth();
    }
}
