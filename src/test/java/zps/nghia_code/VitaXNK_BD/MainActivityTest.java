/*
 * Checks MainActivity and the screens it leads to by running them under Robolectric and reading
 * outcomes from shadows: the last URL loaded into the agriview WebView, the queue of started
 * intents, the latest toast or dialog, requested permissions and location listeners. Most tests
 * build a fresh MainActivity, act through onNavigationItemSelected or clicks, then assert. The
 * language of the menus comes from the LANGUAGE key in the my_data preferences. The language
 * buttons write that key and startup reads it, so one test checks that the two paths give the same
 * labels.
 */
package zps.nghia_code.VitaXNK_BD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The Robolectric runner supplies an emulated framework, so activities run on the JVM and shadowOf
 * can reach state that a device would not expose.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() carries the activity through create, start and resume with no intent extras. Startup
     * work such as the first page load, the language toast and the location permission request has
     * therefore run by the time it returns.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads the URL the shadow recorded for the last loadUrl on the main WebView; nothing is
     * fetched or rendered.
     */
    private static String url(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.agriview)).getLastLoadedUrl();
    }

    private static Menu drawer(Activity activity) {
        return ((NavigationView) activity.findViewById(R.id.navigation)).getMenu();
    }

    private static Menu bottom(Activity activity) {
        return ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getMenu();
    }

    /**
     * These are the three titles that change with the language: one bottom-bar item and two drawer
     * items.
     */
    private static void assertTitles(Activity activity, String nhap, String checkTon, String kiemKho) {
        assertEquals(nhap, bottom(activity).findItem(R.id.NhapKho).getTitle().toString());
        assertEquals(checkTon, drawer(activity).findItem(R.id.nav_CheckTon).getTitle().toString());
        assertEquals(kiemKho, drawer(activity).findItem(R.id.nav_KiemKho).getTitle().toString());
    }

    /**
     * Takes the oldest intent from the shadow's queue and resolves its target class by name. Each
     * call consumes one intent, so a loop that selects one item and then calls this checks only
     * that item's target.
     */
    private static Class<?> nextStarted(Activity activity) throws ClassNotFoundException {
        return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherIntentStartsMainActivityOnThePortalInVietnamese() throws Exception {
        // Resolves the launcher activity through the package manager as the system would, so the
        // test fails if the manifest's launcher entry points at another class.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        assertTrue(activity instanceof MainActivity);
        assertEquals("https://portal.example/info", url(activity));
        // With no saved language, the startup toast names the default language.
        assertEquals("Tiếng Việt", ShadowToast.getTextOfLatestToast());
        assertTitles(activity, "Nhập kho", "Kiểm tra tồn", "Kiểm kho");
        assertEquals("Tìm kiếm", bottom(activity).findItem(R.id.TimKiem).getTitle().toString());
    }

    @Test
    public void drawerItemsLoadTheirPages() {
        MainActivity activity = start();
        // Ids are kept as strings so one String[][] can hold them beside the expected URLs; the
        // loop parses them back. Several items share the info page.
        String[][] pages = {
                {"" + R.id.dangnhap, "https://portal.example/info"},
                {"" + R.id.nav_CheckTon, "https://portal.example/tim-kiem"},
                {"" + R.id.nav_ThongTin, "https://portal.example/info"},
                {"" + R.id.nav_KiemKho, "https://portal.example/ExportProduct"},
        };
        for (String[] page : pages) {
            // Calls the listener directly rather than tapping, so the drawer never has to be
            // opened.
            activity.onNavigationItemSelected(drawer(activity).findItem(Integer.parseInt(page[0])));
            assertEquals(page[1], url(activity));
        }
    }

    @Test
    public void drawerItemsOpenEveryScreen() throws Exception {
        MainActivity activity = start();
        // items and screens pair up by index; nav_trangchu restarts MainActivity itself rather
        // than loading a page.
        int[] items = {R.id.nav_trangchu, R.id.caidat, R.id.lichsu, R.id.them, R.id.sodienthoai};
        Class<?>[] screens = {MainActivity.class, Setting.class, HistoryActivity.class, More.class, Getmyphone.class};
        for (int i = 0; i < items.length; i++) {
            activity.onNavigationItemSelected(drawer(activity).findItem(items[i]));
            assertEquals(screens[i], nextStarted(activity));
        }
    }

    @Test
    public void exitAsksThenGoesHomeAndFinishes() {
        MainActivity activity = start();
        activity.onNavigationItemSelected(drawer(activity).findItem(R.id.thoat));
        // The latest dialog is the exit confirmation raised by the selection above.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thoát Ứng Dụng", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued on the main looper by the click, so that the home intent and the
        // finishing state can be seen.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bottomBarLoadsPagesAndTogglesLanguageButtons() {
        MainActivity activity = start();
        View vi = activity.findViewById(R.id.btnVi);
        // Order matters: XuatKho is pressed first so that btnVi can be seen hidden, then NhapKho
        // must show it again.
        activity.findViewById(R.id.XuatKho).performClick();
        assertEquals("https://portal.example/ExportFinished", url(activity));
        assertEquals(View.GONE, vi.getVisibility());
        activity.findViewById(R.id.NhapKho).performClick();
        assertEquals("https://portal.example/ImportFinished", url(activity));
        assertEquals(View.VISIBLE, vi.getVisibility());
    }

    @Test
    public void languageButtonsRelabelSaveAndMatchTheStartupTitles() {
        MainActivity activity = start();
        // The English button is pressed from the export page, and it reloads the info page.
        activity.findViewById(R.id.XuatKho).performClick();
        activity.findViewById(R.id.btnEn).performClick();
        assertEquals("https://portal.example/info", url(activity));
        // The choice is saved as "En" under LANGUAGE in my_data, where a later start reads it.
        assertEquals("En", app.getSharedPreferences("my_data", Context.MODE_PRIVATE).getString("LANGUAGE", null));
        assertTitles(activity, "Import", "Check store", "Inventory");

        // A second MainActivity in the same test starts with the saved "En". Its toast and titles
        // therefore come from startup rather than from the button, and they must match the
        // button's labels.
        MainActivity english = start();
        assertEquals("Tiếng Anh", ShadowToast.getTextOfLatestToast());
        assertTitles(english, "Import", "Check store", "Inventory");

        english.findViewById(R.id.btnVi).performClick();
        assertTitles(english, "Nhập kho", "Kiểm tra tồn", "Kiểm kho");
        assertEquals("Vi", app.getSharedPreferences("my_data", Context.MODE_PRIVATE).getString("LANGUAGE", null));
    }

    @Test
    public void gpsOffShowsTheAlertThatLeadsToLocationSettings() {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Disabling the GPS provider before start makes startup show the enable-GPS alert.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = start();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Mivo cần xác định vị trí sản phẩm vui lòng bật GPS", shadowOf(alert).getMessage().toString());
        // Drops the intents started during startup, so the next one read is the one sent by the
        // alert's button.
        shadowOf(activity).clearNextStartedActivities();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // With GPS off, the static location fragment carries 0 rather than coordinates.
        assertEquals("&Location=0", MainActivity.toadogps);
    }

    @Test
    public void deniedLocationIsNotAskedAgainAndGrantedRegistersTheListener() {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        MainActivity activity = start();
        // Startup asks for permissions with request code 10, and no location listener exists
        // before a grant.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Kept to show that the denial below triggers no fresh request: the last request stays the
        // same object.
        Object request = shadowOf(activity).getLastRequestedPermission();
        // Denials in the first two slots count as a refusal even though the third slot is granted.
        activity.onRequestPermissionsResult(10, asked, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertSame(request, shadowOf(activity).getLastRequestedPermission());

        // An all-granted result registers a GPS listener only once the shadow really holds fine
        // location, and then exactly one listener is registered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(10, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());

        // Turning GPS off after registration reaches the listener when the looper runs, and the
        // activity responds by opening location settings.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void loginFillsTheHeaderAndLogoutClearsIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty email shows a toast and starts nothing.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Email không được để rỗng", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.edtEmail)).setText("kho@example.com");
        login.findViewById(R.id.btnLogin).performClick();
        Intent signedIn = shadowOf(login).getNextStartedActivity();
        // The intent that LoginActivity produced, with its email and logout extras, starts
        // MainActivity, which fills the drawer header from those extras.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, signedIn).setup().get();
        View header = ((NavigationView) activity.findViewById(R.id.navigation)).getHeaderView(0);
        TextView email = header.findViewById(R.id.email_header);
        TextView exit = header.findViewById(R.id.exit);
        assertEquals("kho@example.com", email.getText().toString());
        assertEquals("Đăng Xuất", exit.getText().toString());

        // Logout clears its own label at once, restarts MainActivity and shows a dialog. The email
        // is cleared and the dialog dismissed only after the looper clock advances, here by 1600
        // ms.
        exit.performClick();
        assertEquals("", exit.getText().toString());
        assertEquals(MainActivity.class, nextStarted(activity));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals("", email.getText().toString());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void moreOpensEachScreenWithEnglishLabels() throws Exception {
        // English is saved before More is built, so its labels come out in English; "Seting" is
        // the label the app gives.
        app.getSharedPreferences("my_data", Context.MODE_PRIVATE).edit().putString("LANGUAGE", "En").commit();
        More more = Robolectric.buildActivity(More.class).setup().get();
        // buttons, labels and screens pair up by index; the last button, Cancel, returns to
        // MainActivity.
        int[] buttons = {R.id.btnDangNhap, R.id.btnDashboard, R.id.btnUseMap, R.id.btnDangKy, R.id.btnCaiDat, R.id.btnHuy};
        String[] labels = {"Login", "Dashboard", "Map", "Register", "Seting", "Cancel"};
        Class<?>[] screens = {LoginActivity.class, Dashboard.class, UseMap.class, Register.class, Setting.class, MainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Button button = more.findViewById(buttons[i]);
            assertEquals(labels[i], button.getText().toString());
            button.performClick();
            Intent next = shadowOf(more).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Builds each target from the intent More sent, so a screen that fails on that intent
            // fails the test.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup();
        }
        // UseMap loads its page into the webview view of the layout it inherits from Dashboard.
        Activity map = Robolectric.buildActivity(UseMap.class).setup().get();
        assertEquals("https://portal.example/info", shadowOf((WebView) map.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
