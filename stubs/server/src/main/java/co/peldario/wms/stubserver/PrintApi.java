// Stand-in for the warehouse server the app talks to (the real one can't be had here).
// The endpoints of the Print area, computed from the Store: the certificate and private key the QZ
// Tray page signs its requests with (a test pair made for the seed, areas/print.json), and the
// documents (attachments) of fulfillment orders, answered as small PDF files (labels as ZPL).
package co.peldario.wms.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

final class PrintApi extends Api {
    /** A document the server keeps: Attachment {id, name, type, url} and the text it shows. */
    static final class Document {
        String id;
        String name;
        String type;
        String url;
        String text;
    }

    private final String certificate;
    private final String privateKey;
    private final Map<String, Document> documents = new LinkedHashMap<>();
    /** The ids of the documents downloaded (picking: a box's label counts as printed once read). */
    private final java.util.Set<String> read = new java.util.HashSet<>();

    /** The print records of each store, for the packing area (the documents of its boxes). */
    private static final Map<Store, PrintApi> OF_STORE = new java.util.WeakHashMap<>();

    static PrintApi of(Store store) { synchronized (OF_STORE) { return OF_STORE.get(store); } }

    PrintApi(Store store) {
        super(store);
        synchronized (OF_STORE) { OF_STORE.put(store, this); }
        JsonObject seed = store.areaSeed("print");
        certificate = seed.has("printCertificate") ? seed.get("printCertificate").getAsString() : "";
        privateKey = seed.has("printPrivateKey") ? seed.get("printPrivateKey").getAsString() : "";
        if (seed.has("attachments")) {
            for (JsonElement e : seed.getAsJsonArray("attachments")) {
                Document d = store.gson.fromJson(e, Document.class);
                documents.put(d.id, d);
            }
        }
    }

    @Override
    void register(Routes routes) {
        routes.add("GET", "/print/cert", r -> new Text(certificate));
        routes.add("GET", "/print/key", r -> new Text(privateKey));
        routes.add("GET", "/attachment/([^/]+)", r -> {
            Document d = documents.get(r.path.group(1));
            if (d == null) throw Store.notFound("Attachment " + r.path.group(1) + " not found");
            read.add(d.id);
            return new Text(d.name.endsWith(".zpl") ? zpl(d.text) : pdf(d.text));
        });
    }

    /** A new document (a PDF showing text) that /attachment/{id} answers. */
    Document add(String name, String type, String text) {
        Document d = new Document();
        d.id = String.valueOf(store.nextId());
        d.name = name;
        d.type = type;
        d.text = text;
        d.url = "/attachment/" + d.id; // its address on this server (the label preview opens it)
        documents.put(d.id, d);
        return d;
    }

    /** Whether a document of this type among these was downloaded. */
    boolean read(java.util.List<Document> of, String type) {
        for (Document d : of) if (d.type.equals(type) && read.contains(d.id)) return true;
        return false;
    }

    /** A label: the text and a CODE 128 barcode of the attachment's text. */
    private static String zpl(String text) {
        return "^XA\n^FO40,40^A0N,40,40^FD" + text + "^FS\n^FO40,100^BCN,100,Y,N,N^FD" + text + "^FS\n^XZ\n";
    }

    /** A one-page A4 PDF showing the text, all ASCII. */
    static String pdf(String text) {
        String escaped = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 18 Tf 72 770 Td (" + escaped + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1)
                .append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }

    /**
     * A text answer: the server writes body.toString() as the answer, so this is the text itself, not
     * JSON (the certificate, the key, the file read by a download).
     */
    private static final class Text extends JsonElement {
        private final String text;

        Text(String text) { this.text = text; }

        @Override
        public JsonElement deepCopy() { return this; }

        @Override
        public String toString() { return text; }
    }
}
