/*
 * Opens a database under the app's databases directory. On the first call it copies the file there
 * from the asset of the same name and then reopens it.
 */
package tai.led.dammu.d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 从assets拷贝并打开数据库
 */
public class DatabaseCopier {

    @SuppressLint("SdCardPath")
    public SQLiteDatabase openDatabase(Context context, String databaseName) {
        // Builds the path from the package name, for example
        // /data/data/<package>/databases/<databaseName>.
        String dirPath = "/data/data/" + context.getPackageName() + "/databases";
        String pathStr = dirPath + "/" + databaseName;
        File file = new File(pathStr);
        //首先判断该数据库是否存在  有可能已经存在手动删除 或者不存在   不存在进行从资源文件夹下拷贝和创建
        if (file.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file, null);//这样就可以将数据库放在assets 然后初始化的时候再加载出来
        } else {
            //不存在此数据库时，新建
            File filePath = new File(dirPath);
            Log.i("test", "pathStr=" + filePath);
            // mkdir also returns false when the directory already exists. The result is only
            // logged, and the copy goes ahead either way.
            boolean mkdir = filePath.mkdir();

            if (mkdir) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
            //得到资源
            //写入到空的文件
            // Both streams are closed however the copy ends.
            try (InputStream is = context.getAssets().open(databaseName);
                 FileOutputStream fos = new FileOutputStream(file)) {
                Log.i("test", "" + is);
                byte[] buffer = new byte[1024];
                int len = 0;
                // read returns -1 at the end of the asset, which ends the loop. An empty asset
                // leaves an empty file, which is then opened.
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy is removed, so the next call copies again instead of opening it.
                file.delete();
                return null;
            }
            //之后再调用打开自身或者返回数据库配置成功吧
            return openDatabase(context, databaseName);
        }
    }
}
