/*
 * Static helpers for files on external storage: copying files and folders, writing and reading
 * small text records in fixed folders, Base64 conversion, readable sizes, and packing or restoring
 * automation records. saveToLocalData looks a record up through AutoBeanSqlUtil, writes it as JSON
 * with saveXYFile, gathers each action's image path and zips them all into an archive inside
 * APP_FOLDER. delLocalData removes those same files, and resetToLocalData unzips whatever the
 * folder holds. getFileString is the shared reader for the record files. saveFree and getFree
 * share one file whose content is an ID, a '#', and a day count.
 */
package com.seldato.click.Util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.seldato.click.App.MyApp;
import com.seldato.click.Bean.SQL.ActionBean;
import com.seldato.click.Bean.SQL.AutoBean;
import com.seldato.click.Bean.SQL.AutoBeanSqlUtil;
import com.seldato.click.Bean.SQL.DetailBean;
import com.seldato.click.inteface.OnBasicListener;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * Extension of archives built by saveToLocalData; delLocalData spells the same extension as a
     * literal, so both must change together.
     */
    public static final String APP_FILE = "clc";
    /**
     * Folder directly under the external storage root that holds JSON records and archives;
     * checkFolder, saveXYFile, saveToLocalData and resetToLocalData all build paths from it.
     */
    public static final String APP_FOLDER = "FengClick";

    /**
     * Uses mkdir, not mkdirs, so only the last level is created; any failure is only printed.
     */
    public static void checkFolder() {
        try {
            File root = new File(Environment.getExternalStorageDirectory() + "/" + APP_FOLDER);
            if (!root.exists()) {
                root.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the contents of src into target recursively, creating target when needed; returns
     * false when src is not a directory or at the first child that fails, so a false result can
     * leave a partial copy behind.
     */
    public static boolean copyDirectory(File src, File target) {
        if (!src.isDirectory()) {
            return false;
        }
        if (!target.isDirectory() && !target.mkdirs()) {
            return false;
        }

        for (File child : src.listFiles()) {
            File dst = new File(target, child.getName());
            if (child.isFile()) {
                if (!copyFile(child, dst)) {
                    return false;
                }
            } else if (child.isDirectory() && !copyDirectory(child, dst)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false when src is missing, the parent folder cannot be created, or any read or write
     * throws; an existing target is overwritten.
     */
    public static boolean copyFile(File src, File target) {
        if (!src.exists()) {
            LogUtil.d("cppyFile", "file not exist:" + src.getAbsolutePath());
            return false;
        }

        File p = target.getParentFile();
        if (!p.isDirectory() && !p.mkdirs()) {
            LogUtil.d("cppyFile", "mkdir failed:" + target.getParent());
            return false;
        }

        BufferedInputStream bin = null;
        BufferedOutputStream bout = null;
        try {
            bin = new BufferedInputStream(new FileInputStream(src));
            bout = new BufferedOutputStream(new FileOutputStream(target));
            // Reads in 4 KB blocks until read returns -1; a zero-length read writes nothing.
            byte[] buf = new byte[4 * 1024];
            int len = -1;
            while ((len = bin.read(buf, 0, buf.length)) != -1) {
                if (len > 0) {
                    bout.write(buf, 0, len);
                }
            }
            bout.flush();
        } catch (Exception e) {
            // Returning here still runs the finally block, so both streams get closed on failure.
            return false;
        } finally {
            if (bin != null) {
                try {
                    bin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bout != null) {
                try {
                    bout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Writes content to <external>/Android/<id>.jar using the platform default charset, replacing
     * any earlier content; errors are only printed.
     */
    public static void saveIDFile(String id, String content) {
        try {
            File root = new File(Environment.getExternalStorageDirectory() + "/Android");
            if (!root.exists()) {
                root.mkdirs();
            }
            File authFile = new File(Environment.getExternalStorageDirectory() + "/Android", id + ".jar");
            if (!authFile.exists()) {
                File file = new File(authFile.getParent());
                file.mkdirs();
                authFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(authFile);
            fos.write(content.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores "id#day" in one shared file, so each call replaces the previous ID; for example id
     * "abc" and day 7 store "abc#7".
     */
    public static void saveFree(String id, int day) {
        String freeDay = id + "#" + day;
        try {
            File root = new File(Environment.getExternalStorageDirectory() + "/Android");
            if (!root.exists()) {
                root.mkdirs();
            }
            File authFile = new File(Environment.getExternalStorageDirectory() + "/Android", "systemData" + ".jar");
            if (!authFile.exists()) {
                File file = new File(authFile.getParent());
                file.mkdirs();
                authFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(authFile);
            fos.write(freeDay.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1000 when the file is empty, when its content does not start with id, or on any
     * error, including a day that does not parse as an integer.
     */
    public static int getFree(String id) {
        int day = 1000;
        try {
            File root = new File(Environment.getExternalStorageDirectory() + "/Android");
            if (!root.exists()) {
                root.mkdirs();
            }
            File authFile = new File(Environment.getExternalStorageDirectory() + "/Android", "systemData" + ".jar");
            if (!authFile.exists()) {
                File file = new File(authFile.getParent());
                file.mkdirs();
                authFile.createNewFile();
            }
            // A freshly created file reads back as an empty string, which takes the default-return
            // path.
            String freeDay = FileUtils.getFileString(authFile);
            if (TextUtils.isEmpty(freeDay))
                return day;
            // This is a prefix test: with "abc#7" stored, id "abc" yields 7, and so does id "ab".
            if (freeDay.startsWith(id)) {
                day = Integer.parseInt(freeDay.split("#")[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * Overwrites Moon/saveData.jar with data; getSaveFileData reads the same file back.
     */
    public static void saveFileData(String data) {
        try {
            File root = new File(Environment.getExternalStorageDirectory() + "/Moon");
            if (!root.exists()) {
                root.mkdirs();
            }
            File authFile = new File(Environment.getExternalStorageDirectory() + "/Moon", "saveData" + ".jar");
            if (!authFile.exists()) {
                File file = new File(authFile.getParent());
                file.mkdirs();
                authFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(authFile);
            fos.write(data.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an empty file when absent, so the first call returns ""; lines come back joined with
     * no separators.
     */
    public static String getSaveFileData() {
        String data = "";
        try {
            File root = new File(Environment.getExternalStorageDirectory() + "/Moon");
            if (!root.exists()) {
                root.mkdirs();
            }
            File authFile = new File(Environment.getExternalStorageDirectory() + "/Moon", "saveData" + ".jar");
            if (!authFile.exists()) {
                File file = new File(authFile.getParent());
                file.mkdirs();
                authFile.createNewFile();
            }
            data = FileUtils.getFileString(authFile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The value is returned from finally, so the caller gets "" or the text read, never an
            // exception.
            return data;
        }
    }

    /**
     * Overwrites Moon/system.jar with data in the platform default charset; errors are only
     * printed.
     */
    public static void saveKeepFile(String data) {
        try {
            File root = new File(Environment.getExternalStorageDirectory() + "/Moon");
            if (!root.exists()) {
                root.mkdirs();
            }
            File authFile = new File(Environment.getExternalStorageDirectory() + "/Moon", "system" + ".jar");
            if (!authFile.exists()) {
                File file = new File(authFile.getParent());
                file.mkdirs();
                authFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(authFile);
            fos.write(data.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every line read gets a trailing "\n", so a file holding "a\nb" returns "a\nb\n"; a directory
     * or missing file returns "", and a read error returns what was read so far.
     */
    public static String ReadTxtFile(String strFilePath) {
        String content = "";
        File file = new File(strFilePath);
        if (file.isDirectory()) {
            LogUtil.d("TestFile", "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                if (instream != null) {
                    InputStreamReader inputreader = new InputStreamReader(instream);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    while ((line = buffreader.readLine()) != null) {
                        content += line + "\n";
                    }

                    instream.close();
                }
            } catch (FileNotFoundException e) {
                LogUtil.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                LogUtil.d("TestFile", e.getMessage());
            }
        }
        return content;
    }

    /**
     * Returns null when the file does not exist, otherwise its lines joined without separators, so
     * "a\nb" comes back as "ab".
     */
    public static String getFileString(File file) {
        if (file.exists()) {
            String line = "";
            String result = "";
            InputStream fis = null;
            BufferedReader bf = null;
            try {
                fis = new FileInputStream(file);
                bf = new BufferedReader(new InputStreamReader(fis));
                while ((line = bf.readLine()) != null) {
                    result += line;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    bf.close();
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        return null;
    }

    /**
     * Sizes the buffer from file.length() and reads once; NO_WRAP yields one line with no line
     * breaks, and I/O errors propagate to the caller.
     */
    public static String fileToBase64String(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }

    /**
     * DEFAULT flags accept input with line breaks; the file at path is created or overwritten, and
     * errors propagate.
     */
    public static void base64StringToFile(String base64, String path) throws Exception {
        byte[] buffer = Base64.decode(base64, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(path);
        out.write(buffer);
        out.close();
    }

    //读取
    public static String readFileToString(File file) {
        // Behaves exactly like getFileString: null for a missing file, otherwise the lines
        // concatenated with no separators.
        if (file.exists()) {
            String line = "";
            String result = "";
            InputStream fis = null;
            BufferedReader bf = null;
            try {
                fis = new FileInputStream(file);
                bf = new BufferedReader(new InputStreamReader(fis));
                while ((line = bf.readLine()) != null) {
                    result += line;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    bf.close();
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Encodes with the platform default charset and NO_WRAP; decodeString reverses it.
     */
    public static String encode(String data) {
        byte[] bytes = data.getBytes();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Decodes Base64 and builds text with the platform default charset.
     */
    public static String decodeString(String data) {
        byte[] bytes;
        try {
            bytes = android.util.Base64.decode(data, Base64.DEFAULT);
            return new String(bytes);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Expects Base64 of a decimal number, so encode("42") decodes back to 42; returns 0 when the
     * decoded text is not an integer.
     */
    public static int decode(String data) {
        byte[] bytes;
        try {
            bytes = android.util.Base64.decode(data, Base64.DEFAULT);
            return Integer.parseInt(new String(bytes));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Picks the largest unit whose threshold the size reaches: 500 bytes gives "500B", 1536 gives
     * "1.50KB", 1048576 gives "1.00MB"; a directory gives "" and a missing file "0BT".
     */
    public static String getFileSize(File file) {
        String sizestr = "0BT";
        if (file.exists() && file.isFile()) {
            long fileS = file.length();
            DecimalFormat df = new DecimalFormat("#.00");
            if (fileS < 1024) {
                sizestr = new DecimalFormat("#").format((double) fileS) + "B";
            } else if (fileS < 1048576) {
                sizestr = df.format((double) fileS / 1024) + "KB";
            } else if (fileS < 1073741824) {
                sizestr = df.format((double) fileS / 1048576) + "MB";
            } else {
                sizestr = df.format((double) fileS / 1073741824) + "GB";
            }
        } else if (file.exists() && file.isDirectory()) {
            sizestr = "";
        } else {
            sizestr = "0BT";
        }
        return sizestr;
    }

    /**
     * Works on a new thread, so the listener is called from that thread: false when the record is
     * not found or a step throws, otherwise with ZipUtilOld's result.
     */
    public static void saveToLocalData(final String autoID, final OnBasicListener onBasicListener) {
        checkFolder();
        try {
            new Thread() {
                public void run() {
                    super.run();
                    try {
                        AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
                        if (autoBean != null) {
                            List<File> srcFiles = new ArrayList<>();
                            // The JSON file is named <autoID>.txt in APP_FOLDER, the same name
                            // delLocalData deletes.
                            String saveXY = saveXYFile(autoBean.getAutoID() + ".txt", new Gson().toJson(autoBean));
                            // A null path (the file could not be written) throws here and is
                            // reported as a failure.
                            srcFiles.add(new File(saveXY));
                            List<ActionBean> actionBeans = autoBean.getAction_list();
                            if (actionBeans != null && actionBeans.size() > 0) {
                                // Only actions with a detail bean and a non-empty image path add a
                                // file to the archive.
                                for (ActionBean actionBean : actionBeans) {
                                    DetailBean detailBean = actionBean.getDetailBean();
                                    if (detailBean != null) {
                                        String imgFile = detailBean.getImgPath();
                                        if (!TextUtils.isEmpty(imgFile)) {
                                            srcFiles.add(new File(imgFile));
                                        }
                                    }
                                }
                            }
                            // The archive is <autoID>.clc in APP_FOLDER, created empty beforehand
                            // so the zip has a target.
                            File saveFile = new File(Environment.getExternalStorageDirectory() + "/" + APP_FOLDER, autoBean.getAutoID() + "." + APP_FILE);
                            if (!saveFile.exists()) {
                                saveFile.createNewFile();
                            }
                            ZipUtilOld.zipFiles(srcFiles, saveFile.getAbsoluteFile(), new ZipUtilOld.ZipListener() {
                                @Override
                                public void result(boolean b) {
                                    if (b) {
                                        onBasicListener.result(true, "");
                                    } else {
                                        onBasicListener.result(false, "");
                                    }
                                }
                            });
                        } else {
                            onBasicListener.result(false, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onBasicListener.result(false, "");
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The written file's path, or null when it could not be written.
     */
    public static String saveXYFile(String saveName,  String content) {
        // Any existing file with this name is overwritten; content is written in the platform
        // default charset.
        File authFile = null;
        try {
            File root = new File(Environment.getExternalStorageDirectory() + "/" + APP_FOLDER);
            if (!root.exists()) {
                root.mkdirs();
            }
            authFile = new File(Environment.getExternalStorageDirectory() + "/" + APP_FOLDER, saveName);
            if (!authFile.exists()) {
                File file = new File(authFile.getParent());
                file.mkdirs();
                authFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(authFile);
            fos.write(content.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return authFile.getAbsolutePath();

    }
    /**
     * Runs on the caller's thread and must run while the record can still be found, because the
     * image paths come from it; when it is not found, the null result throws, the exception is
     * caught, and nothing is deleted.
     */
    public static void delLocalData(String autoID) {
        try {
            AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoID);
            List<ActionBean> actionBeans = autoBean.getAction_list();
            if (actionBeans != null && actionBeans.size() > 0) {
                for (ActionBean actionBean : actionBeans) {
                    DetailBean detailBean = actionBean.getDetailBean();
                    if (detailBean != null) {
                        String imgFile = detailBean.getImgPath();
                        if (!TextUtils.isEmpty(imgFile)) {
                            File file = new File(imgFile);
                            // Only regular files are deleted; a path naming a directory is left
                            // alone.
                            if (file != null && file.isFile() && file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }
            }
            File XY = new File(Environment.getExternalStorageDirectory() + "/" + APP_FOLDER, autoID + ".txt");
            if (XY != null && XY.isFile() && XY.exists()) {
                XY.delete();
            }
            // ".clc" here matches APP_FILE, the extension saveToLocalData gives archives.
            File file = new File(Environment.getExternalStorageDirectory() + "/" + APP_FOLDER, autoID + ".clc");
            if (file != null && file.isFile() && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a background thread, passes every entry in APP_FOLDER to LoopUtils.unZipAuto and ignores
     * each result, so true means only that every call returned without throwing; an empty folder
     * also yields true.
     */
    public static void resetToLocalData(OnBasicListener onBasicListener) {
        checkFolder();
        try {
            new Thread() {
                public void run() {
                    super.run();
                    boolean ok = false;
                    try {
                        File root = new File(Environment.getExternalStorageDirectory() + "/" + APP_FOLDER);
                        File[] files = root.listFiles();
                        // If listing fails and returns null, the exception is caught and the
                        // listener receives false.
                        if (files.length > 0) {
                            for (final File file : files) {
                                LoopUtils.unZipAuto(file, new LoopUtils.onUnZipFinishListener() {
                                    @Override
                                    public void result(boolean b) {
                                    }
                                });
                            }
                        }
                        ok = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Being in finally, the listener is called exactly once whatever happened
                        // above.
                        onBasicListener.result(ok, "");
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies raw resource res into tarFile, buffering the whole resource in memory before writing;
     * errors are only printed.
     */
    public static void saveToSDCard(File tarFile, int res) {
        try {
            InputStream inputStream = MyApp.getContext().getResources().openRawResource(res);
            FileOutputStream fileOutputStream = new FileOutputStream(tarFile);
            byte[] buffer = new byte[10];
            int count = 0;
            ByteArrayOutputStream outputSteam = new ByteArrayOutputStream();
            while ((count = inputStream.read(buffer)) != -1) {
                outputSteam.write(buffer, 0, count);
            }
            byte[] data = outputSteam.toByteArray();
            fileOutputStream.write(data);
            outputSteam.close();
            inputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
