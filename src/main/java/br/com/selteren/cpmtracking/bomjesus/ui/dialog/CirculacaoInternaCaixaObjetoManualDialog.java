/*
 * Prompts for a label number typed by hand and passes the text to the host activity, which must be
 * a CirculacaoInternaCaixa for the cast to succeed.
 */
package br.com.selteren.cpmtracking.bomjesus.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import br.com.selteren.cpmtracking.bomjesus.activity.CirculacaoInternaCaixa;

/**
 * One field for a label typed by hand; OK hands it to CirculacaoInternaCaixa.etiquetaManual.
 */
public class CirculacaoInternaCaixaObjetoManualDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Made final so the OK listener can read it. The text is passed on exactly as typed, blank
        // included, with no check or trimming.
        final EditText editEtiqueta = new EditText(getActivity());
        editEtiqueta.setHint("Num. Etiqueta");
        return new AlertDialog.Builder(getActivity())
                .setTitle("Inserir etiqueta")
                .setView(editEtiqueta)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((CirculacaoInternaCaixa) getActivity()).etiquetaManual(editEtiqueta.getText().toString());
                    }
                })
                .setNegativeButton("Cancelar", null)
                .create();
    }
}
