/*
 * Hosts the warehouse web portal in a WebView and drives it from a side drawer and a bottom bar,
 * with menu labels switchable between Vietnamese and English. onCreate wires the views, reads the
 * saved phone number and language from the "my_data" preferences, loads the home page, checks GPS
 * to fill the static location suffix, and then asks for location permission. The bottom bar's
 * search item refreshes that suffix and starts a ZXing scan. onActivityResult strips known URL
 * prefixes from the scanned text, stores it with time and date in the history database, and loads
 * the serial-check page with the code, location and phone appended. Drawer items either load other
 * portal pages or open other activities.
 */
package zps.nghia_code.VitaXNK_BD;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import zps.nghia_code.VitaXNK_BD.History.History;
import zps.nghia_code.VitaXNK_BD.History.SqlDatabaseHistory;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Private preferences file that this class and More both read; the keys "MYPHONE" and
     * "LANGUAGE" are kept in it.
     */
    String prefname = "my_data";
    private Toolbar toolbar;
    DrawerLayout drawerLayout;
    NavigationView navigation ;
    BottomNavigationView bottomNavigation ;
    WebView webView;
    Dialog dialog;
    Context  context;
    /**
     * LangCode holds the language code that the buttons below set and save. Dienthoai is the phone
     * number sent with every scan query. maquet is the last scanned code after its prefixes are
     * stripped.
     */
    String LangCode,Dienthoai,maquet ,urlselect;
    String LinkHome, LinkAbout, LinkSanPham, LinkThongTin, LinkNhapKho, LinkXuatKho, LinkKiemKho, LinkScan, LinkTimKiem;
    TextView ketqua,emailHeader,exit;
    int  checklinkchuoi ;
    ImageView  imageView;
    SqlDatabaseHistory sqlDatabaseHistory ;
    List<History> historyList;
    private ImageButton btnCn;
    private ImageButton btnEn;
    private ImageButton btnVi;
    /**
     * Static, so every instance reads and writes the same suffix. It is rewritten at startup and
     * before each scan, and is appended right after the encoded code in the scan query. It becomes
     * "&Location=0" when the tracker cannot get a fix.
     */
    public static String toadogps = "&Location=0,0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Several links share one address. nav_KiemKho loads LinkSanPham.
        LinkHome      = "https://portal.example/info";
        LinkAbout     = "https://portal.example/info";
        LinkScan      = "https://portal.example/checkserial?Code=";
        LinkSanPham   = "https://portal.example/ExportProduct";
        LinkThongTin  = "https://portal.example/info";
        LinkNhapKho   = "https://portal.example/ImportFinished";
        LinkXuatKho   = "https://portal.example/ExportFinished";
        LinkTimKiem   = "https://portal.example/tim-kiem";

        setContentView(R.layout.activity_main);
        // Receives one History row per successful scan in onActivityResult.
        sqlDatabaseHistory = new SqlDatabaseHistory(this);
        toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawerlayout);
        navigation = findViewById(R.id.navigation);
        setSupportActionBar(toolbar);
        // syncState runs after the listener is added so the hamburger icon starts out matching the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        getSupportActionBar().setTitle("");
        navigation.setNavigationItemSelectedListener(this);

        View head = navigation.getHeaderView(0);
        emailHeader = head.findViewById(R.id.email_header);
        exit = head.findViewById(R.id.exit);

        // The "heder" and "exit" extras are shown as given. When this activity is started without
        // them, as by the Home item or the logout restart, getStringExtra returns null and both
        // labels show no text.
        Intent a = getIntent();
        emailHeader.setText(a.getStringExtra("heder"));
        exit.setText(a.getStringExtra("exit"));

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays up for the 1500 ms of the timer. onTick runs about
                // every 15 ms and calls show again on the same dialog.
                final ProgressDialog ring = ProgressDialog.show(MainActivity.this, "Đang Đăng Xuất", "loading");
                new CountDownTimer(1500,15){
                    @Override
                    public void onTick(long millisUntilFinished) {ring.show();


                    }
                    @Override
                    public void onFinish() {
                        // When the timer ends, the header email is cleared, the progress dialog is
                        // dismissed and this instance is finished.
                        emailHeader.setText("");
                        ring.dismiss();
                        finish();
                    }
                }.start();
                // The exit label is cleared and a new MainActivity is started right away, before
                // the timer ends. The timer's onFinish then finishes this older instance, so back
                // does not return to it.
                exit.setText("");
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
            }
        });


        bottomNavigation = findViewById(R.id.bottom_navigation);
        // Must run before the listener and the label changes, so that every bottom item shows its
        // label without the shifting animation.
        disableShiftMode(bottomNavigation);
        // Every bottom tap goes through bottomMenu, which returns true so the tapped item is shown
        // as selected.
        bottomNavigation.setOnNavigationItemSelectedListener(item -> bottomMenu(item));

        webView = findViewById(R.id.agriview);
        // The default WebViewClient keeps page links inside this WebView. After the first scan it
        // is replaced by MyBrowser.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings(). setAllowFileAccess(true);
        webView.getSettings(). setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        btnVi = findViewById(R.id.btnVi);
        btnEn = findViewById(R.id.btnEn);

        SharedPreferences preferences = getSharedPreferences(prefname, MODE_PRIVATE);
        // Defaults to "000" when no phone has been saved. The value is read only here, so a phone
        // saved while this instance is alive reaches scan queries only after a new MainActivity is
        // created.
        Dienthoai = preferences.getString("MYPHONE", "000");

        // Defaults to "Vi", so a first launch shows the Vietnamese labels below.
        LangCode = preferences.getString("LANGUAGE", "Vi");

        btnEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves "En" at once, so later screens such as More read English from the
                // preferences. It then retitles three bottom items and seven drawer items, and
                // reloads the home page.
                LangCode = "En";
                savingLangCode();
                bottomNavigation.getMenu().findItem(R.id.NhapKho).setTitle("Import");
                bottomNavigation.getMenu().findItem(R.id.XuatKho).setTitle("Export");
                bottomNavigation.getMenu().findItem(R.id.TimKiem).setTitle("Check");
                navigation.getMenu().findItem(R.id.nav_trangchu).setTitle("Home ");
                navigation.getMenu().findItem(R.id.dangnhap).setTitle("Log in");
                navigation.getMenu().findItem(R.id.nav_CheckTon).setTitle("Check store");
                navigation.getMenu().findItem(R.id.nav_ThongTin).setTitle("Map");
                navigation.getMenu().findItem(R.id.nav_KiemKho).setTitle("Inventory");
                navigation.getMenu().findItem(R.id.caidat).setTitle("Setting");
                navigation.getMenu().findItem(R.id.thoat).setTitle("Exit");
                webView.loadUrl(LinkHome);
            }
        });
        btnVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the English handler. It saves "Vi", restores the Vietnamese titles of
                // the same ten items and reloads the home page.
                LangCode = "Vi";
                savingLangCode();
                bottomNavigation.getMenu().findItem(R.id.NhapKho).setTitle("Nhập kho");
                bottomNavigation.getMenu().findItem(R.id.XuatKho).setTitle("Xuất kho");
                bottomNavigation.getMenu().findItem(R.id.TimKiem).setTitle("Tìm kiếm");
                navigation.getMenu().findItem(R.id.nav_trangchu).setTitle("Trang Chủ");
                navigation.getMenu().findItem(R.id.dangnhap).setTitle("Đăng Nhập");
                navigation.getMenu().findItem(R.id.nav_CheckTon).setTitle("Kiểm tra tồn");
                navigation.getMenu().findItem(R.id.nav_ThongTin).setTitle("Bản Đồ");
                navigation.getMenu().findItem(R.id.nav_KiemKho).setTitle("Kiểm kho");
                navigation.getMenu().findItem(R.id.caidat).setTitle("Cài Đặt");
                navigation.getMenu().findItem(R.id.thoat).setTitle("Thoát");
                webView.loadUrl(LinkHome);
            }
        });

        // Startup labels match the button handlers above. Any value other than "Vi" or "En" leaves
        // the layout's default titles.
        if (LangCode.equals("Vi")){
            // The toast announces the language that was restored from the preferences.
            Toast.makeText(this, "Tiếng Việt", Toast.LENGTH_SHORT).show();
            bottomNavigation.getMenu().findItem(R.id.NhapKho).setTitle("Nhập kho");
            bottomNavigation.getMenu().findItem(R.id.XuatKho).setTitle("Xuất kho");
            bottomNavigation.getMenu().findItem(R.id.TimKiem).setTitle("Tìm kiếm");
            navigation.getMenu().findItem(R.id.nav_trangchu).setTitle("Trang Chủ");
            navigation.getMenu().findItem(R.id.dangnhap).setTitle("Đăng Nhập");
            navigation.getMenu().findItem(R.id.nav_CheckTon).setTitle("Kiểm tra tồn");
            navigation.getMenu().findItem(R.id.nav_ThongTin).setTitle("Bản Đồ");
            navigation.getMenu().findItem(R.id.nav_KiemKho).setTitle("Kiểm kho");
            navigation.getMenu().findItem(R.id.caidat).setTitle("Cài Đặt");
            navigation.getMenu().findItem(R.id.thoat).setTitle("Thoát");
        }
        if (LangCode.equals("En")){
            Toast.makeText(this, "Tiếng Anh", Toast.LENGTH_SHORT).show();
            bottomNavigation.getMenu().findItem(R.id.NhapKho).setTitle("Import");
            bottomNavigation.getMenu().findItem(R.id.XuatKho).setTitle("Export");
            bottomNavigation.getMenu().findItem(R.id.TimKiem).setTitle("Check");
            navigation.getMenu().findItem(R.id.nav_trangchu).setTitle("Home ");
            navigation.getMenu().findItem(R.id.dangnhap).setTitle("Log in");
            navigation.getMenu().findItem(R.id.nav_CheckTon).setTitle("Check store");
            navigation.getMenu().findItem(R.id.nav_ThongTin).setTitle("Map");
            navigation.getMenu().findItem(R.id.nav_KiemKho).setTitle("Inventory");
            navigation.getMenu().findItem(R.id.caidat).setTitle("Setting");
            navigation.getMenu().findItem(R.id.thoat).setTitle("Exit");
        }

        // The home page loads whatever language is saved.
        webView.loadUrl(LinkHome);

        LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The check runs once, at creation. If the GPS provider is off, the dialog offers the
        // settings screen while onCreate carries on, so the tracker below may still find no
        // location.
        boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!enabled) {
            showGPSDisabledAlertToUser();
        }

        GPSTracker gps = new GPSTracker(this);
        // check if GPS enabled
        if(gps.canGetLocation){
            gps.getLocation();
            // Example: latitude 10.1 and longitude 106.2 give "&Location=10.1,106.2".
            toadogps = "&Location="+gps.getLatitude()+","+gps.getLongitude();
        }else{
            toadogps = "&Location=0";
        }

        // configure_button registers the listener for GPS updates once location permission is held.
        locationManager = service;
        // Only onProviderDisabled acts; it opens the location settings screen. Location changes
        // are ignored, so toadogps comes only from GPSTracker reads.
        listener = new LocationListener() {
            @Override
            public void onProviderDisabled(String provider) {
                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(i);
            }

            @Override
            public void onLocationChanged(Location location) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }
        };

        configure_button();
    }
    /**
     * Declared after onCreate but assigned there before configure_button first runs, which needs
     * both fields.
     */
    private LocationManager locationManager;
    private LocationListener listener;

    /**
     * 10 is the request code passed by configure_button. The handler runs it again only when
     * location was granted, so a grant registers the location listener and a denial is not asked
     * again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    configure_button();
                break;
            default:
                break;
        }
    }

    /**
     * Permission is requested only when neither fine nor coarse location is held, and only on API
     * 23 and above; below that this branch does nothing. With either permission held, GPS updates
     * are requested every 5000 ms with a 0 m minimum distance.
     */
    void configure_button() {
        // first check for permissions
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 10 must match the case in onRequestPermissionsResult, or a grant
                // would never register the listener.
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                                , Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET}
                        , 10);
            }
        } else {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, listener);
        }
    }
    /**
     * NhapKho loads the import page and shows the language buttons. XuatKho loads the export page
     * and hides them. TimKiem shows them again, refreshes the location and launches the scanner,
     * whose result arrives in onActivityResult. An unknown id does nothing and still returns true.
     */
    private boolean bottomMenu(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.NhapKho:
                webView.loadUrl(LinkNhapKho);
                btnEn.setVisibility(View.VISIBLE);
                btnVi.setVisibility(View.VISIBLE);
                break;
            case R.id.XuatKho:
                webView.loadUrl(LinkXuatKho);
                btnEn.setVisibility(View.GONE);
                btnVi.setVisibility(View.GONE);
                break;
            case R.id.TimKiem:
                btnEn.setVisibility(View.VISIBLE);
                btnVi.setVisibility(View.VISIBLE);
                // Refreshed just before scanning, so the query built in onActivityResult carries
                // the position at scan time rather than at startup.
                GPSTracker gps = new GPSTracker(this);
                if(gps.canGetLocation){
                    gps.getLocation();
                    toadogps = "&Location="+gps.getLatitude()+","+gps.getLongitude();
                }else{
                    toadogps = "&Location=0";
                }
                // The scanner accepts all barcode formats and uses camera id 0. It beeps on a
                // read, keeps the barcode image and locks the orientation.
                IntentIntegrator integrator = new IntentIntegrator(MainActivity.this);
                integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                integrator.setPrompt("Đang đọc QRcode & Barcode  - Acme");
                integrator.setCameraId(0);
                integrator.setBeepEnabled(true);
                integrator.setBarcodeImageEnabled(true);
                integrator.setOrientationLocked(true);
                integrator.initiateScan();
                break;
        }
        return true;
    }

    /**
     * parseActivityResult returns null for results that did not come from the scanner, which gives
     * the "No scan data received!" toast. Null contents mean the scan produced nothing, which
     * gives the "Chưa quét gì" toast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            // kiểm tra mã scan có hay không
            if(scanResult.getContents()==null) {
                Toast.makeText(this, "Chưa quét gì", Toast.LENGTH_SHORT).show();
            }else{
                //lấy mã scan đc trừ đi phần đầu URL nếu có
                maquet = scanResult .getContents();
                String str1 = "http://portal.example/Detail?Code=";
                String str2 = "https://portal.example/Detail?Code=";
                String str3 = " ";
                String str4 = "http://scan.example/Detail?Code=";
                maquet = maquet .replace(str1, "");
                maquet = maquet .replace(str2, "");
                maquet = maquet .replace(str3, "");
                maquet = maquet .replace(str4, "");
                // Time and date are formatted from the same Date, so the stored row's two fields
                // describe one instant.
                History history = new History();
                history.setMaQR(maquet);
                Date now = new Date();
                history.setGio(new SimpleDateFormat("HH:mm:ss").format(now));
                history.setNgay(new SimpleDateFormat("dd/MM/yyyy").format(now));
                sqlDatabaseHistory.insertMaQR(history);

                Toast.makeText(this, maquet, Toast.LENGTH_SHORT).show();
                ketqua = findViewById(R.id.txtKetqua);
                //Rung thong bao quet ma
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // A 400 ms vibration confirms the read.
                v.vibrate(400);

                //Query
                String number = "&Dev=Android"+ "&Phone=" +Uri.encode(Dienthoai);
                // The code and the phone are URL-encoded. Example: code "AB12", location
                // "&Location=10.1,106.2", phone "0900" gives
                // "...checkserial?Code=AB12&Location=10.1,106.2&Dev=Android&Phone=0900".
                String query = LinkScan +Uri.encode(maquet) +toadogps+number;

                Toast.makeText(this, query, Toast.LENGTH_SHORT).show();
                webView = findViewById(R.id.agriview);
                // MyBrowser now handles this load and every later load until the activity is
                // recreated.
                webView.setWebViewClient(new MyBrowser());
                //Active java script
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                webView.loadUrl(query);
                Toast.makeText(this, query, Toast.LENGTH_SHORT).show();

            }
        }
        else
        {
            Toast.makeText(getApplicationContext(),"No scan data received!", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Loads each requested URL in the same WebView and returns true to tell the WebView the
     * navigation was handled here.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * After any item, handled or not, the drawer closes. Returning false leaves the tapped item
     * unhighlighted.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.nav_trangchu:
                // Home starts a new MainActivity in place of the current one, with no intent extras.
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.nav_CheckTon:
                // Check store and the bottom search item differ: this one only opens the search
                // page, without scanning.
                webView.loadUrl(LinkTimKiem);
                break;
            case R.id.nav_ThongTin:
                webView.loadUrl(LinkThongTin);
                break;
            case R.id.nav_KiemKho:
                webView.loadUrl(LinkSanPham);
                break;
            case R.id.caidat:
                // Settings, history, more and phone screens are started on top of this activity,
                // which stays alive behind them.
                Intent intent5 = new Intent(getApplicationContext(), Setting.class);
                startActivity(intent5);
                break;
            case R.id.lichsu:
                Intent intent6 = new Intent(getApplicationContext(), HistoryActivity.class);
                startActivity(intent6);
                break;
            case R.id.them:
                Intent intent7 = new Intent(getApplicationContext(), More.class);
                startActivity(intent7);
                break;
            case R.id.sodienthoai:
                Intent intent8 = new Intent(getApplicationContext(), Getmyphone.class);
                startActivity(intent8);
                break;
            case R.id.dangnhap:
                // Log in reloads the home page rather than opening a separate login screen.
                webView.loadUrl(LinkHome);
                break;
            case R.id.thoat:
                // Exit asks for confirmation first. Cancel does nothing beyond the dialog's own
                // dismissal.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setMessage("Bạn Có Chắc Chắn Muốn Thoát Không");
                builder1.setTitle("Thoát Ứng Dụng");
                builder1.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int id) {
                                // Sends the user to the home screen and finishes this activity.
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_HOME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        });
                builder1.setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int id){
                            }
                        });
                AlertDialog alert11 = builder1.create() ;
                alert11.show();
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return false;
    }

    /**
     * Called only from onCreate when the GPS provider is off. setCancelable(false) blocks
     * dismissal by back or by tapping outside, so the user must pick a button: the positive one
     * opens location settings and "Hủy" cancels the dialog.
     */
    private void showGPSDisabledAlertToUser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Mivo cần xác định vị trí sản phẩm vui lòng bật GPS")
                .setCancelable(false)
                .setPositiveButton("Vào cài đặt GPS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id){
                                Intent callGPSSettingIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(callGPSSettingIntent);
                            }
                        });
        alertDialogBuilder.setNegativeButton("Hủy",
                new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int id){
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Reaches the private "mShiftingMode" field of BottomNavigationMenuView by reflection and sets
     * it to false. Each item then gets setShifting(false), and setChecked re-applies its checked
     * state so it redraws in the new mode. If the field lookup fails, the exception skips the loop
     * as well, the error is logged and the default shifting stays.
     */
    public void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e(TAG, "Unable to get shift mode field");
        } catch (IllegalAccessException e) {
            Log.e(TAG, "Unable to change value of shift mode");
        }
    }

    /**
     * commit writes synchronously, so "LANGUAGE" is stored before any activity started next reads
     * it.
     */
    public void savingLangCode(){
        SharedPreferences sharedPreferences= getSharedPreferences(prefname,MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LANGUAGE", LangCode);
        editor.commit();
    }

}
