/*
 * Each argument is a folder of unpacked libraries, and every child with a res folder has its XML
 * files rewritten by fix. fix reads all XML files twice. The first pass gathers every macro
 * definition from the values folders into one map. The second pass rewrites each file and expands
 * macro references with that map, so a layout can use a macro defined in any values file of the
 * same library.
 */
package build;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Rewrites unpacked AAR res/ folders in place so that aapt v1 accepts them. Idempotent. */
public final class ResCompat {
    /**
     * Matches an id element with only a name, either self-closed or empty; ids with any other
     * attribute are left alone.
     */
    private static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Matches only an attr element whose format comes before its name and that has nothing else;
     * the rewrite keeps just the android: name.
     */
    private static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>");
    private static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    private static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Only unitless numbers or percentages match: 0.5 becomes an item with format float, 50% one
     * with format fraction, while 4dp stays a dimen.
     */
    private static final Pattern DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%?)\\s*</dimen>");

    public static void main(String[] args) throws IOException {
        for (String root : args) {
            try (Stream<Path> aars = Files.list(Paths.get(root))) {
                for (Path res : aars.map(p -> p.resolve("res")).filter(Files::isDirectory).collect(Collectors.toList())) {
                    fix(res);
                }
            }
        }
    }

    static void fix(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            // A later definition of the same macro name replaces an earlier one, in the order
            // Files.walk visits the files.
            if (!isValues(f)) continue;
            Matcher m = MACRO.matcher(read(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String text = read(f);
            String out = text;
            if (isValues(f)) {
                out = ID.matcher(out).replaceAll("<item type=\"id\" name=\"$1\"/>");
                out = ANDROID_ATTR.matcher(out).replaceAll("<attr name=\"$1\"/>");
                // Definitions are removed once collected, since their bodies are inlined at each
                // reference.
                out = MACRO.matcher(out).replaceAll("");
                out = expand(out, macros);
                Matcher d = DIMEN.matcher(out);
                StringBuffer sb = new StringBuffer();
                while (d.find()) {
                    String value = d.group(2);
                    String format = value.endsWith("%") ? "fraction" : "float";
                    d.appendReplacement(sb, Matcher.quoteReplacement(
                            "<item name=\"" + d.group(1) + "\" type=\"dimen\" format=\"" + format + "\">" + value + "</item>"));
                }
                d.appendTail(sb);
                out = sb.toString();
            } else {
                // Outside values folders, each @id/ reference in an attribute becomes @+id/, which
                // declares the id where it is used.
                out = expand(out.replace("=\"@id/", "=\"@+id/"), macros);
            }
            if (!out.equals(text)) Files.write(f, out.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String expand(String text, Map<String, String> macros) {
        // Up to ten passes expand macros whose bodies hold further references. A reference with no
        // definition is kept as written, so text holding one stops only after the tenth pass.
        for (int i = 0; i < 10 && text.contains("@macro/"); i++) {
            Matcher m = MACRO_REF.matcher(text);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                String body = macros.get(m.group(1));
                // quoteReplacement keeps any $ and backslash in a macro body literal.
                m.appendReplacement(sb, Matcher.quoteReplacement(body != null ? body : m.group()));
            }
            m.appendTail(sb);
            text = sb.toString();
        }
        return text;
    }

    private static boolean isValues(Path f) {
        // Covers qualified folders such as values-v21 as well as plain values.
        return f.getParent().getFileName().toString().startsWith("values");
    }

    private static String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }
}
