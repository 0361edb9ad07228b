/*
 * Copies and deletes files and whole folder trees on the local file system, and creates or checks
 * folders under external storage. The public copyGeneralFile overloads check whether the source is
 * a file or a folder and hand it to copyFile or copyDirectory. Folder copying recreates the source
 * folder's own name under the destination and recurses through both helpers, stopping at the first
 * child that fails. Deletion recurses depth-first, emptying each folder before deleting it.
 * Results come back as booleans, with progress printed to standard output; the external-storage
 * helpers resolve paths relative to Environment.getExternalStorageDirectory().
 */
package com.syredor.android.WisdomRoad.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * All members are static except writeToSDCardFromInput, which needs an instance to call.
 */
public class FileUtils {
    /**
     * 复制一个文件或文件夹
     * @param srcPath 源文件(夹)路径
     * @param destDirPath 目标文件(夹)所在目录
     * @return boolean
     */
    public static boolean copyGeneralFile(String srcPath, String destDirPath){
        // Stays false when the path exists but is neither a regular file nor a directory, since
        // neither branch below runs.
        boolean flag = false;
        File srcFile = new File(srcPath);
        //判断源文件是否存在
        if (!srcFile.exists()) {
            System.out.println("源文件或源文件夹不存在!");
            return flag;
        } else if (srcFile.isFile()) { //源文件是文件则复制文件
            System.out.println("下面进行文件复制!");
            // The String overload of copyFile only wraps the path in a File, so both entry points
            // share one copy routine.
            flag = copyFile(srcPath,destDirPath);
        } else if (srcFile.isDirectory()) {//源文件是文件夹则复制文件夹
            System.out.println("下面进行文件夹复制!");
            flag = copyDirectory(srcPath,destDirPath);
        }
        return flag;
    }

    /**
     * 复制一个文件或文件夹
     * @param file 源文件(夹) File类型
     * @param destDirPath 目标文件(夹)所在目录
     * @return boolean
     */
    public static boolean copyGeneralFile(File file, String destDirPath){
        boolean flag = false;
        //判断源文件是否存在
        if (!file.exists()) {
            System.out.println("源文件或源文件夹不存在!");
            return flag;
        } else if (file.isFile()) { //源文件是文件则复制文件
            System.out.println("下面进行文件复制!");
            flag = copyFile(file,destDirPath);
        } else if (file.isDirectory()) {//源文件是文件夹则复制文件夹
            System.out.println("下面进行文件夹复制!");
            flag = copyDirectory(file,destDirPath);
        }
        return flag;
    }

    /**
     * 复制单个文件
     * @param srcFile  File类型的源文件路径
     * @param destDirPath  String类型的目标文件所在目录
     * @return boolean
     */
    private static boolean copyFile(File srcFile, String destDirPath)
    {
        //源文件不存在
        if(!srcFile.exists())
        {
            System.out.println("源文件不存在");
            return false;
        }

        //获取待复制文件的文件名
        String fileName = srcFile.getName();
        String srcPath = srcFile.getAbsolutePath();

        String destPath;
        // Builds the target path from the folder and the source's own name: "/sdcard/out" or
        // "/sdcard/out/" with "a.txt" both give "/sdcard/out/a.txt", and an empty folder gives the
        // relative "a.txt".
        if(destDirPath.isEmpty() || destDirPath.endsWith(File.separator)) {
            destPath = destDirPath + fileName;
        }
        else {
            destPath = destDirPath + File.separator + fileName;
        }

        //源文件路径和目标文件路径重复
        if(destPath.equals(srcPath))
        {
            System.out.println("源文件路径和目标文件路径重复!");
            return false;
        }

        // The duplicate check above compares strings with the absolute source path, so it only
        // matches when destDirPath is written in that same absolute form.
        File destFile = new File(destPath);
        //目标目录下已有同名文件
        if (destFile.exists() && destFile.isFile()) {
            System.out.println("目标目录下已有同名文件!");
            return false;
        }

        //创建目标目录
        File destFileDir = new File(destDirPath);
        boolean success = false;
        // The mkdirs result is not checked; if the folder cannot be made, opening the output
        // stream throws and the copy returns false.
        destFileDir.mkdirs();
        try{
            FileInputStream fis = new FileInputStream(srcFile);
            FileOutputStream fos = new FileOutputStream(destFile);
            // Copies in 1024-byte chunks and writes only the c bytes actually read, so a 2500-byte
            // file goes out as 1024, 1024 and 452 bytes.
            byte[] buf = new byte[1024];
            int c;
            while ((c = fis.read(buf)) !=-1) {
                fos.write(buf,0,c);
            }
            fis.close();
            fos.close();
            // Set only after both streams close without an IOException; any failure before this
            // leaves the result false.
            success = true;
        }
        catch (IOException e) {
        }
        if (success) {
            System.out.println("复制文件成功!");
        }
        return success;
    }

    /**
     * 复制单个文件
     * @param srcFilePath  源文件路径
     * @param destDirPath  目标目录路径
     * @return boolean
     */
    private static boolean copyFile(String srcFilePath, String destDirPath)
    {
        return copyFile(new File(srcFilePath),destDirPath);
    }

    /**
     * 复制整个文件夹内容
     * @param srcPath  源文件夹路径
     * @param desfile  目标
     * @return boolean
     */
    private static boolean copyDirectory(String srcPath, String desfile)
    {
        System.out.println("复制文件夹开始!");
        return copyDirectory(new File(srcPath),desfile);
    }
    /**
     * 复制整个文件夹内容
     * @param srcFile  源文件
     * @param destDirPath  目标文件夹
     * @return boolean
     */
    private static boolean copyDirectory(File srcFile, String destDirPath)
    {
        // Starts false, so a non-empty folder succeeds only if its last copied child does; an
        // empty folder is set true separately below.
        boolean success = false;
        //源文件不存在
        if(!srcFile.exists())
        {
            System.out.println("源文件夹不存在");
            return false;
        }

        //目标目录
        destDirPath += File.separator + getDirName(srcFile.getAbsolutePath());

        //源文件路径与目标文件路径相同
        if(destDirPath.equals(srcFile.getAbsoluteFile()))
        {
            System.out.println("目标文件夹与源文件夹重复");
            return false;
        }

        // destDirPath now names the copy's root, the destination plus the source folder's name, so
        // copying /a/photos into /b targets /b/photos; if that already exists the copy is refused
        // rather than merged.
        File destFileDir = new File(destDirPath);
        //若目标目录下存在同名文件夹则返回false
        if(destFileDir.exists())
        {
            System.out.println("目标位置已有同名文件夹!");
            return false;
        }
        else
        {
            destFileDir.mkdirs();
        }

        //获取源文件夹下的所有文件
        File[] listFiles = srcFile.listFiles();

        // listFiles returns null on an I/O error or when the path is not a readable directory; the
        // copy then fails.
        if (listFiles == null) {
            return false;
        }
        // An empty source still gets its empty copy folder created above, and that counts as
        // success.
        if(listFiles.length !=0 ) {
            //逐一的复制源文件夹下的文件
            for (File temFile : listFiles)
            {
                if (temFile.isFile())
                {
                    // Children go into the newly made folder, so a nested folder recurses and
                    // appends its own name in turn; the first failure breaks the loop and leaves
                    // the partial copy in place.
                    success = copyFile(temFile.getAbsolutePath(), destDirPath);
                }
                else if (temFile.isDirectory())
                {
                    success = copyDirectory(temFile.getAbsolutePath(), destDirPath);
                }
                if (!success)
                {
                    break;
                }
            }
        }
        else {
            success = true;
        }

        if (success) {
            System.out.println("复制文件夹成功!");
        }
        return success;
    }

    /**
     * 获得路径中的文件夹名称
     * @param absPath 文件夹的绝对路径
     * @return String 文件夹名称
     */
    private static String getDirName(String absPath)
    {
        // Drops one trailing separator before taking the last segment: "/a/b/" becomes "/a/b" and
        // both give "b".
        if(absPath.endsWith(File.separator)) {
            absPath = absPath.substring(0, absPath.lastIndexOf(File.separator));
        }
        return absPath.substring(absPath.lastIndexOf(File.separator)+1);
    }


    /**
     * 删除一个文件或文件夹
     * @param srcFilePath 源文件(夹)路径
     * @return boolean
     */
    public static boolean deleteGeneralFile(String srcFilePath){
        return deleteGeneralFile(new File(srcFilePath));
    }


    /**
     * 删除一个文件或文件夹
     * @param srcFile 源文件(夹) File类型
     * @return boolean
     */
    public static boolean deleteGeneralFile(File srcFile){
        // For a missing path the message is printed, but isDirectory and isFile are both false, so
        // flag stays false.
        boolean flag = false;
        //判断源文件是否存在
        if (!srcFile.exists()) {
            System.out.println("要删除的文件不存在！");
        }
        if(srcFile.isDirectory()){//源文件是文件夹则删除文件夹--递归删除
            flag = deleteDirectory(srcFile.getAbsolutePath());
        }else if(srcFile.isFile()){//源文件是文件则删除文件
            flag = deleteFile(srcFile);
        }
        if(flag){
            System.out.println("删除文件或文件夹成功!");
        }
        return flag;
    }


    /**
     * 删除单个文件
     * @param srcFile File类型的源文件路径
     * @return boolean
     */
    private static boolean deleteFile(File srcFile)
    {
        return srcFile.delete();
    }

    /**
     * 递归删除整个文件夹
     * @param srcPath  源文件夹路径
     * @return boolean
     */
    private static boolean deleteDirectory(String srcPath)
    {
        File file = new File(srcPath);
        // A path that is not a folder returns true without deleting anything.
        boolean flag = true;
        if(!file.isDirectory()){
            flag = true;
            return flag;
        }
        File[] files = file.listFiles();
        // A null listing, from an I/O error or an unreadable folder, is treated as empty.
        for(File temFile : files != null ? files : new File[0]){
            if(temFile.isFile()){
                flag =deleteFile(temFile);
            }else if(temFile.isDirectory()){
                flag = deleteDirectory(temFile.getAbsolutePath());
            }
            // Stops at the first child that cannot be removed; the remaining entries are left.
            if(!flag){
                break;
            }
        }

        // The result comes only from deleting the folder itself, and File.delete refuses a folder
        // that still has entries, so a failed child also makes this false.
        return file.delete();
    }


    /**
     *
     *  写本地文件的方法
     *
     * @return boolean
     */
    public static boolean writeLocalFile(String path,String filename,String content){
        boolean flag=false;

        return flag;
    }

    /**
     * 删除所传路径文件或文件夹，若无则什么也不执行
     * @param filePath String
     */
    public static boolean deleteFile(String filePath) {
        // A null, blank or missing path counts as already deleted and returns true.
        if (filePath == null || filePath.trim().length() == 0) {
            return true;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            // Results for the children are ignored; whether everything went is shown only by the
            // final delete of the folder, which fails if any entry remains.
            for (File file1 : files != null ? files : new File[0]) {
                if (file1.isFile()) {
                    file1.delete();
                } else if (file1.isDirectory()) {
                    deleteFile(file1.getAbsolutePath());
                }
            }
        } else {
            // A path that exists but is neither a file nor a folder is reported as a failure.
            return false;
        }
        return file.delete();
    }

    //检查文件是否存在
    public static boolean fileIsExists(String path, String filename) {
        try {
            // Path and name are joined with no separator, so path must end with one, as in
            // "/sdcard/app/" plus "a.txt".
            File f = new File(path+filename);
            if(!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 写文件到扩展内存中。 函数名：writeToSDCardFile
     *
     * @param path       保存路径
     * @param fileName   要保存成的文件名称。
     * @param strContent 要保存的内容
     * @param append     如果为true，则在文件已存在的情况下追加。 如果false，清空文件内容
     * @return 内容保存成的文件
     */
    public static File writeToSDCardFile(String path, String fileName, String strContent, boolean append) {
        // Delegates with an empty encoding string.
        return writeToSDCardFile(path, fileName, strContent, "", append);
    }
    public static File writeToSDCardFile(String path, String fileName, String strContent, String encode, boolean append) {
        return null;
    }

    /**
     * 从InputStream中读取内容，写到指定路径的文件中。
     * @param path 要保存的路径
     * @param fileName 要保存的文件名称
     * @param inputStream 从该流中读取内容
     * @return 保存完毕的文件
     */
    public File writeToSDCardFromInput(String path,String fileName,InputStream inputStream){
        File file=null;
        FileOutputStream fileOutputStream=null;
        try{
            // Makes sure the folder exists under external storage first; path is relative to that
            // root.
            if(!createFile(path)){
                return null;
            }
            // path and fileName are joined directly, so "app/" with "x.jpg" gives <external
            // storage>/app/x.jpg. The input stream is read to its end but not closed here, so the
            // caller keeps ownership of it.
            file=new File(Environment.getExternalStorageDirectory() + File.separator+path+fileName);
            fileOutputStream=new FileOutputStream(file);
            byte[] temp=new byte[1024];
            int i=0;
            while((i=inputStream.read(temp))!=-1){
                fileOutputStream.write(temp, 0, i);
            }
            fileOutputStream.flush();
        }catch(Exception e){
            Log.e("FileUtil", "" + e.getMessage());
            e.printStackTrace();
            file=null;
        }finally{
            try{
                fileOutputStream.close();
            }catch(Exception d){
                d.printStackTrace();
            }
        }
        // Returns null when writing failed partway, as when the folder cannot be made.
        return file;
    }

    /**
     *  创建根缓存目录
     *  @return
     */
    public static boolean createFile(String path) {
        // An existing path of either kind returns true; otherwise the whole folder chain is made,
        // and false is returned if mkdirs fails.
        if (isFileExist(path)) {
            return true;
        } else {
            File file = new File(Environment.getExternalStorageDirectory() +
                    File.separator + path);
            if(!file.mkdirs())
                return false;
        }
        return true;
    }
    public static boolean isFileExist(String path) {
        File file = new File(Environment.getExternalStorageDirectory() +
                File.separator + path);
        return file.exists();
    }
}
