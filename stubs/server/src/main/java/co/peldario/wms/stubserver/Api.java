// Stand-in for the warehouse server the app talks to (the real one can't be had here).
// The endpoints of one work area: each area's class registers its routes here.
package co.peldario.wms.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class Api {
    final Store store;

    Api(Store store) { this.store = store; }

    /** Adds the area's routes. */
    abstract void register(Routes routes);

    interface Handler { JsonElement handle(Request request); }

    /** Method + path pattern → handler; every route needs a live session. */
    static final class Routes {
        private final List<Object[]> entries = new ArrayList<>();

        void add(String method, String pathRegex, Handler handler) {
            entries.add(new Object[] {method, Pattern.compile(pathRegex), handler});
        }

        Request match(String method, String path) {
            for (Object[] e : entries) {
                Matcher m = ((Pattern) e[1]).matcher(path);
                if (e[0].equals(method) && m.matches()) return new Request(m, (Handler) e[2]);
            }
            return null;
        }
    }

    /** One call: the path's groups, the query, the JSON body and the session's user. */
    static final class Request {
        final Matcher path;
        final Handler handler;
        Map<String, String> query;
        String body;
        Store.User user;

        Request(Matcher path, Handler handler) {
            this.path = path;
            this.handler = handler;
        }

        long id(int group) { return StubServer.parseId(path.group(group), "id"); }

        /** The query value, null when missing or blank. */
        String q(String name) { return StubServer.blankToNull(query.get(name)); }

        Long qLong(String name) { return q(name) == null ? null : StubServer.parseId(q(name), name); }

        int qInt(String name, int missing) { return StubServer.number(query.get(name), missing, name); }

        java.util.Set<Long> qIds(String name) { return StubServer.idSet(q(name), name); }

        JsonObject object() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw Store.badRequest("Request body must be a JSON object");
            return e.getAsJsonObject();
        }

        JsonArray array() {
            JsonElement e = json();
            if (!e.isJsonArray()) throw Store.badRequest("Request body must be a JSON array");
            return e.getAsJsonArray();
        }

        JsonElement json() {
            try {
                return com.google.gson.JsonParser.parseString(body == null || body.isBlank() ? "null" : body);
            } catch (com.google.gson.JsonParseException e) {
                throw Store.badRequest("Request body is not JSON");
            }
        }
    }
}
