/*
 * Checks how Getmyphone gets and stores the phone number, how Register builds its form URL, and
 * how Setting saves the language. All three go through the my_data preferences they share with
 * MainActivity. The number comes from TelephonyManager when READ_PHONE_STATE is granted and the
 * device reports a number; otherwise the user types it. Either way it is stored under MYPHONE and
 * OK opens Register. Register appends the static location fragment and that number to its URL.
 */
package zps.nghia_code.VitaXNK_BD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneAndSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Uses the same preferences file and mode as the app, so values the screens write can be read
     * here and values put here are seen by the screens.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("my_data", Context.MODE_PRIVATE);

    /**
     * Grants the phone permission and sets the number that the TelephonyManager shadow reports;
     * null means the device reports no number.
     */
    private void grantPhone(String deviceNumber) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(deviceNumber);
    }

    /**
     * Returns null when nothing was started, otherwise the started class's name.
     */
    private static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void deviceNumberIsStoredWithOnlyAPlus84PrefixReplacedAndOkOpensRegister() {
        // Each pair holds a raw device number and its expected stored value: "+84912345678"
        // becomes "0912345678", while "0912345678" and "12" are kept as they are.
        String[][] numbers = {{"+84912345678", "0912345678"}, {"0912345678", "0912345678"}, {"12", "12"}};
        for (String[] number : numbers) {
            grantPhone(number[0]);
            Getmyphone phone = Robolectric.buildActivity(Getmyphone.class).setup().get();
            // The number is stored during creation, before OK is pressed; OK keeps it and opens
            // Register.
            assertEquals(number[1], prefs.getString("MYPHONE", null));
            phone.findViewById(R.id.btnOK).performClick();
            assertEquals(number[1], prefs.getString("MYPHONE", null));
            assertEquals(Register.class.getName(), started(phone));
        }
    }

    @Test
    public void withoutDeviceNumberATypedNumberIsStoredAndAnEmptyFieldStays() {
        // With the permission granted but no device number, the typing field and its notice are
        // shown.
        grantPhone(null);
        Getmyphone phone = Robolectric.buildActivity(Getmyphone.class).setup().get();
        EditText field = phone.findViewById(R.id.edt_nhapdienthoai);
        assertEquals(View.VISIBLE, field.getVisibility());
        assertEquals(View.VISIBLE, phone.findViewById(R.id.txtvThongBao).getVisibility());

        // OK with an empty field shows a toast and starts nothing; once a number is typed, it is
        // stored and Register opens.
        phone.findViewById(R.id.btnOK).performClick();
        assertEquals("Số điện thoại không được để rỗng", ShadowToast.getTextOfLatestToast());
        assertNull(started(phone));

        field.setText("0987654321");
        phone.findViewById(R.id.btnOK).performClick();
        assertEquals("0987654321", prefs.getString("MYPHONE", null));
        assertEquals(Register.class.getName(), started(phone));
    }

    @Test
    public void permissionIsRequestedADenialOffersTypingAndAGrantFillsTheScreen() {
        ActivityController<Getmyphone> controller = Robolectric.buildActivity(Getmyphone.class).setup();
        Getmyphone phone = controller.get();
        // Without the permission, startup requests READ_PHONE_STATE and keeps the field invisible
        // until an answer comes.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(phone).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(View.INVISIBLE, phone.findViewById(R.id.edt_nhapdienthoai).getVisibility());

        // A denial under request code 1 shows a toast and makes the field visible so the number
        // can be typed.
        phone.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied. We can't get phone number.", ShadowToast.getTextOfLatestToast());
        EditText field = phone.findViewById(R.id.edt_nhapdienthoai);
        assertEquals(View.VISIBLE, field.getVisibility());
        field.setText("0987654321");
        phone.findViewById(R.id.btnOK).performClick();
        assertEquals("0987654321", prefs.getString("MYPHONE", null));
        assertEquals(Register.class.getName(), started(phone));

        // A later grant with no device number still leaves the field visible. The activity is read
        // through the controller again after the looper has run its posted work.
        grantPhone(null);
        phone.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.edt_nhapdienthoai).getVisibility());
    }

    @Test
    public void registerLoadsTheFormWithLocationAndStoredPhone() {
        // The static fragment that MainActivity normally fills is set directly, so Register needs
        // no location fix.
        MainActivity.toadogps = "&Location=10.5,106.7";
        Register register = Robolectric.buildActivity(Register.class).setup().get();
        WebView web = register.findViewById(R.id.webview);
        // With no stored number, Tel carries "000".
        assertEquals("https://produce-portal.example/infomation?Dev=Android&Location=10.5,106.7&Tel=000",
                shadowOf(web).getLastLoadedUrl());

        prefs.edit().putString("MYPHONE", "0912345678").commit();
        register = Robolectric.buildActivity(Register.class).setup().get();
        web = register.findViewById(R.id.webview);
        assertEquals("https://produce-portal.example/infomation?Dev=Android&Location=10.5,106.7&Tel=0912345678",
                shadowOf(web).getLastLoadedUrl());
        // The client returns true and loads the URL itself, so followed links stay in the form's
        // WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://produce-portal.example/next"));
        assertEquals("https://produce-portal.example/next", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void settingShowsTheLanguageAndEachButtonSavesItAndOpensMain() {
        // A saved "Cn" makes Setting announce that language when it opens.
        prefs.edit().putString("LANGUAGE", "Cn").commit();
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        assertEquals("Tiếng Trung", ShadowToast.getTextOfLatestToast());
        // buttons and codes pair up by index; each press saves its code and starts MainActivity.
        int[] buttons = {R.id.btnVi, R.id.btnCn, R.id.btnEn};
        String[] codes = {"Vi", "Cn", "En"};
        for (int i = 0; i < buttons.length; i++) {
            setting.findViewById(buttons[i]).performClick();
            assertEquals(codes[i], prefs.getString("LANGUAGE", null));
            assertEquals(MainActivity.class.getName(), started(setting));
        }
        // "En" was saved last, so a new MainActivity labels the settings item in English.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.navigation);
        assertEquals("Setting", drawer.getMenu().findItem(R.id.caidat).getTitle().toString());
    }
}
