/*
 * Sends form-encoded POST requests and collects the reply body as one string.
 */
package br.com.selteren.cpmtracking.bomjesus.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class NetUtils {

    private NetUtils() {}

    /**
     * Posts the params as an url-encoded form and returns the reply's body; "" when the post fails
     * or the server answers with an error status, so callers take their own error branch.
     */
    public static String performPostCall(String requestURL, Map<String, String> postDataParams) {
        StringBuilder response = new StringBuilder();
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : postDataParams.entrySet()) {
                // Pairs are joined with '&' in the map's iteration order, with keys and values
                // URL-encoded. For example, {a=1, b=x y} becomes a=1&b=x+y, and a null value is
                // sent as the text null.
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
            // Each limit is 15 seconds; a time-out throws and ends in the "" return.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(form.toString().getBytes("UTF-8"));
            os.close();

            // Only status 200 reads the body; any other code, including other 2xx codes, also
            // returns "".
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line;
                while ((line = br.readLine()) != null) {
                    // readLine drops the line breaks, so a multi-line reply comes back joined into
                    // one line.
                    response.append(line);
                }
                br.close();
            }
            conn.disconnect();
        } catch (Exception e) {
            Log.e("performPostCall", "" + e);
            return "";
        }
        return response.toString();
    }
}
