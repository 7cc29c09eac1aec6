/*
 * Prepares Android library archives and resources so a plain JVM build can compile and test
 * against them. main reads key=value arguments into the shared map a and splits the sorted AAR
 * lists into main and test-only sets. It re-explodes them only when the stamp of file names and
 * sizes changes, and explode records each extracted path in written, so a path claimed once in a
 * run is not overwritten later in that run. When a manifest argument is given, resources then
 * links the app and library res folders with aapt and turns the merged symbol table into R
 * classes.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by Maven (exec-maven-plugin, Java source launcher) before compilation.
 *
 * 1. Explodes the classes.jar (and libs/*.jar) of every AAR that maven-dependency-plugin copied:
 *    main AARs into target/classes, test-only AARs into target/test-classes (both are on the
 *    compile / test class path of kotlinc, javac and surefire).
 * 2. Keeps each AAR's res/, R.txt and AndroidManifest.xml under target/aar/exploded/NAME/.
 * 3. Runs Debian's aapt over the app's res plus the libraries' res: writes the app's R.java,
 *    a merged R.txt (real ids) and target/resources.apk (for Robolectric's binary resources mode).
 * 4. Writes one R.java per library package (from that AAR's R.txt, ids taken from the merged R.txt).
 *
 * Arguments are key=value: target, mainAars, allAars, manifest, res, framework, aapt, gen, skipRes, extraPackages
 */
public class AarPrep {
  /**
   * Arguments by key; each argument is split at its first '=', so a value may itself contain '=',
   * while an argument without '=' makes substring throw.
   */
  static Map<String, String> a = new HashMap<>();
  /**
   * Output paths already extracted in this run, shared by every explode call, so the earliest AAR
   * in sorted order keeps an entry that several archives contain.
   */
  static final Set<Path> written = new HashSet<>();

  public static void main(String[] args) throws Exception {
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    Path target = Paths.get(a.get("target"));
    Path mainAars = Paths.get(a.get("mainAars")), allAars = Paths.get(a.get("allAars"));
    Path exploded = target.resolve("aar/exploded");
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    List<Path> main = list(mainAars), all = list(allAars);
    Set<String> mainNames = main.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
    // Test-only AARs are those in allAars whose file name is not among the main ones, so an AAR of
    // the same name in both folders goes only into classes.
    List<Path> testOnly = all.stream().filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

    // One name:size line per AAR, main first, then '--', then test-only; e.g. a main a.aar of 1000
    // bytes and a test b.aar of 500 bytes give 'a.aar:1000', '--', 'b.aar:500'. An added, removed
    // or resized AAR, or a missing classes or test-classes folder, causes re-extraction; a
    // replacement of the same size does not.
    String stamp = main.stream().map(AarPrep::sig).collect(Collectors.joining("\n")) + "\n--\n"
        + testOnly.stream().map(AarPrep::sig).collect(Collectors.joining("\n"));
    Path stampFile = exploded.resolve(".stamp");
    boolean fresh = !(Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
        && Files.exists(classes) && Files.exists(testClasses));
    if (fresh) {
      long t0 = System.currentTimeMillis();
      int n = 0;
      for (Path aar : main) n += explode(aar, classes, exploded);
      for (Path aar : testOnly) n += explode(aar, testClasses, exploded);
      // The stamp is written only after every explode call has returned, so a failed extraction
      // does not record the new stamp.
      Files.createDirectories(exploded);
      Files.writeString(stampFile, stamp);
      System.out.printf("[aar] %d main + %d test AARs, %d class files, %d ms%n", main.size(), testOnly.size(), n,
          System.currentTimeMillis() - t0);
    } else {
      System.out.println("[aar] AAR classes up to date");
    }
    // Resources are rebuilt on every run, even when classes are up to date, and only from the main
    // AARs.
    if (a.containsKey("manifest")) resources(target, main, exploded);
  }

  /**
   * An I/O error is rethrown unchecked so it can leave the stream lambda in main.
   */
  static String sig(Path p) {
    try { return p.getFileName() + ":" + Files.size(p); } catch (IOException e) { throw new UncheckedIOException(e); }
  }

  /**
   * A missing folder gives an empty list; sorting keeps both the extraction order and the stamp
   * the same from run to run.
   */
  static List<Path> list(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  /**
   * Drops the last four characters, the '.aar' that list guarantees, so 'foo.aar' names the folder
   * 'foo'.
   */
  static String base(Path aar) { String n = aar.getFileName().toString(); return n.substring(0, n.length() - 4); }

  /**
   * Returns only the number of .class files copied; directory entries, the jar manifest,
   * multi-release folders and module-info are skipped, and res, R.txt and the manifest go under
   * exploded/NAME instead of classesOut.
   */
  static int explode(Path aar, Path classesOut, Path exploded) throws IOException {
    int n = 0;
    Path dir = exploded.resolve(base(aar));
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String name = e.getName();
        if (e.isDirectory()) continue;
        if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
          // The inner jar is read as a stream straight out of the outer zip, with no temporary
          // file.
          try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(z.getInputStream(e)))) {
            for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
              String cn = c.getName();
              if (c.isDirectory() || cn.equals("META-INF/MANIFEST.MF") || cn.startsWith("META-INF/versions/")
                  || cn.equals("module-info.class")) continue;
              Path out = classesOut.resolve(cn);
              if (!written.add(out)) continue; // first AAR wins (sorted, deterministic)
              Files.createDirectories(out.getParent());
              // REPLACE_EXISTING is needed because files left by an earlier run are not in
              // written.
              Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
              if (cn.endsWith(".class")) n++;
            }
          }
        } else if (name.equals("R.txt") || name.equals("AndroidManifest.xml") || (name.startsWith("res/") && !tooNew(name))) {
          Path out = dir.resolve(name);
          Files.createDirectories(out.getParent());
          try (InputStream in = z.getInputStream(e)) {
            // Only values XML is decoded as UTF-8 and rewritten; other res files are copied byte
            // for byte.
            if (name.startsWith("res/values") && name.endsWith(".xml")) {
              Files.writeString(out, sanitizeValues(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } else {
              Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
          }
        }
      }
    }
    return n;
  }

  /**
   * Matches an API qualifier such as '-v31' followed by another qualifier or by the folder's
   * slash.
   */
  static final Pattern API = Pattern.compile("-v(\\d+)(?:-|/)");
  static final int MAX_API = 29; // Debian's framework-res.apk is Android 10 (API 29)

  /** res/values-v31/... etc. reference framework resources newer than the framework-res.apk aapt links against. */
  static boolean tooNew(String name) {
    // substring(4) drops 'res/'; e.g. 'res/values-v31/values.xml' gives 31 > 29 and is left out,
    // 'res/drawable-v21/x.xml' is kept, and a name with no '-vN' is always kept.
    Matcher m = API.matcher(name.substring(4));
    return m.find() && Integer.parseInt(m.group(1)) > MAX_API;
  }

  /** Rewrites aapt2-only syntax of compiled library values into what aapt (v1) accepts. */
  static String sanitizeValues(String xml) {
    // <id name="x"/>  ->  <item type="id" name="x"/>
    xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    // An id written with an empty open and close tag becomes the same item form.
    xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
    // framework attributes newer than API 29 (e.g. android:lStar, API 31) are unknown to the framework-res.apk
    xml = xml.replaceAll("\\s*<attr name=\"android:(lStar)\"\\s*/>", "");
    // Removes lStar items in styles together with their values, leaving every other item.
    xml = xml.replaceAll("\\s*<item name=\"android:(lStar)\"[^<]*</item>", "");
    return xml;
  }

  // ---------------------------------------------------------------- resources
  static void resources(Path target, List<Path> main, Path exploded) throws Exception {
    long t0 = System.currentTimeMillis();
    Path gen = Paths.get(a.get("gen"));
    Path symDir = target.resolve("aapt-symbols");
    Path apk = target.resolve("resources.apk");
    // Holds AAR base names whose res folders are left out of the aapt link.
    Set<String> skipRes = new HashSet<>(Arrays.asList(a.getOrDefault("skipRes", "").split(",")));
    // gen is emptied first so R files of packages no longer present do not linger.
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(symDir);
    // The app's res is the first -S folder, so under aapt's left-to-right rule its resources take
    // precedence over the library folders appended below.
    List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "--auto-add-overlay",
        "-M", a.get("manifest"), "-I", a.get("framework"), "-F", apk.toString(), "-J", gen.toString(),
        "--output-text-symbols", symDir.toString(), "-S", a.get("res")));
    List<String> libPkgs = new ArrayList<>();
    Map<String, Path> aarByPkg = new TreeMap<>();
    for (Path aar : main) {
      Path d = exploded.resolve(base(aar));
      String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
      if (pkg != null) aarByPkg.merge(pkg, d, (x, y) -> x);
      Path res = d.resolve("res");
      if (Files.isDirectory(res) && !skipRes.contains(base(aar))) {
        // A res folder with no regular file anywhere below it is not passed to aapt.
        try (Stream<Path> s = Files.walk(res)) { if (s.anyMatch(Files::isRegularFile)) { cmd.add("-S"); cmd.add(res.toString()); } }
      }
    }
    // Error output is merged into standard output and read to the end before waitFor; the text is
    // printed on failure, or when a verbose argument is present.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) { System.out.println(out); throw new RuntimeException("aapt failed (" + rc + "): " + String.join(" ", cmd)); }
    if (!out.isBlank() && a.containsKey("verbose")) System.out.println(out);

    // aapt writes the app's R.java at the top of gen/; each extra package gets a copy with the same symbols
    String appR = Files.readString(gen.resolve("R.java"));
    // e.g. extraPackages=com.x.a writes gen/com/x/a/R.java, the app R with only its first package
    // line changed.
    for (String extra : a.getOrDefault("extraPackages", "").split(",")) {
      if (extra.isBlank()) continue;
      Path copy = gen.resolve(extra.replace('.', '/')).resolve("R.java");
      Files.createDirectories(copy.getParent());
      Files.writeString(copy, appR.replaceFirst("(?m)^package [\\w.]+;", "package " + extra + ";"));
    }

    // merged symbols with real ids: "int type name 0x7f..." / "int[] styleable name { ... }"
    Map<String, String> merged = new HashMap<>();
    // Lines are keyed by type and name, e.g. 'int drawable icon 0x7f020001' under 'drawable icon';
    // lines with fewer than four fields are dropped.
    for (String line : Files.readAllLines(symDir.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) merged.put(f[1] + " " + f[2], line);
    }
    String appPkg = manifestPackage(Paths.get(a.get("manifest")));
    // fake numbers the symbols aapt did not assign, counting up from 0x7f7f0000 so each gets a
    // distinct value in this run.
    int libs = 0, missing = 0, fake = 0x7f7f0000;
    Map<String, Map<String, List<String>>> byPkg = new TreeMap<>();
    for (Path aar : main) {
      Path d = exploded.resolve(base(aar));
      Path rtxt = d.resolve("R.txt");
      String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
      // A package equal to the app's is skipped because aapt already wrote its R.java; an AAR
      // without a manifest package or an R.txt gives no R class.
      if (pkg == null || pkg.equals(appPkg) || !Files.exists(rtxt)) continue;
      Map<String, List<String>> types = byPkg.computeIfAbsent(pkg, k -> new TreeMap<>());
      for (String line : Files.readAllLines(rtxt)) {
        String[] f = line.split(" ", 4);
        if (f.length < 4) continue;
        String real = merged.get(f[1] + " " + f[2]);
        String use;
        // A symbol found in the merged table takes aapt's line and real id; otherwise it is
        // counted in missing and a value is chosen below.
        if (real != null) use = real;
        else {
          missing++;
          if (f[0].equals("int[]")) use = line; // keep the library's own placeholder array
          else if (f[1].equals("styleable")) use = line; // index
          else use = f[0] + " " + f[1] + " " + f[2] + " 0x" + Integer.toHexString(fake++);
        }
        List<String> l = types.computeIfAbsent(f[1], k -> new ArrayList<>());
        // AARs that share a package share one map, and an identical line is kept once.
        if (!l.contains(use)) l.add(use);
      }
    }
    // TreeMap keys give package and then type order, so the generated files are the same from run
    // to run.
    for (Map.Entry<String, Map<String, List<String>>> e : byPkg.entrySet()) {
      String pkg = e.getKey();
      // With a srcRoots argument, a package that already has R.java or R.kt in a source root gets
      // no generated R.
      if (a.containsKey("srcRoots") && existsInSources(pkg)) { System.out.println("[res] R of " + pkg + " exists in sources, skipped"); continue; }
      StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, List<String>> t : e.getValue().entrySet()) {
        sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
        for (String line : t.getValue()) {
          String[] f = line.split(" ", 4);
          String val = f[3].trim();
          // An R.txt array value is a brace list, so 'int[] styleable Foo { 0x1, 0x2 }' becomes
          // 'new int[] { 0x1, 0x2 }'.
          if (f[0].equals("int[]")) val = "new int[] " + val;
          sb.append("    public static ").append(f[0]).append(' ').append(f[2]).append(" = ").append(val).append(";\n");
        }
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path rOut = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(rOut.getParent());
      Files.writeString(rOut, sb.toString());
      libs++;
    }
    // The -S count includes the app's own res folder.
    System.out.printf("[res] aapt linked %d res dirs -> %s; app R + %d library R classes (%d symbols not in merged table), %d ms%n",
        cmd.stream().filter("-S"::equals).count(), apk, libs, missing, System.currentTimeMillis() - t0);
  }

  /**
   * Checks each comma-separated root for the package's folder.
   */
  static boolean existsInSources(String pkg) {
    for (String root : a.get("srcRoots").split(",")) {
      Path d = Paths.get(root).resolve(pkg.replace('.', '/'));
      if (Files.exists(d.resolve("R.java")) || Files.exists(d.resolve("R.kt"))) return true;
    }
    return false;
  }

  static final Pattern PKG = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

  /**
   * Takes the first package attribute by regex rather than by XML parsing; a missing file or no
   * match gives null.
   */
  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = PKG.matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  /**
   * Deletes the deepest paths first by reverse-sorting the walk, so each folder is already empty
   * when it is removed.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
