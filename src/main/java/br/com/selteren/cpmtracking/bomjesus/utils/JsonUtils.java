package br.com.selteren.cpmtracking.bomjesus.utils;

import android.content.Context;

import br.com.selteren.cpmtracking.bomjesus.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the sync classes: the server's address and the reading of its confirmations.
 */
public class JsonUtils {

    /**
     * The script's address, joined as the activities do: urlDominio + pathMobile + script.
     */
    public static String getUrl(Context context, String script) {
        return context.getString(R.string.urlDominio) + context.getString(R.string.pathMobile) + script;
    }

    /**
     * True when that field of the reply is "1"; a missing field throws.
     */
    public static boolean confirmaUm(JSONObject resposta, String campo) throws JSONException {
        return resposta.getString(campo).equals("1");
    }
}
