/*
 * Starts MainActivity under Robolectric and checks its first-start flow. On an unregistered phone
 * it checks the Cadastrar button and the toolbar, the chain of runtime permission requests, and
 * that a denial closes the screen. On a registered phone it checks the jump to Login. The shadow
 * activity records each permission request and each started intent without showing anything, so
 * the tests read those records and answer the requests themselves through responder. Each step of
 * the chain is checked only by the first permission name of its request.
 */
package br.com.selteren.cpmtracking.bomjesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import br.com.selteren.cpmtracking.bomjesus.activity.FormularioUsuario;
import br.com.selteren.cpmtracking.bomjesus.activity.Login;
import br.com.selteren.cpmtracking.bomjesus.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The first start and the start of a registered phone. */
@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void primeiroInicioMostraCadastrarEPedeLocalizacao() {
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button cadastrar = tela.findViewById(R.id.btnCadastrar);
        assertEquals("Cadastrar", cadastrar.getText().toString());
        assertEquals("CPM Tracking", ((Toolbar) tela.findViewById(R.id.toolbar)).getTitle().toString());
        // The shadow keeps the latest requestPermissions call, and only its first name is
        // compared.
        ShadowActivity.PermissionsRequest pedido = shadowOf(tela).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, pedido.requestedPermissions[0]);

        cadastrar.performClick();
        assertEquals(FormularioUsuario.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
    }
    /** The system's answer to a permission request, handed back as the permission screen does. */
    private static void responder(Activity tela, ShadowActivity.PermissionsRequest pedido, int resultado) {
        // Every requested permission gets the same result; for example, fine and coarse location
        // answered with PERMISSION_DENIED give {-1, -1}.
        int[] resultados = new int[pedido.requestedPermissions.length];
        Arrays.fill(resultados, resultado);
        Intent resposta = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, pedido.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, resultados);
        // dispatchRequestPermissionsResult is a hidden Activity method, so it is reached by
        // reflection. It reads the two extras and calls onRequestPermissionsResult with the
        // request's own code, as if the system had answered that request.
        ReflectionHelpers.callInstanceMethod(Activity.class, tela, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, pedido.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, resposta));
    }

    @Test
    public void cadaPermissaoConcedidaPedeAProxima() {
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The expected order of the requests. Only the first name of each row is compared with the
        // request, but the whole row is granted before the answer is sent.
        String[][] cadeia = {
                {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                {Manifest.permission.CAMERA},
                {Manifest.permission.READ_PHONE_STATE}};
        for (int i = 0; i < cadeia.length; i++) {
            ShadowActivity.PermissionsRequest pedido = shadowOf(tela).getLastRequestedPermission();
            assertEquals(cadeia[i][0], pedido.requestedPermissions[0]);
            // Granting on the application shadow makes later permission checks report these
            // permissions as held, in step with the granted answer handed back next.
            shadowOf(tela.getApplication()).grantPermissions(cadeia[i]);
            responder(tela, pedido, PackageManager.PERMISSION_GRANTED);
        }
        // After the last grant the activity is expected to show this toast and stay open.
        assertEquals("Permissão para uso de dados do telefone definida com sucesso", ShadowToast.getTextOfLatestToast());
        assertTrue(!tela.isFinishing());
    }

    @Test
    public void permissoesJaConcedidasNaoInterrompemACadeia() {
        // Only the first permission of each of the first two steps is granted. The first request
        // seen is still CAMERA, so a step whose first permission is already held is expected to be
        // passed over.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(tela).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void permissaoNegadaFechaATela() {
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest pedido = shadowOf(tela).getLastRequestedPermission();
        // The first request, for location, is denied. The activity must then show the warning
        // toast and finish.
        responder(tela, pedido, PackageManager.PERMISSION_DENIED);
        assertEquals("Permissão de localização negada. O aplicativo não funcionará corretamente", ShadowToast.getTextOfLatestToast());
        assertTrue(tela.isFinishing());
    }

    @Test
    public void celularCadastradoVaiDiretoAoLogin() {
        // On a registered phone MainActivity must start Login and finish itself, so it does not
        // remain in the back stack.
        Apoio.celularCadastrado();
        MainActivity tela = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Login.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tela.isFinishing());
    }
}
