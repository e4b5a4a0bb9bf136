/*
 * Lets the user choose one of three interface languages and keeps the choice in the my_data
 * preferences under LANGUAGE. On open it reads the stored code, which defaults to "Vi", and shows
 * its name in a toast. Each button stores its code, sets the matching home and about links in
 * fields, and starts MainActivity.
 */
package zps.nghia_code.VitaXNK_BD;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

public class Setting extends AppCompatActivity {
    private ImageButton btnVi;
    private ImageButton btnCn;
    private ImageButton btnEn;
    /**
     * savingLangCode writes whatever this field holds, so each button sets it first.
     */
    public String LangCode;

    String prefname="my_data";

    /**
     * These links stay in this activity's fields and are not saved along with the language code.
     */
    String LinkHome;
    String LinkAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        btnVi=findViewById(R.id.btnVi);
        btnEn=findViewById(R.id.btnEn);
        btnCn=findViewById(R.id.btnCn);
        // Đọc mã ngôn ngữ đã lưu
        SharedPreferences sharedPrefs = getSharedPreferences(prefname,Setting.MODE_PRIVATE);
        LangCode = sharedPrefs.getString("LANGUAGE","Vi");
        // hien thi ngon ngu tren toast
        if (LangCode.equals("Vi"))
        {
            Toast.makeText(Setting.this, "Tiếng Việt", Toast.LENGTH_SHORT).show();
        }
        if (LangCode.equals("En"))
        {
            Toast.makeText(Setting.this, "Tiếng Anh", Toast.LENGTH_SHORT).show();
        }

        if (LangCode.equals("Cn"))
        {
            Toast.makeText(Setting.this, "Tiếng Trung", Toast.LENGTH_SHORT).show();
        }
        btnCn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LangCode = "Cn";
                savingLangCode();
                LinkHome = "https://produce-portal.example/apphome-cn.html";
                LinkAbout = "https://produce-portal.example/about-cn.html";
                // The code is committed before this call, so it is already written when
                // MainActivity starts.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));

            }
        });
        btnEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LangCode = "En";
                savingLangCode();
                LinkHome = "https://produce-portal.example/apphome-en.html";
                LinkAbout = "https://produce-portal.example/about-en.html";
                startActivity(new Intent(getApplicationContext(), MainActivity.class));

            }
        });
        btnVi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LangCode = "Vi";
                savingLangCode();
                LinkHome = "https://produce-portal.example/apphome.html";
                LinkAbout = "https://produce-portal.example/about-vi.html";

                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
    } //onCreate

    public void savingLangCode(){
        SharedPreferences sharedPrefs = getSharedPreferences(prefname, Setting.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("LANGUAGE", LangCode);
        // commit writes synchronously and returns whether it succeeded; that result is not checked
        // here.
        editor.commit();
    }
}
