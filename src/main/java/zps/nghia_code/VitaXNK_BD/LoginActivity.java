package zps.nghia_code.VitaXNK_BD;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Asks for the user's email and opens MainActivity with it in the drawer header ("heder") and the
 * logout label ("exit"). There is no sign-in service, so no password is checked.
 */
public class LoginActivity extends AppCompatActivity {
    EditText edtEmail;
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edtEmail = findViewById(R.id.edtEmail);
        btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty and keeps spaces out of the
                // header.
                String email = edtEmail.getText().toString().trim();
                if (email.length() == 0) {
                    Toast.makeText(LoginActivity.this, "Email không được để rỗng", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // These extra keys must match the ones MainActivity reads into the header and
                    // logout label.
                    intent.putExtra("heder", email);
                    intent.putExtra("exit", "Đăng Xuất");
                    // This activity is not finished, so Back returns to the login form.
                    startActivity(intent);
                }
            }
        });
    }
}
