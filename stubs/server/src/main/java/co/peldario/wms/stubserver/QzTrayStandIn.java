// Stand-in for QZ Tray (the print server program on a computer of the warehouse, which can't be had
// here) and for the page src/main/assets/qz_engine.html, whose script does not run under
// Robolectric. It takes the page calls that QzConnection evaluates in its WebView
// ("javascript: printPdf('...','printer','1')") and answers through the page's JavaScript
// interface (androidInterface) as the page does: connected to the host typed (every host, or only
// those of -Dwms.qz.hosts=a,b), two printers, requests signed with the certificate and key the app
// hands the page, and each print job written with its printer, copies and data into a local folder
// (-Dwms.qz.dir, default $TMPDIR/qz-prints), so that a print can be checked.
package co.peldario.wms.stubserver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QzTrayStandIn {
    /** The printers the QZ Tray host offers. */
    public static final List<String> PRINTERS = List.of("Zebra ZD420", "HP LaserJet M404");

    // The messages of the qz-tray library and of QZ Tray.
    static final String NOT_CONNECTED = "A connection to QZ Tray has not been established yet";
    static final String NO_HOST = "Unable to establish connection with QZ Tray";
    static final String NO_PRINTER = "Specified printer could not be found.";
    static final String NOT_SIGNED = "Invalid signature: the request was not signed with the certificate's key";

    private static final Pattern CALL = Pattern.compile("^\\s*(?:javascript:)?\\s*(\\w+)\\((.*)\\)\\s*$", Pattern.DOTALL);

    private final Object page;
    private final Executor answers;
    private String host;

    /** page: the object the app registered as "androidInterface"; answers: where its calls run. */
    public QzTrayStandIn(Object page, Executor answers) {
        this.page = page;
        this.answers = answers;
    }

    /** The folder the print jobs are written to. */
    public static Path jobsDir() {
        return Path.of(System.getProperty("wms.qz.dir", System.getProperty("java.io.tmpdir") + "/qz-prints"));
    }

    /** Runs one page call, as the page's script would. */
    public void evaluate(String script) {
        Matcher call = CALL.matcher(script);
        if (!call.matches()) return;
        List<String> args = strings(call.group(2));
        switch (call.group(1)) {
            case "startConnection": connect(args.get(0)); break;
            case "endConnection":
                if (host != null) {
                    host = null;
                    answer("onConnected", false);
                }
                break;
            case "checkConnection": answer("onConnectionAlive", host != null); break;
            case "findPrinters":
                if (host == null) answer("displayError", NOT_CONNECTED);
                else answer("onPrintersDiscovered", String.join(",", PRINTERS));
                break;
            case "printImage": case "printPdf": case "printRawZPL": case "printPdfRawEPL":
            case "printPdfRawZPL": case "printPdfRawESCPOS": case "printPdfRawEVOLIS":
                print(call.group(1), args.get(0), args.get(1), args.get(2));
                break;
            default: answer("displayError", call.group(1) + " is not defined");
        }
    }

    /** The single-quoted JavaScript strings of the arguments, unescaped (a data image is long: no regex). */
    private static List<String> strings(String args) {
        List<String> out = new ArrayList<>();
        StringBuilder current = null;
        for (int i = 0; i < args.length(); i++) {
            char c = args.charAt(i);
            if (current == null) {
                if (c == '\'') current = new StringBuilder();
            } else if (c == '\\' && i + 1 < args.length()) {
                current.append(args.charAt(++i));
            } else if (c == '\'') {
                out.add(current.toString());
                current = null;
            } else {
                current.append(c);
            }
        }
        return out;
    }

    private void connect(String ip) {
        String allowed = System.getProperty("wms.qz.hosts");
        if (host != null) {
            host = null;
            answer("onConnected", false);
        }
        if (allowed != null && !Arrays.asList(allowed.split(",")).contains(ip)) {
            answer("displayError", NO_HOST);
        } else if (!signed()) {
            answer("displayError", NOT_SIGNED);
        } else {
            host = ip;
            answer("onConnected", true);
        }
    }

    /** QZ Tray checks the page's signature against its certificate: sign and verify once. */
    private boolean signed() {
        try {
            String cert = (String) call("getCertificate");
            String key = ((String) call("getPrivateKey")).replaceAll("-----[^-]+-----|\\s", "");
            X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(cert.getBytes(StandardCharsets.US_ASCII)));
            PrivateKey privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key)));
            byte[] request = "connect".getBytes(StandardCharsets.UTF_8);
            Signature signer = Signature.getInstance("SHA512withRSA");
            signer.initSign(privateKey);
            signer.update(request);
            byte[] signature = signer.sign();
            Signature verifier = Signature.getInstance("SHA512withRSA");
            verifier.initVerify(x509.getPublicKey());
            verifier.update(request);
            return verifier.verify(signature);
        } catch (Exception e) {
            return false;
        }
    }

    private void print(String function, String base64, String printer, String copies) {
        if (host == null) {
            answer("displayError", NOT_CONNECTED);
        } else if (!PRINTERS.contains(printer)) {
            answer("displayError", NO_PRINTER);
        } else {
            write("function: " + function + "\nprinter: " + printer + "\ncopies: " + copies + "\nhost: " + host
                    + "\ndata: " + base64 + "\n");
            answer("displayMessage", "Printed on " + printer);
        }
    }

    private static synchronized void write(String job) {
        try {
            Path dir = Files.createDirectories(jobsDir());
            int n;
            try (var files = Files.list(dir)) {
                n = (int) files.count() + 1;
            }
            Files.writeString(dir.resolve(String.format("job-%04d.txt", n)), job);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The page's call into the app, run later as the WebView does. */
    private void answer(String name, Object arg) {
        answers.execute(() -> call(name, arg));
    }

    private Object call(String name, Object... args) {
        for (Method m : page.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(page, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
        throw new IllegalStateException("androidInterface has no " + name);
    }
}
