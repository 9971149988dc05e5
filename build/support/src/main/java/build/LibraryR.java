/*
 * Reads the app's R.txt into two maps keyed by "type name", one for the id value and one for the
 * Java type, then walks each unpacked library folder. It keeps only the library symbols that the
 * app's R.txt also lists, and groups them by the package found in that library's manifest. Sorted
 * maps make each generated R.java list its classes and fields in name order. Libraries that share
 * a package are merged into one class.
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
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Writes one R class per library package: the symbols of that library's R.txt, with the ids that aapt gave them
 * in the app's R.txt. Arguments: app R.txt, output source folder, unpacked AAR folders.
 */
public final class LibraryR {
    /**
     * Matches the first package="..." attribute anywhere in the manifest text; a manifest without
     * one is skipped.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        Map<String, String> values = new HashMap<>();
        Map<String, String> kinds = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            // A limit of 4 keeps a value with spaces whole: "int[] styleable Foo { 0x7f01, 0x7f02
            // }" gives kind int[], type styleable, name Foo and value "{ 0x7f01, 0x7f02 }". Lines
            // of fewer than four parts are ignored.
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            values.put(p[1] + " " + p[2], p[3]);
            kinds.put(p[1] + " " + p[2], p[0]);
        }
        Map<String, TreeMap<String, TreeSet<String>>> packages = new TreeMap<>();
        for (int i = 2; i < args.length; i++) {
            List<Path> aars;
            try (Stream<Path> s = Files.list(Paths.get(args[i]))) {
                // Only direct children that hold both R.txt and AndroidManifest.xml count as
                // libraries.
                aars = s.filter(p -> Files.isRegularFile(p.resolve("R.txt")) && Files.isRegularFile(p.resolve("AndroidManifest.xml")))
                        .collect(Collectors.toList());
            }
            for (Path aar : aars) {
                Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(aar.resolve("AndroidManifest.xml")), StandardCharsets.UTF_8));
                if (!m.find() || m.group(1).equals("com.app.tgtg")) continue;
                TreeMap<String, TreeSet<String>> types = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
                for (String line : Files.readAllLines(aar.resolve("R.txt"), StandardCharsets.UTF_8)) {
                    String[] p = line.split(" ", 4);
                    // Library ids are ignored and only type and name are kept, so a symbol missing
                    // from the app's R.txt is dropped and every field written has an app value.
                    if (p.length >= 3 && values.containsKey(p[1] + " " + p[2])) {
                        types.computeIfAbsent(p[1], k -> new TreeSet<>()).add(p[2]);
                    }
                }
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeSet<String>>> pkg : packages.entrySet()) {
            StringBuilder sb = new StringBuilder("package ").append(pkg.getKey()).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeSet<String>> type : pkg.getValue().entrySet()) {
                sb.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String name : type.getValue()) {
                    String key = type.getKey() + " " + name;
                    String value = values.get(key);
                    String kind = kinds.get(key);
                    // Kind and value both come from the app's R.txt; an int[] value gets "new
                    // int[]" in front so that its braces form an array initializer.
                    sb.append("    public static ").append(kind).append(' ').append(name).append(" = ")
                            .append(kind.equals("int[]") ? "new int[]" + value : value).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            // Package dots become folders, so package x.y is written to x/y/R.java under the
            // output folder, replacing any earlier file.
            Path out = Paths.get(args[1], pkg.getKey().split("\\."));
            Files.createDirectories(out);
            Files.write(out.resolve("R.java"), sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
