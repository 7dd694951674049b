/*
 * Static helpers for the system clipboard, for detecting the device maker from Build fields, and
 * for masking the middle digits of a phone number. Each clipboard method fetches ClipboardManager
 * from ApplicationContext on every call.
 */
package com.eldero.android.product.access.filesdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.eldero.android.product.access.filesdk.ApplicationContext;

/**
 * 实用工具类
 */

public class CommandUtils {

  private CommandUtils() {
    throw new UnsupportedOperationException("can not be instantiated");
  }

  /**
   * 清除剪切板
   */
  public static void clearClipboard() {
    ClipboardManager clip =
        (ClipboardManager) ApplicationContext.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    if (clip != null) {
      try {
        // Both calls sit in a try whose exceptions are ignored, so a failing clipboard service
        // leaves the method quietly without effect.
        clip.setPrimaryClip(clip.getPrimaryClip());
        clip.setText(null);
      } catch (Exception e) {
      }
    }
  }

  public static void copyText(String pwd) {
    ClipboardManager clip =
        (ClipboardManager) ApplicationContext.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    // The clip gets an empty label and replaces whatever primary clip was there before.
    clip.setPrimaryClip(ClipData.newPlainText("", pwd));
  }

  public static CharSequence getCopyText() {
    ClipboardManager clip =
        (ClipboardManager) ApplicationContext.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    return clip.getText();
  }

  public static String getModel() {
    // Checks run in this order and the first match wins, so a maker or model string containing two
    // of these words reports the earlier one; an unmatched device gives "".
    if (isPhone("vivo")) {
      return "vivo";
    } else if (isPhone("meizu")) {
      return "meizu";
    } else if (isPhone("coolpad")) {
      return "coolpad";
    } else if (isPhone("samsung")) {
      return "samsung";
    } else if (isPhone("lemobile")) {
      return "lemobile";
    } else if (isPhone("oppo")) {
      return "oppo";
    } else if (isPhone("xiaomi")) {
      return "xiaomi";
    } else if (isPhone("huawei")) {
      return "huawei";
    } else {
      return "";
    }
  }


  /**
   * 隐藏电话号码中间四位
   */
  public static String hideMobile(String phoneNums) {
    String mobile = "";
    if (!TextUtils.isEmpty(phoneNums)) {
      for (int i = 0; i < phoneNums.length(); i++) {
        // Indices 3 to 6 become stars, with a space before the first and after the last, so
        // "13812345678" gives "138 **** 5678"; strings of three or fewer characters come back
        // unchanged.
        if (i > 2 && i < 7) {
          if (i == 3) {
            mobile += " ";
          }
          mobile += "*";
          if (i == 6) {
            mobile += " ";
          }
        } else {
          mobile += phoneNums.charAt(i);
        }
      }
    }
    return mobile;
  }

  /**
   * 判断手机厂商
   */
  public static boolean isPhone(String type) {
    String name = Build.MANUFACTURER;
    if (!TextUtils.isEmpty(name)) {
      // Only the maker string is lowercased, so type must be passed in lower case to match; the
      // model is tried only when the maker does not match.
      if (name.toLowerCase().contains(type)) {
        return true;
      }
    }
    String model = Build.MODEL;
    if (!TextUtils.isEmpty(model)) {
      return model.toLowerCase().contains(type);
    }
    return false;
  }
}
