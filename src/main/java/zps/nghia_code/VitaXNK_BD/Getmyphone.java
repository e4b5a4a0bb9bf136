/*
 * Gets the device's own phone number, or one the user types, and stores it before opening the
 * Register screen. The number is read through TelephonyManager only once READ_PHONE_STATE is
 * granted; otherwise a hidden message and input field are shown so the user can type it in. Each
 * path writes MyNumber into the "my_data" preferences under "MYPHONE" via savingPreferences,
 * changing a leading +84 of a device-reported number into 0. Granting the permission recreates the
 * activity, so onCreate runs again and takes the reading branch.
 */
package zps.nghia_code.VitaXNK_BD;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Getmyphone extends AppCompatActivity {

    String TAG = "PhoneActivityTAG";
    /**
     * Kept so the Toast, permission and Intent calls inside the click listener can refer to the
     * activity.
     */
    Activity activity = this;
    /**
     * Identifies this screen's own request in onRequestPermissionsResult; only this one code is
     * handled there.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    String wantPermission = Manifest.permission.READ_PHONE_STATE;
    /**
     * Set from the device number or the typed text just before each savingPreferences call, which
     * persists whatever it holds.
     */
    public String MyNumber;
    String prefname = "my_data";
    EditText NhapDienThoai;
    Button btnOk;
    TextView txtThongBao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getmyphone);
        btnOk = findViewById(R.id.btnOK);
        NhapDienThoai = findViewById(R.id.edt_nhapdienthoai);
        // The field and its message stay hidden unless no number can be read, so the user normally
        // never types anything.
        NhapDienThoai.setVisibility(View.INVISIBLE);
        txtThongBao = findViewById(R.id.txtvThongBao);
        txtThongBao.setVisibility(View.INVISIBLE);
        // Before the user answers the permission dialog nothing is read and the field stays
        // hidden; onRequestPermissionsResult recreates the screen once the permission is granted
        // and shows the field when it is denied.
        if (!checkPermission(wantPermission)) {
            requestPermission(wantPermission);
        } else {
            String phone = getPhone();
            if(phone == null || phone.length() == 0)
            {
                txtThongBao.setVisibility(View.VISIBLE);
                NhapDienThoai.setVisibility(View.VISIBLE);
            }
            else
            {
                if(phone.length() > 0){
                    // replace the +84 country prefix with a leading 0; a number without it is
                    // kept as the device reports it
                    MyNumber = phone.startsWith("+84") ? "0"+phone.substring(3) : phone;
                    NhapDienThoai.setText(MyNumber);
                    // Saved right away, so the device number is stored even if the user never taps
                    // OK.
                    savingPreferences();
                }
                else
                    MyNumber = "000";
            }
        }
        SharedPreferences pre = getSharedPreferences(prefname, MODE_PRIVATE);
        String number_myphone = pre.getString("MYPHONE","000");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // After a denial a typed number is accepted; with the field empty, a second
                    // tap retries the permission request.
                    if (!checkPermission(wantPermission) && NhapDienThoai.getText().length() == 0) {
                    requestPermission(wantPermission);
                } else {
                    String phone = getPhone();
                    String number = NhapDienThoai.getText().toString();
                    if(number.length() == 0 && (phone == null || phone.length() == 0))
                        Toast.makeText(activity, "Số điện thoại không được để rỗng", Toast.LENGTH_LONG).show();
                    else
                    {
                        // A typed number is used only when the device reports none; when the
                        // device does report one it wins over any typed text.
                        if ((phone == null || phone.length() == 0) && number.length() > 0)
                        {
                            MyNumber = number;
                            savingPreferences();
                            Intent intent = new Intent(Getmyphone.this, Register.class);
                            startActivity(intent);
                        }
                        else
                        {
                            // Only a +84 prefix is replaced, for example "+84912345678" becomes
                            // "0912345678"; other numbers are kept as reported.
                            MyNumber = phone.startsWith("+84") ? "0"+phone.substring(3) : phone;
                            savingPreferences();
                            Intent intent2 = new Intent(Getmyphone.this, Register.class);
                            startActivity(intent2);
                        }
                    }
                }
            }
        });

    }

    /**
     * Returns "" without the permission, so callers treat null and empty alike as no number
     * available.
     */
    public String getPhone() {
        TelephonyManager phoneMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String phone = "";
        if(ActivityCompat.checkSelfPermission(activity,wantPermission) != PackageManager.PERMISSION_GRANTED) {
            return phone;
        }
        // getLine1Number can still return null or an empty string when the SIM holds no number,
        // which is why the callers check both.
        return phoneMgr.getLine1Number();
    }

    public void requestPermission(String permission) {
        // This is true only after an earlier denial; the explanatory toast is shown first, but the
        // request below is made either way.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Toast.makeText(activity, "Phone state permission allows us to get phone number. Please allow it for additional functionality.", Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode ) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array means the dialog was dismissed without an answer, and it
                // is handled the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Recreating reruns onCreate, now with the permission granted, so the number
                    // is read and saved there.
                    recreate();
                } else {
                    Toast.makeText(activity, "Permission Denied. We can't get phone number.", Toast.LENGTH_LONG).show();
                    txtThongBao.setVisibility(View.VISIBLE);
                    NhapDienThoai.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public boolean checkPermission(String permission){
        // Below Android 6.0 permissions are granted at install time, so there is nothing to check
        // at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = ContextCompat.checkSelfPermission(activity, permission);
            return result == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    public void savingPreferences() {
        SharedPreferences pre = getSharedPreferences(prefname, MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString("MYPHONE", MyNumber);
        // commit writes synchronously, so the value is stored before the next activity is started.
        editor.commit();
    }
}
