/*
 * Callback pair through which the sync classes report progress and completion.
 */
package br.com.selteren.cpmtracking.bomjesus.api;

import android.os.Bundle;

public interface ListenerOnExecute {
    void onFinish(Bundle status);
    void onLoading(Bundle status);
}
