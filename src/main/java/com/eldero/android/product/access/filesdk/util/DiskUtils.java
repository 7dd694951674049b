/*
 * File helpers for the cache and the camera album. Cache paths are built from an MD5 of a URL with
 * its token and e query values stripped. savePic copies a picture into the album under a random
 * name, checks the copy, and then registers it with MediaStore through saveToDb.
 */
package com.eldero.android.product.access.filesdk.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.common.io.Files;
import com.eldero.android.product.R;
import com.eldero.android.product.access.filesdk.ApplicationContext;

import java.io.File;
import java.util.UUID;

public class DiskUtils {

  public static final int SELECT_EMPTY = 0;
  public static final int SELECT_FILE = 1;
  public static final int SELECT_DIR = 2;
  public static final int SELECT_MULTIPLE = 3;

  public DiskUtils() {

  }


  /**
   * 检查MD5
   */
  public static String checkMD5(String md5, String... params) {
    // A non-empty md5 is returned as given; otherwise the params are concatenated in order and
    // hashed, so ("", "a", "b") hashes "ab", and no params yields "".
    if (TextUtils.isEmpty(md5)) {
      if (CollectionsUtil.isNotEmpty(params)) {
        String result = "";
        for (String param : params) {
          result = result + param;
        }
        return Md5Util.getStringMD5(result);
      } else {
        return "";
      }
    }
    return md5;
  }


  public static void copyFile(File origin, File dest) {
    try {
      // Any failure is only printed, so the caller cannot tell from this call whether the copy
      // happened.
      Files.copy(origin, dest);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  public static String getAlbumPath() { // may not exists
    String albumPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
    File file = new File(albumPath);
    if (!file.exists()) {
      // mkdir creates only the last directory, and the path is returned whether or not creation
      // succeeded.
      file.mkdir();
    }
    return albumPath;
  }


  public static String getExtensionName(String filename) {
    if (TextUtils.isEmpty(filename)) {
      return "";
    }
    int dotindex = filename.lastIndexOf('.');
    if (dotindex == -1) {
      return "";
    }

    // The text after the last dot is lowercased: "IMG.Photo.JPG" gives "jpg", while "name." and a
    // name without a dot both give "".
    return filename.substring(dotindex + 1, filename.length()).toLowerCase();
  }


  // 根据md5和文件格式 获取文件路径
  public static String getFilePathByMd5(String url, String md5) {
    String path = FileUtils.getCachePath(ApplicationContext.getInstance());
    String suffix = FileUtils.getExtensionName(url);
    // The extension is taken from the url argument through FileUtils, giving
    // cachePath/<md5>.<ext>.
    return new File(path + File.separator + md5 + "." + suffix).getAbsolutePath();
  }

  // 通过url获得文件路径
  public static String getFilePathByUrl(String fileID, String url) {
    String trueKey = url;
    try {
      Uri uri = Uri.parse(url);
      String token = uri.getQueryParameter("token"); // token
      String e = uri.getQueryParameter("e"); // 保留时间
      if (!TextUtils.isEmpty(token)) {
        // Each replace works on the key left by the previous one, so when both token and e are
        // present both are removed from the key.
        trueKey = url.replace(token, "");
      }
      if (!TextUtils.isEmpty(e)) {
        trueKey = trueKey.replace(e, "");
      }
    } catch (Exception ee) { // protection for not encode token in
                             // url
      trueKey = url;
    }
    String md5 = Md5Util.getStringMD5(trueKey);
    // The fileID, not the URL, supplies the extension of the cache file name.
    return getFilePathByMd5(fileID, md5);
  }


  public static void savePic(Context context, String orginalPath) {

    try {
      String pictureFolder = DiskUtils.getAlbumPath();
      File pictureFile = new File(orginalPath);
      // A random UUID name keeps repeated saves of one picture from overwriting each other while
      // keeping the source extension.
      String fileName = UUID.randomUUID().toString() + "." + getExtensionName(pictureFile.getName());
      File destFile = new File(pictureFolder + File.separator + fileName);
      // copyFile swallows its own errors, so the copied file is checked before it is recorded.
      DiskUtils.copyFile(pictureFile, destFile);
      // A missing target or a size that differs from the source throws into the catch, which shows
      // the failure toast instead of recording the image.
      if (!destFile.isFile() || destFile.length() != pictureFile.length()) {
        throw new IllegalStateException("copy failed");
      }
      saveToDb(context, pictureFolder, fileName);
      Toast.makeText(context, R.string.wage_save_image_success, Toast.LENGTH_LONG).show();
    } catch (Exception e) {
      Toast.makeText(context, R.string.save_image_fail, Toast.LENGTH_LONG).show();
    }
  }



  /**
   * 保存图片到图库，刷新多媒体数据库
   * @param dirPath 目录
   * @param title 图片文件名
   */
  public static Uri saveToDb(Context context, String dirPath, String title) {
    String path = dirPath + File.separator + title;
    ContentValues values = new ContentValues(7);
    values.put(MediaStore.Images.ImageColumns.TITLE, title);
    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, title);
    values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
    // Every entry is recorded as JPEG, whatever the extension, and DATA points MediaStore at the
    // file's full path.
    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
    values.put(MediaStore.Images.ImageColumns.DATA, path);
    try {
      return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }
 

}
