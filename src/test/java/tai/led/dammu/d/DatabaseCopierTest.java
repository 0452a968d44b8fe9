/*
 * Checks that DatabaseCopier copies the bundled database out on the first open and reuses that
 * copy afterwards, and that it returns null when the copy cannot be made.
 */
package tai.led.dammu.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DatabaseCopierTest {

    @Test
    public void copiesTheAssetOnceThenOpensTheCopy() {
        Context context = RuntimeEnvironment.getApplication();
        File copy = new File("/data/data/tai.led.dammu/databases/QueXin.db");
        // Removing any earlier copy forces the first open to copy from the asset.
        copy.delete();
        SQLiteDatabase first = new DatabaseCopier().openDatabase(context, "QueXin.db");
        assertTrue(copy.exists());
        // A marker table written into the copy shows whether the second open reused it or copied
        // the asset again.
        first.execSQL("create table marker (id integer)");
        first.close();

        SQLiteDatabase second = new DatabaseCopier().openDatabase(context, "QueXin.db");
        assertEquals(1, second.rawQuery("select * from sqlite_master where name = 'marker'", null).getCount());
        // Dropping the marker leaves the copy as the asset made it.
        second.execSQL("drop table marker");
        second.close();
    }

    @Test
    public void failedCopyReturnsNull() {
        // Only the package name changes, so the copy fails while every other context call still
        // works.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "tai.led.dammu.missing";
            }
        };
        assertNull(new DatabaseCopier().openDatabase(context, "QueXin.db"));
    }
}
