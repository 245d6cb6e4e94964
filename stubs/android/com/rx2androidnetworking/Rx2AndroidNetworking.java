// Stand-in for Fast Android Networking's Rx2 API (the library is not served by any registry here):
// the calls the repositories make, done with OkHttp and Gson.
package com.rx2androidnetworking;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class Rx2AndroidNetworking {
    static final OkHttpClient CLIENT = new OkHttpClient();
    static final Gson GSON = new Gson();
    static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private Rx2AndroidNetworking() {}

    public static Builder get(String url) { return new Builder("GET", url); }

    public static Builder post(String url) { return new Builder("POST", url); }

    public static Builder put(String url) { return new Builder("PUT", url); }

    public static Builder delete(String url) { return new Builder("DELETE", url); }

    public static final class Builder {
        private final String method;
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> query = new LinkedHashMap<>();
        private String body;

        Builder(String method, String url) {
            this.method = method;
            this.url = url;
        }

        /** Replaces "{key}" in the url. */
        public Builder addPathParameter(String key, String value) {
            url = url.replace("{" + key + "}", value);
            return this;
        }

        public Builder addQueryParameter(String key, String value) {
            query.put(key, value);
            return this;
        }

        public Builder addHeaders(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder addApplicationJsonBody(Object object) {
            body = GSON.toJson(object);
            return this;
        }

        public Builder build() { return this; }

        public <T> Single<T> getObjectSingle(Class<T> type) {
            return Single.fromCallable(() -> parse(execute(), type));
        }

        public <T> Single<List<T>> getObjectListSingle(Class<T> type) {
            return Single.fromCallable(() -> parse(execute(), TypeToken.getParameterized(List.class, type).getType()));
        }

        public Single<String> getStringSingle() {
            return Single.fromCallable(this::execute);
        }

        private <T> T parse(String text, java.lang.reflect.Type type) throws ANError {
            try {
                T value = GSON.fromJson(text, type);
                if (value == null) throw new JsonParseException("empty answer");
                return value;
            } catch (JsonParseException e) {
                throw new ANError(0, text, "parseError", e);
            }
        }

        /**
         * The answer's body on a 2xx status; every failure as an ANError. A failure without an
         * answer carries the cause's message as its body, as the app's error handling reads the
         * detail only of errors that have a body.
         */
        private String execute() throws ANError {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) throw new ANError(0, "bad url " + url, "connectionError", new IOException("bad url " + url));
            HttpUrl.Builder u = parsed.newBuilder();
            query.forEach(u::addQueryParameter);
            Request.Builder request = new Request.Builder().url(u.build());
            headers.forEach(request::header);
            RequestBody requestBody = body != null ? RequestBody.create(body, JSON)
                    : method.equals("GET") || method.equals("DELETE") ? null : RequestBody.create("", JSON);
            request.method(method, requestBody);
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                String text = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    throw new ANError(response.code(), text, "responseFromServerError", null);
                }
                return text;
            } catch (InterruptedIOException e) {
                throw new ANError(0, String.valueOf(e.getMessage()), "requestCancelledError", e);
            } catch (IOException e) {
                throw new ANError(0, String.valueOf(e.getMessage()), "connectionError", e);
            }
        }
    }
}
