/*
 * Unpacks every AAR named in two path lists so their classes land in the class output folders,
 * then calls aapt once with all gathered resources. main reads both lists and hands each AAR to
 * unpack, which copies its jars out and spills their classes through unzipClasses. For main-scope
 * AARs, unpack also fills the shared resDirs and packages lists, which main then turns into -S and
 * --extra-packages arguments. All file writes go through copy.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step, run by Maven with the JDK's single-file launcher: Maven puts no AAR on a class path, so
 * this unpacks the classes of each AAR listed by dependency:build-classpath into target/classes (the
 * test-only ones into target/test-classes), then runs aapt for R and the resource package that
 * Robolectric reads.
 * Arguments: project folder, build folder, framework-res.apk.
 */
public class ExtractAars {

    public static void main(String[] args) throws Exception {
        File base = new File(args[0]);
        File target = new File(args[1]);
        String framework = args[2];

        Set<String> main = readList(new File(target, "aars-main.txt"));
        Set<String> test = readList(new File(target, "aars-test.txt"));
        // An AAR named on both lists is unpacked once, into classes only; LinkedHashSet keeps list
        // order and drops repeats.
        test.removeAll(main);

        File aarDir = new File(target, "aars");
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String aar : main) {
            unpack(aar, new File(target, "classes"), aarDir, resDirs, packages);
        }
        for (String aar : test) {
            // Passing null lists makes unpack skip the resource branch, so test-only AARs add
            // nothing to the aapt call.
            unpack(aar, new File(target, "test-classes"), aarDir, null, null);
        }

        File rDir = new File(target, "generated-sources/r");
        rDir.mkdirs();
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--min-sdk-version", "21", "--target-sdk-version", "29",
                "-M", new File(base, "src/main/AndroidManifest.xml").getPath(),
                "-S", new File(base, "src/main/res").getPath()));
        // Each library res folder becomes one more -S after the project's own, in main-list order.
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // The packages are joined with ':', so two libraries "a.b" and "c.d" give "a.b:c.d", and R
        // classes are generated for each.
        cmd.addAll(Arrays.asList("-A", new File(base, "src/main/assets").getPath(), "-I", framework,
                "-J", rDir.getPath(), "-F", new File(target, "resources.ap_").getPath(),
                "--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero aapt exit throws, which stops the build step.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    static Set<String> readList(File f) throws IOException {
        Set<String> set = new LinkedHashSet<>();
        // Trimming drops the trailing newline; an empty file yields an empty set, because "".split
        // would give one empty entry.
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            set.addAll(Arrays.asList(text.split(File.pathSeparator)));
        }
        return set;
    }

    static void unpack(String aar, File classesOut, File aarDir, List<String> resDirs, List<String> packages)
            throws IOException {
        // Strips only a trailing ".aar", so "/m2/foo-1.0.aar" unpacks under aars/foo-1.0.
        String name = new File(aar).getName().replaceAll("\\.aar$", "");
        File out = new File(aarDir, name);
        try (ZipFile zip = new ZipFile(aar)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            boolean hasRes = false;
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                if (e.isDirectory()) {
                    continue;
                }
                String n = e.getName();
                // Both classes.jar and jars under libs/ are saved under the AAR's folder and then
                // expanded into classesOut; a class present in two jars is overwritten by the
                // later one.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    File jar = new File(out, n);
                    copy(zip.getInputStream(e), jar);
                    unzipClasses(jar, classesOut);
                } else if (resDirs != null && (n.startsWith("res/") || n.equals("AndroidManifest.xml"))) {
                    File f = new File(out, n);
                    copy(zip.getInputStream(e), f);
                    if (n.startsWith("res/values") && n.endsWith(".xml")) {
                        // aapt 10 refuses <id name="x"/> in values: write it as an item.
                        String xml = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                        // For example <id name="foo" /> becomes <item type="id" name="foo"/>.
                        Files.write(f.toPath(), xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                .getBytes(StandardCharsets.UTF_8));
                    }
                    hasRes |= n.startsWith("res/");
                }
            }
            // hasRes is set only for entries under res/, so a manifest alone adds no resource
            // folder or package.
            if (hasRes) {
                resDirs.add(new File(out, "res").getPath());
                // A res-bearing AAR without AndroidManifest.xml makes this read throw.
                String manifest = new String(Files.readAllBytes(new File(out, "AndroidManifest.xml").toPath()),
                        StandardCharsets.UTF_8);
                // Only the first package attribute is taken; if none matches, no package is added.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
    }

    static void unzipClasses(File jar, File dest) throws IOException {
        try (ZipFile zip = new ZipFile(jar)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                // META-INF entries are left out so jar metadata does not pile up in the class
                // folder.
                if (!e.isDirectory() && !e.getName().startsWith("META-INF/")) {
                    copy(zip.getInputStream(e), new File(dest, e.getName()));
                }
            }
        }
    }

    static void copy(InputStream in, File f) throws IOException {
        // Parent folders are created first; the try closes the zip entry stream even when copying
        // fails.
        f.getParentFile().mkdirs();
        try (InputStream i = in) {
            Files.copy(i, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
