/*
 * Stand-in for the company's PHP server (not its code): a small HTTP server on this machine that
 * answers the scripts the app posts to, from the data in stubs/server/dados.json and from what the
 * app sends, which it keeps in memory. Start: see README.md.
 */
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ServidorMobile {

    public static final int PORTA = 8089;
    public static final String DADOS = "stubs/server/dados.json";

    private final HttpServer http;
    private final JSONObject dados;
    /** Movements received, by operacaoMobile, each with its objetos and, once whole, its assinatura. */
    private final Map<String, JSONObject> movimentacoes = new LinkedHashMap<>();
    /** Signature parts received, by operacaoMobile. */
    private final Map<String, String[]> partes = new HashMap<>();

    private ServidorMobile(int porta, String arquivoDados) throws IOException, JSONException {
        dados = new JSONObject(new String(Files.readAllBytes(Paths.get(arquivoDados)), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("localhost", porta), 0);
        http.createContext("/mobile/", this::atender);
        http.start();
    }

    public static ServidorMobile iniciar(int porta, String arquivoDados) throws IOException, JSONException {
        return new ServidorMobile(porta, arquivoDados);
    }

    public void parar() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : PORTA;
        iniciar(porta, args.length > 1 ? args[1] : DADOS);
        System.out.println("Servidor (stand-in) em http://localhost:" + porta + "/mobile/");
    }

    public synchronized JSONObject movimentacao(String operacaoMobile) {
        return movimentacoes.get(operacaoMobile);
    }

    public synchronized int totalMovimentacoes() {
        return movimentacoes.size();
    }

    public synchronized JSONObject objeto(int id) throws JSONException {
        JSONArray objetos = dados.getJSONArray("objetos");
        for (int i = 0; i < objetos.length(); i++) {
            if (objetos.getJSONObject(i).getInt("id") == id) return objetos.getJSONObject(i);
        }
        return null;
    }

    private synchronized void atender(HttpExchange troca) throws IOException {
        String resposta;
        try {
            Map<String, String> p = formulario(new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String script = troca.getRequestURI().getPath().substring("/mobile/".length());
            switch (script) {
                case "ativaCel.php": resposta = ativaCel(p); break;
                case "buscaSenhas.php": resposta = new JSONObject().put("dadosEntregador", entregadores(p.get("idExp"))).toString(); break;
                case "buscaMovCirculacaoInterna.php": resposta = buscaMov(p); break;
                case "syncMovCirculacaoInterna.php": resposta = syncMov(p, true); break;
                case "syncEntregaLocal.php": resposta = syncMov(p, false); break;
                case "syncAssinatura.php": resposta = syncAssinatura(p); break;
                default:
                    troca.sendResponseHeaders(404, -1);
                    return;
            }
        } catch (JSONException | RuntimeException e) {
            resposta = "erro: " + e;
        }
        byte[] corpo = resposta.getBytes(StandardCharsets.UTF_8);
        troca.sendResponseHeaders(200, corpo.length);
        try (OutputStream out = troca.getResponseBody()) {
            out.write(corpo);
        }
    }

    private String ativaCel(Map<String, String> p) throws JSONException {
        JSONArray celulares = dados.getJSONArray("celulares");
        for (int i = 0; i < celulares.length(); i++) {
            JSONObject cel = celulares.getJSONObject(i);
            if (cel.getString("numCel").equals(p.get("numCel")) && cel.getString("senha").equals(p.get("senha"))) {
                return new JSONObject().put("confirma", "1").put("idCel", cel.getInt("idCel"))
                        .put("idExp", cel.getInt("idExp")).put("tipo", cel.getInt("tipo"))
                        .put("dadosEntregador", entregadores(cel.getString("idExp"))).toString();
            }
        }
        return new JSONObject().put("confirma", "0").toString();
    }

    private JSONArray entregadores(String idExp) throws JSONException {
        JSONArray todos = dados.getJSONArray("entregadores");
        JSONArray doExp = new JSONArray();
        for (int i = 0; i < todos.length(); i++) {
            if (todos.getJSONObject(i).getString("idExp").equals(idExp)) doExp.put(todos.getJSONObject(i));
        }
        return doExp;
    }

    /** dados: the pending objects of the idExp; excluidos: posted ids it knows as no longer pending. */
    private String buscaMov(Map<String, String> p) throws JSONException {
        JSONArray objetos = dados.getJSONArray("objetos");
        JSONArray pendentes = new JSONArray();
        for (int i = 0; i < objetos.length(); i++) {
            JSONObject o = objetos.getJSONObject(i);
            if (o.getString("idExp").equals(p.get("idExp")) && o.getBoolean("pendente")) pendentes.put(o);
        }
        JSONArray excluidos = new JSONArray();
        JSONObject enviados = new JSONObject(p.get("objetos").equals("null") ? "{\"objetos\":[]}" : p.get("objetos"));
        for (int i = 0; i < enviados.getJSONArray("objetos").length(); i++) {
            int id = enviados.getJSONArray("objetos").getJSONObject(i).getInt("id");
            JSONObject o = objeto(id);
            if (o != null && !o.getBoolean("pendente")) excluidos.put(new JSONObject().put("id", id));
        }
        return new JSONObject().put("dados", pendentes).put("excluidos", excluidos).toString();
    }

    /** Keeps the movement under its operacaoMobile: "0", or "99" when it was already kept. */
    private String syncMov(Map<String, String> p, boolean circulacao) throws JSONException {
        String operacao = p.get("operacaoMobile");
        if (movimentacoes.containsKey(operacao)) return "99";
        JSONObject mov = new JSONObject(p);
        JSONArray objetos = new JSONObject(p.get("objetos")).getJSONArray("objetos");
        mov.put("objetos", objetos);
        for (int i = 0; circulacao && i < objetos.length(); i++) {
            JSONObject o = objeto(objetos.getJSONObject(i).getInt("id"));
            if (o != null) o.put("pendente", false);
        }
        movimentacoes.put(operacao, mov);
        String[] recebidas = partes.get(operacao);
        if (recebidas != null) juntar(operacao, recebidas);
        return "0";
    }

    /** Keeps one part when tamanho is its length; once all partes are in, joins the signature. */
    private String syncAssinatura(Map<String, String> p) throws JSONException {
        String foto = p.get("foto");
        if (foto == null || !String.valueOf(foto.length()).equals(p.get("tamanho"))) {
            return new JSONObject().put("confirma", "0").toString();
        }
        String operacao = p.get("operacaoMobile");
        String[] recebidas = partes.get(operacao);
        if (recebidas == null) {
            recebidas = new String[Integer.parseInt(p.get("partes"))];
            partes.put(operacao, recebidas);
        }
        recebidas[Integer.parseInt(p.get("parte")) - 1] = foto;
        juntar(operacao, recebidas);
        return new JSONObject().put("confirma", "1").toString();
    }

    private void juntar(String operacao, String[] recebidas) throws JSONException {
        StringBuilder assinatura = new StringBuilder();
        for (String parte : recebidas) {
            if (parte == null) return;
            assinatura.append(parte);
        }
        if (movimentacoes.containsKey(operacao)) movimentacoes.get(operacao).put("assinatura", assinatura.toString());
    }

    private static Map<String, String> formulario(String corpo) {
        Map<String, String> campos = new HashMap<>();
        for (String par : corpo.split("&")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                campos.put(URLDecoder.decode(par.substring(0, igual), StandardCharsets.UTF_8),
                        URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
            }
        }
        return campos;
    }
}
