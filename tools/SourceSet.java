import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build helper run by Maven before compilation: mirrors the source roots into one folder of symbolic links
 * (target/build-src), leaving out every path named in the exclusion list. One entry per line: a path relative to
 * the first source root (a file, or a folder ending in '/'), then the reason; '#' starts a comment.
 *
 * Arguments are key=value: out, excludes, roots (comma-separated source roots)
 */
public class SourceSet {
  public static void main(String[] args) throws Exception {
    Map<String, String> a = new HashMap<>();
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    Path out = Paths.get(a.get("out"));
    Set<String> files = new HashSet<>();
    List<String> dirs = new ArrayList<>();
    for (String line : Files.readAllLines(Paths.get(a.get("excludes")))) {
      String p = line.replaceAll("#.*", "").trim().split("\\s+")[0];
      if (p.isEmpty()) continue;
      if (p.endsWith("/")) dirs.add(p); else files.add(p);
    }
    if (Files.exists(out)) try (Stream<Path> w = Files.walk(out)) {
      for (Path p : w.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
    int in = 0, left = 0;
    boolean first = true;
    for (String r : a.get("roots").split(",")) {
      boolean filter = first;
      first = false;
      Path root = Paths.get(r);
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> w = Files.walk(root)) {
        for (Path f : w.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String rel = root.relativize(f).toString().replace('\\', '/');
          if (!(rel.endsWith(".kt") || rel.endsWith(".java"))) continue;
          if (filter && (files.contains(rel) || dirs.stream().anyMatch(rel::startsWith))) { left++; continue; }
          Path link = out.resolve(rel);
          Files.createDirectories(link.getParent());
          Files.createSymbolicLink(link, f.toAbsolutePath());
          in++;
        }
      }
    }
    System.out.printf("[src] %d source files in the build, %d left out%n", in, left);
  }
}
