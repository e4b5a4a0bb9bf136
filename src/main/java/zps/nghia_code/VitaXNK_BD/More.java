/*
 * Menu screen of six buttons, each of which starts another activity. Its labels come from the
 * "LANGUAGE" value that MainActivity saves in the same preferences file.
 */
package zps.nghia_code.VitaXNK_BD;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class More extends AppCompatActivity {
    private Button btnDangNhap,btnDashboard,btnUseMap,btnDangKy,btnCaiDat,btnHuy;
    String prefname="my_data";
    String LangCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        btnDangNhap     = findViewById(R.id.btnDangNhap);
        btnDashboard    = findViewById(R.id.btnDashboard);
        btnUseMap       = findViewById(R.id.btnUseMap);
        btnDangKy       = findViewById(R.id.btnDangKy);
        btnCaiDat       = findViewById(R.id.btnCaiDat);
        btnHuy          = findViewById(R.id.btnHuy);

        SharedPreferences sp=getSharedPreferences(prefname,MODE_PRIVATE);
        // Read once at creation, so a language change elsewhere shows here only when this screen
        // is opened again.
        LangCode = sp.getString("LANGUAGE","Vi");

        // For "Vi" only the login label is set; the other five keep their layout text. "Cn" is
        // handled below, though MainActivity's buttons write only "Vi" or "En". Any other code
        // leaves all six labels as laid out.
        if (LangCode.equals("Vi")){
            btnDangNhap.setText("Đăng Nhập");
        }
        if (LangCode.equals("En")){
            btnDangNhap.setText("Login");
            btnDashboard.setText("Dashboard");
            btnDangKy.setText("Register");
            btnUseMap.setText("Map");
            btnCaiDat.setText("Seting");
            btnHuy.setText("Cancel");
        }
        if (LangCode.equals("Cn")){
            btnDangNhap.setText("登录");
            btnDashboard.setText("仪表板");
            btnDangKy.setText("寄存器");
            btnUseMap.setText("地图");
            btnCaiDat.setText("安装");
            btnHuy.setText("消除");
        }

        btnDangNhap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(More.this,LoginActivity.class);
                startActivity(intent);
            }
        });
        btnUseMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(More.this,UseMap.class);
                startActivity(intent);
            }
        });
        btnDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(More.this,Dashboard.class);
                startActivity(intent);
            }
        });
        btnDangKy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(More.this,Register.class);
                startActivity(intent);
            }
        });
        btnCaiDat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(More.this,Setting.class);
                startActivity(intent);
            }
        });
        btnHuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel starts a fresh MainActivity rather than finishing this one. The new
                // instance reloads the home page and re-reads the phone and language, while this
                // screen stays on the back stack.
                Intent intent =new Intent(More.this,MainActivity.class);
                startActivity(intent);
            }
        });
    }
}
