import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build step for Maven without the Android SDK: java build/AndroidPrep.java --key=value ...
 * (JDK only; run by exec-maven-plugin in generate-sources).
 *
 * 1. Every AAR listed in --aars (maven-dependency-plugin build-classpath output): classes.jar and libs/*.jar
 *    are unpacked into --classes (target/classes), res/ is copied to --out/res/NN-name (not for AARs whose
 *    artifactId is in --classes-only=a,b). The classes of AARs whose artifactId is in --jetify=a,b are
 *    pointed from the support library at AndroidX (what Gradle's Jetifier does): SUPPORT_TO_ANDROIDX.
 * 2. Resources are adjusted for aapt v1 (Android 10): <macro> expanded, <id> rewritten as <item type="id">,
 *    format removed from redeclared android: attrs, percent <dimen> made a fraction item, ids referenced
 *    with @id/ declared up front, styleable attrs that the framework at -I lacks (android:lStar) replaced by
 *    an app attr android_X, so that R.styleable.X_android_lStar still exists; -vNN dirs above --max-api
 *    (default 29, the API of Debian's framework-res.apk) are left out by aapt --max-res-version.
 * 3. aapt package -> --out/resources.ap_ and --out/R.txt (app res first, then AARs; --auto-add-overlay; the
 *    assets folder beside the manifest).
 *
 * 0. --src-include=a,b (folders or files under --src, recursive) are copied to --src-out without their R.java
 *    files, which only name symbols there: an R class is generated for each with this table's ids (the
 *    first commit's R.java come from another tool; aapt v1 can't reproduce their ids).
 * 4. An R.java per AAR package with the symbols of its R.txt and the ids of this table (into --gen); an R
 *    per included R.java of step 0 with those of its fields that the table holds (the others are counted; code
 *    that names one fails to compile); the
 *    manifest's package gets the full table unless an R.java of step 0 stands for it; so does each package of
 *    --r-packages=a,b (packages whose code reaches the app's resources as a.R without a first-commit R.java).
 */
public class AndroidPrep {
    static final Map<String, String> opt = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            opt.put(a.substring(2, i), a.substring(i + 1));
        }
        long t0 = System.currentTimeMillis();
        Path out = Paths.get(opt.get("out")), gen = Paths.get(opt.get("gen")), classes = Paths.get(opt.get("classes"));
        Path manifest = Paths.get(opt.get("manifest")), src = Paths.get(opt.get("src"));
        String aapt = opt.getOrDefault("aapt", "aapt"), framework = opt.get("framework");
        int maxApi = Integer.parseInt(opt.getOrDefault("max-api", "29"));
        deleteTree(out);
        deleteTree(gen);
        Files.createDirectories(classes);
        List<Path> rLists = new ArrayList<>();
        if (opt.containsKey("src-out")) rLists = copySources(src, Paths.get(opt.get("src-out")), opt.get("src-include"));

        Set<String> fwAttrs = new HashSet<>();
        Matcher fm = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(run(List.of(aapt, "dump", "resources", framework), true));
        while (fm.find()) fwAttrs.add(fm.group(1));

        // 1. AARs
        List<String> classesOnly = Arrays.asList(opt.getOrDefault("classes-only", "").split(","));
        List<String> jetify = Arrays.asList(opt.getOrDefault("jetify", "").split(","));
        List<Lib> libs = new ArrayList<>();
        String list = new String(Files.readAllBytes(Paths.get(opt.get("aars"))), StandardCharsets.UTF_8).trim();
        int n = 0, classCount = 0;
        for (String p : list.isEmpty() ? new String[0] : list.split(Pattern.quote(File.pathSeparator))) {
            if (!p.endsWith(".aar")) continue;
            Lib lib = new Lib();
            lib.name = String.format("%02d-%s", n++, Paths.get(p).getFileName().toString().replaceAll("\\.aar$", ""));
            lib.res = out.resolve("res").resolve(lib.name);
            try (ZipFile z = new ZipFile(p)) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String en = e.getName();
                    if (e.isDirectory()) continue;
                    if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
                        classCount += unjar(z.getInputStream(e), classes, jetify.stream().anyMatch(x -> lib.name.substring(3).startsWith(x + "-")));
                    } else if (en.startsWith("res/") && !classesOnly.stream().anyMatch(x -> lib.name.substring(3).startsWith(x + "-"))) {
                        Path t = lib.res.resolve(en.substring(4));
                        Files.createDirectories(t.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, t); }
                    } else if (en.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(z, e));
                        if (m.find()) lib.pkg = m.group(1);
                    } else if (en.equals("R.txt")) {
                        lib.rtxt = read(z, e);
                    }
                }
            }
            libs.add(lib);
        }

        // 2. resources, app first
        Path appRes = out.resolve("res").resolve("app");
        copyTree(Paths.get(opt.get("res")), appRes);
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(appRes);
        for (Lib l : libs) if (Files.isDirectory(l.res)) resDirs.add(l.res);
        for (Path d : resDirs) fixRes(d, fwAttrs);

        // 3. aapt v1
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", String.valueOf(maxApi),
                "-M", manifest.toString(), "-I", framework,
                "-F", out.resolve("resources.ap_").toString(),
                "-J", out.resolve("r-aapt").toString(), "--output-text-symbols", out.toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Path assets = manifest.resolveSibling("assets"); // stored uncompressed, so that openFd can read them
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString(), "-0", "wav"));
        Files.createDirectories(out.resolve("r-aapt"));
        run(cmd, false);

        // 4. R classes
        Map<String, String[]> table = new LinkedHashMap<>(); // "type name" -> {javaType, value}
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) table.put(f[1] + " " + f[2], new String[]{f[0], f[3]});
        }
        String appPkg = matchOne("package=\"([^\"]+)\"", new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        Set<String> done = new HashSet<>();
        int missing = 0;
        for (Lib l : libs) {
            if (l.pkg == null || l.rtxt == null || l.rtxt.isBlank() || l.pkg.equals(appPkg) || !done.add(l.pkg)) continue;
            List<String> keys = new ArrayList<>();
            for (String line : l.rtxt.split("\n")) {
                String[] f = line.trim().split(" ", 4);
                if (f.length < 3) continue;
                if (table.containsKey(f[1] + " " + f[2])) keys.add(f[1] + " " + f[2]); else missing++;
            }
            writeR(gen, l.pkg, table, keys);
        }
        List<String> errors = new ArrayList<>();
        boolean lax = "true".equals(System.getenv("R_LAX"));
        boolean appHandKept = false;
        for (Path r : rLists) {
            String text = new String(Files.readAllBytes(r), StandardCharsets.UTF_8);
            String pkg = matchOne("package\\s+([\\w.]+)\\s*;", text);
            if (appPkg.equals(pkg)) appHandKept = true;
            List<String> keys = new ArrayList<>();
            String type = null;
            Matcher m = Pattern.compile("class\\s+(\\w+)\\s*\\{|int(\\[\\])?\\s+(\\w+)\\s*=").matcher(text);
            while (m.find()) {
                if (m.group(1) != null) { if (!m.group(1).equals("R")) type = m.group(1); continue; }
                if (table.containsKey(type + " " + m.group(3))) keys.add(type + " " + m.group(3));
                else { errors.add(r + ": " + type + " " + m.group(3) + " is not in the resource table"); if (lax) keys.add(type + " " + m.group(3) + (m.group(2) != null ? " int[]" : "")); }
            }
            writeR(gen, pkg, table, keys);
        }
        if (!appHandKept) writeR(gen, appPkg, table, new ArrayList<>(table.keySet()));
        for (String p : opt.getOrDefault("r-packages", "").split(","))
            if (!p.isBlank() && !p.trim().equals(appPkg) && done.add(p.trim())) writeR(gen, p.trim(), table, new ArrayList<>(table.keySet()));
        System.out.printf("[android-prep] %d AARs, %d classes unpacked, %d res dirs, %d symbols, %d library R classes"
                        + " (%d symbols of AAR R.txt files not in the table), %d R.java lists, %d ms%n",
                libs.size(), classCount, resDirs.size(), table.size(), done.size(), missing, rLists.size(),
                System.currentTimeMillis() - t0);
        // A field that no resource backs is left out of the generated R (id 0 or an empty array with R_LAX), so code that uses it
        // fails to compile; the others are the original app's resources that nothing here uses.
        if (!errors.isEmpty())
            System.out.printf("[android-prep] %d fields of the hand-kept R.java files have no resource%s%n", errors.size(),
                    lax ? " (R_LAX: id 0)" : ", left out of R" + (System.getenv("R_LIST") != null ? ":\n  " + String.join("\n  ", errors) : " (R_LIST=1 lists them)"));
    }

    /** Copies the included parts of src to dest, R.java left out; returns the R.java files of the included packages. */
    static List<Path> copySources(Path src, Path dest, String include) throws IOException {
        deleteTree(dest);
        Set<Path> rs = new TreeSet<>();
        for (String part : include.split(",")) {
            part = part.trim();
            if (part.isEmpty()) continue;
            Path from = src.resolve(part);
            if (!Files.exists(from)) throw new FileNotFoundException(from.toString());
            try (Stream<Path> s = Files.walk(from)) {
                for (Path p : (Iterable<Path>) s::iterator) {
                    if (Files.isDirectory(p)) continue;
                    if (p.getFileName().toString().equals("R.java")) { rs.add(p); continue; }
                    Path t = dest.resolve(src.relativize(p).toString());
                    Files.createDirectories(t.getParent());
                    Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // the package's R.java stands in an enclosing folder when only a part of the package is in the build
            for (Path d = from.getParent(); d != null && d.startsWith(src) && !d.equals(src); d = d.getParent()) {
                if (Files.exists(d.resolve("R.java"))) rs.add(d.resolve("R.java"));
            }
        }
        return new ArrayList<>(rs);
    }

    static class Lib { String name, pkg, rtxt; Path res; }

    // ---- resources for aapt v1 ----
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");

    static void fixRes(Path dir, Set<String> fwAttrs) throws IOException {
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(dir)) {
            xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        Set<String> ids = new TreeSet<>();
        for (Path p : xmls) {
            String t = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
            Matcher m = MACRO.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            m = ID_REF.matcher(t);
            while (m.find()) ids.add(m.group(1));
        }
        for (Path p : xmls) {
            String t = new String(Files.readAllBytes(p), StandardCharsets.UTF_8), o = t;
            if (p.getParent().getFileName().toString().startsWith("values")) {
                t = MACRO.matcher(t).replaceAll("");
                t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
                t = t.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
                t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                Matcher m = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String r = fwAttrs.contains(m.group(1)) ? m.group()
                            // not in this framework: an app attr of the same R field name (Styleable_android_X)
                            : "<attr name=\"android_" + m.group(1) + "\" format=\"" + ("lStar".equals(m.group(1)) ? "float"
                            : "reference|string|integer|boolean|color|float|dimension|fraction") + "\"/>";
                    m.appendReplacement(sb, Matcher.quoteReplacement(r));
                }
                m.appendTail(sb);
                t = sb.toString();
            }
            for (int i = 0; i < 10 && !macros.isEmpty() && t.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                t = sb.toString();
            }
            if (!t.equals(o)) Files.write(p, t.getBytes(StandardCharsets.UTF_8));
        }
        if (!ids.isEmpty()) {
            Files.createDirectories(dir.resolve("values"));
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.write(dir.resolve("values/zz_aapt1_ids.xml"), sb.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- R classes ----
    static void writeR(Path gen, String pkg, Map<String, String[]> table, List<String> keys) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (String k : keys) {
            String[] tn = k.split(" "), v = table.getOrDefault(k, tn.length > 2 ? new String[]{"int[]", ""} : new String[]{"int", "0"});
            String value = v[0].equals("int[]") ? "{ " + v[1].replaceAll("^\\{\\s*|\\s*\\}$", "") + " }" : v[1];
            byType.computeIfAbsent(tn[0], x -> new StringBuilder())
                    .append("    public static ").append(v[0]).append(' ').append(tn[1]).append(" = ").append(value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("/* generated by build/AndroidPrep.java from aapt's R.txt */\npackage " + pkg + ";\n\npublic final class R {\n");
        byType.forEach((type, body) -> sb.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.write(f, sb.append("}\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----
    static String matchOne(String re, String text) {
        Matcher m = Pattern.compile(re).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    static String read(ZipFile z, ZipEntry e) throws IOException {
        try (InputStream in = z.getInputStream(e)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    /** The support classes that jetified AARs name, with their AndroidX names (prefixes end in '/'). */
    static final Map<String, String> SUPPORT_TO_ANDROIDX = new LinkedHashMap<>();
    static {
        SUPPORT_TO_ANDROIDX.put("android/support/annotation/", "androidx/annotation/");
        SUPPORT_TO_ANDROIDX.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        SUPPORT_TO_ANDROIDX.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        SUPPORT_TO_ANDROIDX.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        SUPPORT_TO_ANDROIDX.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        SUPPORT_TO_ANDROIDX.put("android/support/v4/view/", "androidx/core/view/");
        SUPPORT_TO_ANDROIDX.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        SUPPORT_TO_ANDROIDX.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    /** The class file with its constant pool's UTF-8 entries renamed by SUPPORT_TO_ANDROIDX. */
    static byte[] jetify(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            int size;
            switch (tag) {
                case 1:
                    String v = in.readUTF();
                    for (Map.Entry<String, String> m : SUPPORT_TO_ANDROIDX.entrySet()) v = v.replace(m.getKey(), m.getValue());
                    out.writeUTF(v);
                    continue;
                case 5: case 6: size = 8; i++; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: size = 4; break;
                case 15: size = 3; break;
                case 7: case 8: case 16: case 19: case 20: size = 2; break;
                default: throw new IOException("constant pool tag " + tag);
            }
            out.write(in.readNBytes(size));
        }
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }

    static int unjar(InputStream raw, Path dest, boolean jetify) throws IOException {
        int count = 0;
        try (ZipInputStream in = new ZipInputStream(raw)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String en = e.getName();
                if (e.isDirectory() || en.equals("META-INF/MANIFEST.MF") || en.endsWith("module-info.class")) continue;
                Path t = dest.resolve(en).normalize();
                if (!t.startsWith(dest)) continue;
                Files.createDirectories(t.getParent());
                if (jetify && en.endsWith(".class")) Files.write(t, jetify(in.readAllBytes()));
                else Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
                if (en.endsWith(".class")) count++;
            }
        }
        return count;
    }

    static String run(List<String> cmd, boolean capture) throws IOException, InterruptedException {
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        Process p = pb.start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (!capture && !output.isBlank()) System.out.print(output);
        if (rc != 0) {
            if (capture) System.out.print(output);
            System.err.println("[android-prep] failed (" + rc + "): " + String.join(" ", cmd));
            System.exit(rc);
        }
        return output;
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t); else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
