/*
 * Checks the scan path. The TimKiem item starts a ZXing scan intent, and a returned SCAN_RESULT
 * becomes a lookup URL in the agriview WebView that carries the location and the stored phone
 * number. A successful scan also vibrates and saves the code to the SQLite history, which
 * HistoryActivity lists and deletes from. Results that are cancelled or arrive under another
 * request code only show toasts.
 */
package zps.nghia_code.VitaXNK_BD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import zps.nghia_code.VitaXNK_BD.History.History;
import zps.nghia_code.VitaXNK_BD.History.SqlDatabaseHistory;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the scanner from the bottom bar and hands back the scanner's intent. */
    private static Intent openScanner(MainActivity activity) {
        // Older intents are dropped so the returned one is the scan intent; receiveResult needs
        // that exact intent to route the result to its request code.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.TimKiem).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The date is fixed because these tests check only the codes, their order and deletion.
     */
    private static History saved(String code, String gio) {
        History history = new History();
        history.setMaQR(code);
        history.setGio(gio);
        history.setNgay("12/12/2026");
        return history;
    }

    @Test
    public void scanLoadsTheLookupPageAndSavesTheCode() {
        app.getSharedPreferences("my_data", Context.MODE_PRIVATE).edit().putString("MYPHONE", "0912345678").commit();
        // The permission and a GPS last-known fix are set before the activity is built, so the
        // location it reads holds 10.5 and 106.7.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(10.5);
        fix.setLongitude(106.7);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent scan = openScanner(activity);
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // The fix becomes "&Location=" followed by the latitude and longitude joined by a comma.
        assertEquals("&Location=10.5,106.7", MainActivity.toadogps);
        // From "Code=AB 12" the code is kept with its space dropped, giving AB12, and it is sent
        // to checkserial over https together with Location, Dev and Phone.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "http://portal.example/Detail?Code=AB 12"));

        WebView web = activity.findViewById(R.id.agriview);
        assertEquals("https://portal.example/checkserial?Code=AB12&Location=10.5,106.7&Dev=Android&Phone=0912345678",
                shadowOf(web).getLastLoadedUrl());
        // A successful scan vibrates for 400 ms.
        assertEquals(400, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        List<History> rows = new SqlDatabaseHistory(app).getAllMaQR();
        assertEquals(1, rows.size());
        assertEquals("AB12", rows.get(0).getMaQR());
        // Time and date are stored as text in the forms HH:mm:ss and dd/MM/yyyy.
        assertTrue(rows.get(0).getGio().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(rows.get(0).getNgay().matches("\\d\\d/\\d\\d/\\d{4}"));
    }

    @Test
    public void cancelledOrForeignResultsShowToastsAndSaveNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A cancelled result for the real scan request shows a toast and saves nothing.
        shadowOf(activity).receiveResult(openScanner(activity), Activity.RESULT_CANCELED, null);
        assertEquals("Chưa quét gì", ShadowToast.getTextOfLatestToast());

        // Request code 7 is not the scanner's, so even an OK result with data is refused.
        activity.onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "AB12"));
        assertEquals("No scan data received!", ShadowToast.getTextOfLatestToast());
        assertTrue(new SqlDatabaseHistory(app).getAllMaQR().isEmpty());
    }

    @Test
    public void historyListsSavedScansAndDeletesOne() {
        SqlDatabaseHistory database = new SqlDatabaseHistory(app);
        database.insertMaQR(saved("AB12", "08:00:01"));
        database.insertMaQR(saved("CD34", "08:00:02"));
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView_history);
        // Rows appear in insertion order, so the second child holds CD34.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView code = list.getChildAt(1).findViewById(R.id.maQR_history);
        assertEquals("CD34", code.getText().toString());

        // Deleting the first row removes AB12 from both the adapter and the database.
        list.getChildAt(0).findViewById(R.id.xoa_history).performClick();
        assertEquals("Đã Xóa", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        List<History> rows = new SqlDatabaseHistory(app).getAllMaQR();
        assertEquals(1, rows.size());
        assertEquals("CD34", rows.get(0).getMaQR());
    }
}
