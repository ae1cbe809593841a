/*
 * Lists the finished movements stored locally and shows their count, refreshing both about every
 * six seconds while the screen exists. atualizaContador reloads the list, binds a new adapter,
 * shows a toast and schedules FinalizaTask on a fresh Timer. FinalizaTask cancels that timer and
 * posts message 1 to mHandler, whose handleMessage runs on the main thread and calls
 * atualizaContador again. onDestroy cancels the current timer and drops any queued message, which
 * ends the cycle. The Sincronizar menu item asks Utilidades to check all background jobs.
 */
package br.com.selteren.cpmtracking.bomjesus.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.selteren.cpmtracking.bomjesus.R;
import br.com.selteren.cpmtracking.bomjesus.db.bean.MovimentacaoApoio;
import br.com.selteren.cpmtracking.bomjesus.db.bean.Objeto;
import br.com.selteren.cpmtracking.bomjesus.db.model.MovimentacaoApoioModel;
import br.com.selteren.cpmtracking.bomjesus.ui.adapter.ListaMovimentacaoPendentesAdapter;
import br.com.selteren.cpmtracking.bomjesus.utils.Utilidades;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ListaMovimentacaoPendentes extends AppCompatActivity {

    private ListView lv;
    private List<MovimentacaoApoio> movs;
    private List<Objeto> objetos;
    private TextView textQtdeMov;
    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lista_movimentacao_pendentes);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        lv = (ListView) findViewById(R.id.listaMovimentacao);
        textQtdeMov = (TextView) findViewById(R.id.textQtdeMov);
        atualizaContador();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.movimentacao_pendentes, menu);
        return true;
    }

    /**
     * Runs on the main thread, called from onCreate or from mHandler, because it updates views.
     */
    public void atualizaContador(){
        movs = MovimentacaoApoioModel.listaMovimentacoesFinalizadas(getApplicationContext());
        textQtdeMov.setText(movs.size() + "");
        lv.setAdapter(new ListaMovimentacaoPendentesAdapter(getApplicationContext(), movs));
        Toast.makeText(getApplicationContext(), "Contador atualizado.", Toast.LENGTH_SHORT).show();
        // Refresh the list again after a short delay
        timer = new Timer();
        // 6000 ms; each call builds its own Timer, since a Timer cancelled in FinalizaTask cannot
        // schedule again.
        timer.schedule(new FinalizaTask(), 6000);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id){
            case R.id.actionSincronizar:
                Utilidades.verificarTodosJobs(getApplicationContext());
                Toast.makeText(getApplicationContext(), "Forçando sincronias em background", Toast.LENGTH_SHORT).show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    class FinalizaTask extends TimerTask{
        @Override
        public void run() {
            // Runs on the timer's own thread, so it must not touch views; the handler message
            // moves the refresh back to the main thread.
            timer.cancel();
            mHandler.obtainMessage(1).sendToTarget();
        }
    }

    /**
     * Created during construction on the main thread, so it is bound to the main looper and
     * handleMessage may update views.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            atualizaContador();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is set because onCreate always calls atualizaContador; removing message 1 stops a
        // refresh already queued.
        timer.cancel();
        mHandler.removeMessages(1);

    }
}
