/*
 * Entry screen that, on Android 6.0 (API 23) and later, walks the user through runtime permission
 * prompts for location, storage, camera and phone state, then either forwards to Login or shows a
 * register button. onCreate reads the saved numCel from the settings preferences. A non-empty
 * value starts Login and closes this screen, while an empty one leaves the screen up so the button
 * can open FormularioUsuario. The prompts form a chain driven by onRequestPermissionsResult: each
 * request code's handler starts the next request, so the grant dialogs appear one after another
 * rather than all at once.
 */
package br.com.selteren.cpmtracking.bomjesus.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import br.com.selteren.cpmtracking.bomjesus.R;

public class MainActivity extends AppCompatActivity {

    /**
     * Settings store opened in onCreate; its "numCel" entry decides whether this screen is
     * skipped.
     */
    SharedPreferences sharedPreferences;
    /**
     * Request codes that tag each permission group so onRequestPermissionsResult knows which step
     * just answered; they must stay distinct from one another.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION   = 123;
    private static final int MY_PERMISSIONS_REQUEST_STORAGE    = 213;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA     = 313;
    private static final int MY_PERMISSIONS_REQUEST_PHONESTATE = 314;
    private Button btnCadastrar;
    /**
     * Stored numCel, or the empty string when none has been saved.
     */
    private String numCel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Private preferences file named by a string resource; SyncAssinaturas and
        // SyncMovimentacao read numCel and ids from this same file.
        sharedPreferences = getSharedPreferences(getString(R.string.SHAREDPREF_SETTINGS), Context.MODE_PRIVATE);
        numCel = sharedPreferences.getString("numCel", "");
        // Runtime permission prompts exist only from API 23, so older versions skip every prompt
        // and rely on install-time grants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Location counts as held when either fine or coarse is granted; the pair is requested
            // only when both are missing, and the chain then continues from that result.
            if ((ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED)) {

                // If don't have permission so prompt the user.
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION
                );
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                // Location is already granted but a later group is not: the chain goes on from
                // its next step.
                onRequestPermissionsResult(MY_PERMISSIONS_REQUEST_LOCATION, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
            }
        }
        // A stored numCel means the device is already registered, so Login is started and this
        // screen is finished, which keeps it off the back stack.
        if (!numCel.equals("")) {
            Intent intent = new Intent(MainActivity.this, Login.class);
            startActivity(intent);
            finish();
        }

        btnCadastrar = (Button) findViewById(R.id.btnCadastrar);
        btnCadastrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, FormularioUsuario.class);
                startActivity(intent);
                // Finishing here means Back from the registration form does not return to this
                // screen.
                finish();
            }
        });
    }

    /**
     * Each granted result requests the next group in order: location, storage, camera, phone
     * state, passing over a group already granted. A denial at any step closes the screen, so
     * later groups are never requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // Each case accepts a result only when its first entry is granted; for the paired location
        // and storage requests, that is whichever permission was listed first, fine location or
        // write storage.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.this, "Permissão de localização definida com sucesso", Toast.LENGTH_LONG).show();
                    // Storage, like location, counts as held when either read or write is granted.
                    // For example, with location and storage granted but camera missing, the call
                    // from onCreate enters this case, shows the location toast, finds storage
                    // held, forwards to the storage case, shows that toast and requests CAMERA.
                    if ((ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                            &&
                            (ContextCompat.checkSelfPermission(MainActivity.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED)
                            ) {
                        // If don't have permission so prompt the user.
                        ActivityCompat.requestPermissions(
                                MainActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                MY_PERMISSIONS_REQUEST_STORAGE
                        );
                    } else {
                        // Storage is already held, so the current arrays are passed on; they still
                        // hold a granted first entry, which sends the storage case down its
                        // granted path to the camera check.
                        onRequestPermissionsResult(MY_PERMISSIONS_REQUEST_STORAGE, permissions, grantResults);
                    }
                }else{
                    Toast.makeText(MainActivity.this, "Permissão de localização negada. O aplicativo não funcionará corretamente", Toast.LENGTH_LONG).show();
                    // Denial closes the activity, so storage, camera and phone state are never
                    // asked after a location refusal.
                    finish();
                }
            }
            break;
            case MY_PERMISSIONS_REQUEST_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.this, "Permissão de armazenamento definida com sucesso", Toast.LENGTH_LONG).show();

                    // If camera is already granted, the chain goes on to the phone-state step.
                    if (ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(
                                MainActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                MY_PERMISSIONS_REQUEST_CAMERA
                        );
                    } else {
                        // Same forwarding: the granted arrays carry the chain straight into the
                        // camera case and on to the phone-state check.
                        onRequestPermissionsResult(MY_PERMISSIONS_REQUEST_CAMERA, permissions, grantResults);
                    }
                }else{
                    Toast.makeText(MainActivity.this, "Permissão de armazenamento negada. O aplicativo não funcionará corretamente", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
            break;
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.this, "Permissão para uso de câmera definida com sucesso", Toast.LENGTH_LONG).show();
                    // Last step that requests anything; when phone state is already granted,
                    // nothing further happens and no phone-state toast is shown.
                    if (ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                MainActivity.this,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                MY_PERMISSIONS_REQUEST_PHONESTATE
                         );
                    }
                }else{
                    Toast.makeText(MainActivity.this, "Permissão para uso de câmera negada. O aplicativo não funcionará corretamente", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
            break;
            // End of the chain: a toast on grant, or finish() on denial.
            case MY_PERMISSIONS_REQUEST_PHONESTATE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(MainActivity.this, "Permissão para uso de dados do telefone definida com sucesso", Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(MainActivity.this, "Permissão para dados do telefone negada. O aplicativo não funcionará corretamente", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
            break;
        }
    }
}
