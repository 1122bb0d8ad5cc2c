/*
 * Prepares an Android app for a JVM test run from --key=value options: it unpacks AAR archives,
 * spreads their jar contents into class directories, merges assets, then runs aapt once. The
 * main-AAR loop fills packages and resDirs, which the aapt command line reads afterwards, and
 * copies AAR assets before the app's own. Later copies overwrite earlier ones, and the listings
 * are sorted, so clashing files are resolved by file-name order.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Build step run by the pom (exec-maven-plugin, JDK single-file launcher; no compilation step needed).
 *  1. unzips every AAR copied by maven-dependency-plugin into <unpack>/<file-name>/
 *  2. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs)
 *     or target/test-classes (AARs that are only on the test class path)
 *  3. merges AAR assets + app assets
 *  4. runs aapt v1: R.java for the app package and every AAR package (--extra-packages),
 *     and the binary resources apk Robolectric loads (android_resource_apk).
 */
public class AarPrep {
    public static void main(String[] argv) throws Exception {
        Map<String, String> a = new HashMap<>();
        // The key is the text between the leading dashes and the first '=', so a value may itself
        // contain '='. A repeated key keeps its last value. An absent required key reads as null,
        // which Paths.get or List.of then reject with an exception.
        for (String arg : argv) {                       // --key=value (an empty value is fine)
            int eq = arg.indexOf('=');
            if (!arg.startsWith("--") || eq < 0) throw new IllegalArgumentException("expected --key=value: " + arg);
            a.put(arg.substring(2, eq), arg.substring(eq + 1));
        }
        Path aars = Paths.get(a.get("aars")), allAars = Paths.get(a.get("all-aars"));
        Path unpack = Paths.get(a.get("unpack")), classes = Paths.get(a.get("classes"));
        Path testClasses = Paths.get(a.get("test-classes")), assets = Paths.get(a.get("merged-assets"));

        // AARs (file-name prefixes, e.g. com.blankj.utilcodex) whose res/ is left out of aapt: classes only, no R
        List<String> skipRes = Arrays.stream(a.getOrDefault("skip-res", "").split(","))
                .map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
        List<Path> mainAars = list(aars);
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // An AAR is test-only when its file name is in all-aars but not in aars. Matching is by
        // name alone, so foo.aar present in both directories is treated as main only.
        List<Path> testOnly = list(allAars).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

        // The unpack and merged-assets directories are cleared so files of AARs dropped since the
        // last run do not survive. The class directories are not cleared; extraction writes over
        // them.
        deleteTree(unpack);
        deleteTree(assets);
        Files.createDirectories(assets);
        List<String> packages = Arrays.stream(a.getOrDefault("extra-packages", "").split(","))
                .map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toCollection(ArrayList::new));
        List<Path> resDirs = new ArrayList<>();
        for (Path aar : mainAars) {
            Path dir = unpack.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            unzip(aar, dir);
            extractJars(dir, classes);
            String name = aar.getFileName().toString();
            // This is a prefix test on the full file name. A skipped AAR still contributes its
            // classes, but it adds no package for --extra-packages and its assets are not copied
            // either.
            if (skipRes.stream().anyMatch(name::startsWith)) {
                System.out.println("[aar-prep] classes only (res/ and R skipped): " + name);
                continue;
            }
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) { normalizeValues(res); resDirs.add(res); }
            copyTree(dir.resolve("assets"), assets);
        }
        for (Path aar : testOnly) {
            // Test-only AARs unpack under a separate test folder, so their directories cannot
            // clash with main ones. Only their jars are used.
            Path dir = unpack.resolve("test").resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            unzip(aar, dir);
            extractJars(dir, testClasses);
        }
        copyTree(Paths.get(a.get("assets")), assets); // the app's own assets win

        Path gen = Paths.get(a.get("gen"));
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = Paths.get(a.get("apk"));
        Files.createDirectories(apk.getParent());
        String aapt = a.getOrDefault("aapt", "aapt");
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", a.get("manifest"),
                "-I", a.get("framework")));
        cmd.addAll(List.of(
                "-A", assets.toString(),
                "-J", gen.toString(),
                "-F", apk.toString()));
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.add("-S"); cmd.add(a.get("res"));                 // app res first: it wins over libraries
        // aapt gives the earliest -S directory precedence, so among libraries the one whose AAR
        // name sorts first wins a clashing resource.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        System.out.println("[aar-prep] " + mainAars.size() + " main AARs, " + testOnly.size() + " test-only AARs");
        System.out.println("[aar-prep] " + String.join(" ", cmd));
        run(cmd);
    }

    static void run(List<String> cmd) throws Exception {
        // inheritIO sends aapt's output to the build log. A non-zero exit code ends this JVM with
        // the same code, so the build step fails.
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) { System.err.println("[aar-prep] aapt failed with exit code " + rc); System.exit(rc); }
    }

    /** aapt v1 does not know aapt2's short form <id name="x"/>; rewrite it to <item type="id" name="x"/>. */
    static void normalizeValues(Path res) throws IOException {
        // Only XML files whose parent folder name starts with values are read, such as values or
        // values-v21. An id tag with any attribute besides name does not match and is left
        // unchanged. A file is rewritten only when something changed. readString decodes UTF-8 and
        // throws on bytes that are not valid UTF-8.
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String xml = Files.readString(f);
                String fixed = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                if (!fixed.equals(xml)) Files.writeString(f, fixed);
            }
        }
    }

    static List<Path> list(Path dir) throws IOException {
        // A missing directory counts as holding no AARs. Sorting by path fixes the order in which
        // overwrites and -S precedence play out.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            extract(in, dest, name -> true);
        }
    }

    /** classes.jar and libs/*.jar of an unpacked AAR, into a class directory. */
    static void extractJars(Path aarDir, Path target) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
            s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                // classes.jar goes first and the libs jars follow in sorted order, all into one
                // directory, so a same-named class in a later jar replaces the earlier copy. Every
                // jar's MANIFEST.MF and any module-info.class are skipped.
                extract(in, target, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class"));
            }
        }
    }

    interface NameFilter { boolean accept(String name); }

    static void extract(ZipInputStream in, Path dest, NameFilter filter) throws IOException {
        Path root = dest.toAbsolutePath().normalize();
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (!filter.accept(e.getName())) continue;
            Path out = root.resolve(e.getName()).normalize();
            // Entry names are resolved and normalized against the absolute root. A name like ../x,
            // or an absolute path, lands outside the root and aborts the whole extraction.
            if (!out.startsWith(root)) throw new IOException("bad zip entry " + e.getName());
            if (e.isDirectory()) { Files.createDirectories(out); continue; }
            // Parents are created because an archive may list files without entries for their
            // directories. Files.copy reads only to the end of the current entry.
            Files.createDirectories(out.getParent());
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static String manifestPackage(Path manifest) throws Exception {
        if (!Files.exists(manifest)) return null;
        String pkg = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(manifest.toFile()).getDocumentElement().getAttribute("package");
        return pkg.isEmpty() ? null : pkg;
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path out = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(out);
                else Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts a/b before a, so each directory is already empty when it is
            // deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
