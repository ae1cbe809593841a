package br.com.selteren.cpmtracking.bomjesus.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import br.com.selteren.cpmtracking.bomjesus.R;

/**
 * Opened from Index; the screen has no behaviour of its own yet beyond its titled toolbar.
 */
public class AtribuirExecucao extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atribuir_execucao);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }
}
