package br.com.selteren.cpmtracking.bomjesus.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import br.com.selteren.cpmtracking.bomjesus.api.ListenerOnExecute;
import br.com.selteren.cpmtracking.bomjesus.api.SyncAssinaturas;
import br.com.selteren.cpmtracking.bomjesus.api.SyncMovimentacao;
import br.com.selteren.cpmtracking.bomjesus.db.model.AssinaturaMovModel;
import br.com.selteren.cpmtracking.bomjesus.db.model.MovimentacaoApoioModel;

public class Utilidades {

    private Utilidades() {}

    /**
     * Background sync: the finished movements first, one a run, then the signature parts, one a
     * run. Each kind runs again after a success while items are left and the last run sent one; an
     * error stops the chain, leaving what is left for the next call.
     */
    public static void verificarTodosJobs(final Context context) {
        syncMovimentacao(context);
    }

    private static void syncMovimentacao(final Context context) {
        final int pendentes = MovimentacaoApoioModel.listaMovimentacoesFinalizadas(context).size();
        new SyncMovimentacao(context, new Listener() {
            @Override
            public void onFinish(Bundle status) {
                if (status.getInt("status") != 1) return;
                int restantes = MovimentacaoApoioModel.listaMovimentacoesFinalizadas(context).size();
                if (restantes > 0 && restantes < pendentes) {
                    syncMovimentacao(context);
                } else {
                    syncAssinaturas(context);
                }
            }
        }).run();
    }

    private static void syncAssinaturas(final Context context) {
        final int pendentes = AssinaturaMovModel.listarTodos(context).size();
        new SyncAssinaturas(context, new Listener() {
            @Override
            public void onFinish(Bundle status) {
                if (status.getInt("status") != 1) return;
                int restantes = AssinaturaMovModel.listarTodos(context).size();
                if (restantes > 0 && restantes < pendentes) {
                    syncAssinaturas(context);
                }
            }
        }).run();
    }

    private abstract static class Listener implements ListenerOnExecute {
        @Override
        public void onLoading(Bundle status) {
            Log.d("verificarTodosJobs", status.getString("mensagem"));
        }
    }
}
