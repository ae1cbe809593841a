/*
 * Shows a yes/no confirmation of the arrival. Sim calls dismiss on the host activity, which must
 * be a CirculacaoInternaCaixa or the cast throws.
 */
package br.com.selteren.cpmtracking.bomjesus.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import br.com.selteren.cpmtracking.bomjesus.activity.CirculacaoInternaCaixa;

/**
 * Asks the courier to confirm the arrival; yes has CirculacaoInternaCaixa save the movement, no
 * only closes the dialog.
 */
public class ChegadaCirculacaoInternaCaixaDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("Confirmar Chegada")
                .setMessage("Confirma a chegada e a entrega dos objetos lidos?")
                .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    // getActivity() is read when the button is pressed, so the call goes to the
                    // activity the fragment is attached to at that moment.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((CirculacaoInternaCaixa) getActivity()).dismiss();
                    }
                })
                .setNegativeButton("Não", null)
                .create();
    }
}
