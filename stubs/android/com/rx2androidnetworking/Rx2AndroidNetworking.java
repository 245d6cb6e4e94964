// Stand-in for Fast Android Networking's Rx2 API (the library is not served by any registry here):
// the calls the repositories make, done with OkHttp and Gson.
package com.rx2androidnetworking;

import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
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

    /** A multipart POST; the parts are added with addMultipartFile. */
    public static Builder upload(String url) { return new Builder("POST", url); }

    /** A GET whose answer is saved as the file dirPath/fileName (getDownloadObservable). */
    public static Builder download(String url, String dirPath, String fileName) {
        Builder builder = new Builder("GET", url);
        builder.downloadTo = new File(dirPath, fileName);
        return builder;
    }

    public static final class Builder {
        private final String method;
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> query = new LinkedHashMap<>();
        private String body;
        private MultipartBody.Builder multipart;
        private File downloadTo;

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

        /** Adds the file as a part of a multipart body. */
        public Builder addMultipartFile(String key, File file) {
            if (multipart == null) multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            multipart.addFormDataPart(key, file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
            return this;
        }

        /**
         * Returns the builder itself, where the library's build() gives a separate request object;
         * here the get…Single and download calls are made on this builder instead.
         */
        public Builder build() { return this; }

        /** Saves the answer to the download file and emits its path. */
        public Observable<String> getDownloadObservable() {
            return Observable.fromCallable(() -> {
                Files.write(downloadTo.toPath(), call());
                return downloadTo.getPath();
            });
        }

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

        /** The answer's body as text. */
        private String execute() throws ANError { return new String(call(), StandardCharsets.UTF_8); }

        /**
         * The answer's body on a 2xx status; every failure as an ANError. A failure without an
         * answer carries the cause's message as its body, as the app's error handling reads the
         * detail only of errors that have a body.
         */
        private byte[] call() throws ANError {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) throw new ANError(0, "bad url " + url, "connectionError", new IOException("bad url " + url));
            HttpUrl.Builder u = parsed.newBuilder();
            query.forEach(u::addQueryParameter);
            Request.Builder request = new Request.Builder().url(u.build());
            headers.forEach(request::header);
            RequestBody requestBody = multipart != null ? multipart.build()
                    : body != null ? RequestBody.create(body, JSON)
                    : method.equals("GET") || method.equals("DELETE") ? null : RequestBody.create("", JSON);
            request.method(method, requestBody);
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                byte[] bytes = response.body() != null ? response.body().bytes() : new byte[0];
                if (!response.isSuccessful()) {
                    throw new ANError(response.code(), new String(bytes, StandardCharsets.UTF_8), "responseFromServerError", null);
                }
                return bytes;
            } catch (InterruptedIOException e) {
                throw new ANError(0, String.valueOf(e.getMessage()), "requestCancelledError", e);
            } catch (IOException e) {
                throw new ANError(0, String.valueOf(e.getMessage()), "connectionError", e);
            }
        }
    }
}
