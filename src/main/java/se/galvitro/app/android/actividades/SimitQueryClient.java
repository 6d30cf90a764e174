package se.galvitro.app.android.actividades;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a SIMIT account query built from argument and a freshly constructed ReCaptchaModel and
 * hands back the parsed reply.
 */
public final class SimitQueryClient {

    /**
     * execute blocks, so call this off the main thread. Each call builds its own OkHttpClient.
     */
    public static JsonObject postJson(String argument) throws IOException {
        final MediaType JSON = MediaType.get("application/json");
        OkHttpClient client = new OkHttpClient();
        final String url = "https://consultasimit.fcm.org.co/simit/microservices/estado-cuenta-simit/estadocuenta/consulta";
        Gson gson = new Gson();
        ReCaptchaModel reCaptcha = new ReCaptchaModel();
        RequestModel requestModel = new RequestModel(argument, reCaptcha);
        String reqJson = gson.toJson(requestModel);
        System.out.printf("### JSON: %s%n", reqJson);
        //RequestBody RequestBody.create(MediaType mediaType, String content)
        RequestBody body = RequestBody.create(JSON, reqJson);
        Request builder = new Request.Builder().url(url).method("POST", body).
                addHeader("Content-Type", "application/json").build();

        // try-with-resources closes the response. A failed call or a reply that is no JSON object
        // throws to the caller.
        try (Response response = FirebasePerfOkHttpClient.execute(client.newCall(builder))) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
