// The build's Android step, run by exec-maven-plugin at generate-sources as a JDK single-file program:
//  1. mirrors src/main/java, less the patterns in excluded-sources.txt, into target/generated-sources/app;
//  2. unpacks the AAR dependencies (paths written by dependency:build-classpath) and their jars into
//     target/classes (test-only AARs into target/test-classes), both made anew;
//  3. rewrites the aapt2-only constructs of the AARs' res/ so that Debian's aapt v1 reads them;
//  4. builds framework-delta.apk: the public framework resources of android-all that Debian's API 29
//     framework-res.apk lacks (lStar, system colours, ...), with their real ids;
//  5. runs aapt: the app's R, target/android/resources.ap_ and R.txt; one R per library from its R.txt;
//  6. writes Robolectric's test_config.properties.
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

public class AndroidResources {
  /**
   * Absolute, so every path derived from it, including those written into test_config.properties
   * and handed to aapt, is absolute.
   */
  static final Path TARGET = Paths.get("target").toAbsolutePath();
  static final Path ANDROID = TARGET.resolve("android");
  /**
   * Passed to aapt as an include (-I), and dumped by frameworkDelta to learn which framework
   * resources already exist.
   */
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  /**
   * Namespace of inline aapt:attr elements; rewriteRes parses a file as DOM only when this URI
   * appears in it.
   */
  static final String AAPT_NS = "http://schemas.android.com/aapt";

  /**
   * Steps depend on their order: frameworkDelta must exist before aapt runs, and writeLibraryRs
   * reads the R.txt that the aapt run writes. test_config.properties is written last because
   * test-classes is wiped near the start.
   */
  public static void main(String[] argv) throws Exception {
    Map<String, String> args = new HashMap<>();
    // Each argument splits at its first '=', so "package=a.b=c" gives key package and value
    // "a.b=c". An argument without '=' makes substring(0, -1) throw, and a repeated key keeps its
    // last value.
    for (String a : argv) args.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
    Files.createDirectories(ANDROID);
    mirrorSources();
    List<Path> mainAars = readPaths(ANDROID.resolve("aars-main.txt"));
    // aars-test.txt lists every AAR, main and test-only alike; an AAR counts as main only when
    // aars-main.txt lists it too. A missing list file gives an empty list.
    List<Path> allAars = readPaths(ANDROID.resolve("aars-test.txt"));
    // classes of files that have left the build must not linger: both class dirs are made anew each build
    deleteTree(TARGET.resolve("classes"));
    deleteTree(TARGET.resolve("test-classes"));
    List<Path> libRes = new ArrayList<>();
    Map<Path, String> libPackages = new LinkedHashMap<>();
    for (Path aar : allAars) {
      boolean main = mainAars.contains(aar);
      // Each AAR unpacks into a directory named after its file less ".aar", e.g. core-1.3.0.aar
      // into aars/core-1.3.0.
      Path dir = ANDROID.resolve("aars").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
      unzipOnce(aar, dir);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      // Jars in libs are sorted by path, so when two jars hold the same class file the later name
      // overwrites in a repeatable order.
      if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
      for (Path jar : jars) unzipClasses(jar, TARGET.resolve(main ? "classes" : "test-classes"));
      // A test-only AAR contributes classes only: no resources, and no R class.
      if (!main) continue;
      if (Files.isDirectory(dir.resolve("res"))) {
        Path v1 = dir.resolve("res-v1");
        rewriteRes(dir.resolve("res"), v1);
        libRes.add(v1);
      }
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
      // Only an AAR whose manifest has a package attribute and which ships an R.txt gets an R
      // class. The LinkedHashMap keeps AAR order.
      if (m.find() && Files.exists(dir.resolve("R.txt"))) libPackages.put(dir.resolve("R.txt"), m.group(1));
    }

    // androidAll is read only when framework-delta.apk is not already there; without it,
    // Paths.get(null) throws.
    Path delta = frameworkDelta(args.get("androidAll"));
    Path appRes = Paths.get("src/main/res");
    List<Path> allRes = new ArrayList<>();
    if (Files.isDirectory(appRes)) allRes.add(appRes);
    allRes.addAll(libRes);
    // The generated ids directory is passed to aapt last, after the app and library res dirs.
    Path ids = declaredIds(allRes);

    Path rDir = TARGET.resolve("generated-sources/r");
    // Wiped so that R classes of libraries no longer in the build do not linger.
    deleteTree(rDir);
    Files.createDirectories(rDir);
    // -m writes R.java into package directories under -J, and --output-text-symbols writes R.txt
    // into target/android, where writeLibraryRs reads it.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-I", delta.toString(),
        "-J", rDir.toString(), "-F", ANDROID.resolve("resources.ap_").toString(),
        "--output-text-symbols", ANDROID.toString()));
    if (Files.isDirectory(Paths.get("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
    for (Path r : allRes) cmd.addAll(List.of("-S", r.toString()));
    cmd.addAll(List.of("-S", ids.toString()));
    // run throws when aapt exits non-zero, which stops the build before any library R or test
    // config is written.
    run(cmd);

    writeLibraryRs(libPackages, rDir, args.get("package"));
    Path config = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.writeString(config, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
        + "\nandroid_resource_apk=" + ANDROID.resolve("resources.ap_") + "\nandroid_custom_package="
        + args.get("package") + "\n");
  }

  /** src/main/java less excluded-sources.txt, as links in target/generated-sources/app. */
  static void mirrorSources() throws IOException {
    // Made absolute because createSymbolicLink stores the target as given, and a relative target
    // would resolve against the link's own directory.
    Path src = Paths.get("src/main/java").toAbsolutePath();
    Path out = TARGET.resolve("generated-sources/app");
    // Wiped first: createSymbolicLink fails if a file already exists at the link path.
    deleteTree(out);
    List<PathMatcher> excluded = new ArrayList<>();
    for (String line : Files.readAllLines(Paths.get("excluded-sources.txt"))) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) continue;
      // Globs match paths relative to src/main/java, e.g. "com/app/Foo.java"; '*' stays within one
      // directory, while '**' crosses directories.
      excluded.add(FileSystems.getDefault().getPathMatcher("glob:" + line));
    }
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        Path rel = src.relativize(p);
        if (excluded.stream().anyMatch(m -> m.matches(rel))) continue;
        Path link = out.resolve(rel);
        Files.createDirectories(link.getParent());
        Files.createSymbolicLink(link, p);
      }
    }
  }

  /**
   * Paths are separated by File.pathSeparator (':' on Unix). A missing or blank file, or empty
   * pieces, add nothing.
   */
  static List<Path> readPaths(Path file) throws IOException {
    String text = Files.exists(file) ? Files.readString(file).trim() : "";
    List<Path> paths = new ArrayList<>();
    for (String p : text.split(File.pathSeparator)) if (!p.isEmpty()) paths.add(Paths.get(p));
    return paths;
  }

  /**
   * The stamp records the AAR's path and modification time. When both match, the unpacked tree is
   * reused; otherwise the directory is wiped and unpacked again.
   */
  static void unzipOnce(Path aar, Path dir) throws IOException {
    Path stamp = dir.resolve(".unpacked");
    String id = aar + " " + Files.getLastModifiedTime(aar);
    if (Files.exists(stamp) && Files.readString(stamp).equals(id)) return;
    deleteTree(dir);
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(aar))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path to = dir.resolve(e.getName()).normalize();
        // Entries whose normalised path falls outside dir, such as "../x", are skipped, as are
        // directory entries; parents are created from file paths instead.
        if (e.isDirectory() || !to.startsWith(dir)) continue;
        Files.createDirectories(to.getParent());
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    // Written only after every entry is copied, so an interrupted unpack leaves no stamp and the
    // next build unpacks again.
    Files.writeString(stamp, id);
  }

  /**
   * Merges every jar into one class directory, overwriting same-named files. Each jar's manifest
   * and signature files (.SF, .RSA, .DSA) are left out.
   */
  static void unzipClasses(Path jar, Path to) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
        Path f = to.resolve(n).normalize();
        Files.createDirectories(f.getParent());
        Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // ---- rewrites for aapt v1 ----

  static void rewriteRes(Path res, Path out) throws Exception {
    // Two passes: macros are gathered from every XML file first, because a macro may be used in a
    // file other than the one defining it.
    deleteTree(out);
    Map<String, String> macros = new HashMap<>();
    // Matches only a macro whose name attribute comes first and whose text contains no '<'.
    Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) if (f.toString().endsWith(".xml")) {
      Matcher m = macro.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (Path f : files) {
      Path to = out.resolve(res.relativize(f));
      Files.createDirectories(to.getParent());
      // Non-XML files are copied byte for byte.
      if (!f.toString().endsWith(".xml")) { Files.copy(f, to); continue; }
      String x = Files.readString(f);
      x = macro.matcher(x).replaceAll("");
      // Each "@macro/name" is replaced by the macro's trimmed text, e.g. with <macro
      // name="m">@string/x</macro>, "@macro/m" becomes "@string/x".
      for (Map.Entry<String, String> e : macros.entrySet()) x = x.replace("@macro/" + e.getKey(), e.getValue());
      x = x.replaceAll("<id name=", "<item type=\"id\" name=");
      // Strips the format attribute from declarations of android: attrs, whether it comes after or
      // before the name.
      x = x.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1").replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
      // A dimen whose value ends in '%' becomes a generic item, e.g. <dimen name="w">50%</dimen>
      // turns into <item type="dimen" name="w">50%</item>.
      x = x.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
      // Only files holding both the aapt namespace and an aapt:attr are parsed; all others stay
      // plain text edits.
      if (x.contains(AAPT_NS) && x.contains("aapt:attr")) x = extractInlineAttrs(x, to);
      Files.writeString(to, x);
    }
  }

  /** Moves each inline &lt;aapt:attr&gt; into a resource file of its own, referred to by the attribute. */
  static String extractInlineAttrs(String xml, Path file) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    // The NodeList is live: each removal below shrinks it, so i stays 0 and the loop ends when no
    // aapt:attr is left. n only numbers the extracted files.
    NodeList attrs = doc.getElementsByTagNameNS(AAPT_NS, "attr");
    String base = file.getFileName().toString().replace(".xml", "");
    // Keeps the directory's qualifiers, e.g. "drawable-v24" gives "-v24" and "drawable" gives "".
    String qualifiers = file.getParent().getFileName().toString().replaceFirst("^[a-z]+", "");
    for (int i = 0, n = 0; attrs.getLength() > 0; n++) {
      Element attr = (Element) attrs.item(i);
      Element child = null;
      // The last element child of the aapt:attr is taken as the inline resource.
      for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) child = (Element) c;
      String tag = child.getLocalName();
      // Animator tags go to animator. gradient or selector go to color when the attribute name
      // contains Color or color, e.g. android:fillColor with a gradient. Anything else goes to
      // drawable.
      String type = Set.of("objectAnimator", "set", "animator", "propertyValuesHolder").contains(tag) ? "animator"
          : Set.of("gradient", "selector").contains(tag) && attr.getAttribute("name").matches(".*(Color|color).*") ? "color"
          : "drawable";
      String name = base + "__" + n;
      Document sub = dbf.newDocumentBuilder().newDocument();
      Element root = (Element) sub.importNode(child, true);
      sub.appendChild(root);
      // The root's xmlns declarations are copied onto the new root unless it declares them itself,
      // so the extracted file declares the prefixes used inside it.
      NamedNodeMap docAttrs = doc.getDocumentElement().getAttributes();
      for (int k = 0; k < docAttrs.getLength(); k++) {
        Attr a = (Attr) docAttrs.item(k);
        if ("http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI()) && !root.hasAttribute(a.getName()))
          root.setAttributeNS(a.getNamespaceURI(), a.getName(), a.getValue());
      }
      // Written to a sibling directory in the output tree, e.g. drawable-v24/ic_a.xml yields
      // color-v24/ic_a__0.xml.
      Path subFile = file.getParent().getParent().resolve(type + qualifiers).resolve(name + ".xml");
      Files.createDirectories(subFile.getParent());
      String subXml = serialize(sub);
      // A nested aapt:attr is extracted in turn, its name built on the sub-file's, e.g.
      // ic_a__0__0.
      if (subXml.contains("aapt:attr")) subXml = extractInlineAttrs(subXml, subFile);
      Files.writeString(subFile, subXml);
      Element parent = (Element) attr.getParentNode();
      String attrName = attr.getAttribute("name");
      // The prefix is taken from the attribute name, e.g. "android" from "android:fillColor"; a
      // name without ':' throws.
      String prefix = attrName.substring(0, attrName.indexOf(':'));
      String ns = parent.lookupNamespaceURI(prefix);
      if (ns == null) ns = doc.getDocumentElement().lookupNamespaceURI(prefix);
      // The parent now refers to the new file, e.g. android:fillColor="@color/ic_a__0", and the
      // inline element is removed.
      parent.setAttributeNS(ns, attrName, "@" + type + "/" + name);
      parent.removeChild(attr);
    }
    return serialize(doc);
  }

  /**
   * Uses a default Transformer, so output carries an XML declaration and no indentation.
   */
  static String serialize(Document doc) throws Exception {
    StringWriter w = new StringWriter();
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(w));
    return w.toString();
  }

  /** Every @+id/x of every res dir, declared, so that an @id/x used before its @+id/x resolves. */
  static Path declaredIds(List<Path> resDirs) throws IOException {
    // A TreeSet, so each name is declared once and in sorted order.
    Set<String> names = new TreeSet<>();
    // Only names of letters, digits, '_' and '.' are picked up, e.g. "@+id/button_ok" gives
    // button_ok.
    Pattern p = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    for (Path res : resDirs) try (Stream<Path> s = Files.walk(res)) {
      for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml"))::iterator) {
        Matcher m = p.matcher(Files.readString(f));
        while (m.find()) names.add(m.group(1));
      }
    }
    Path dir = ANDROID.resolve("ids-res");
    Files.createDirectories(dir.resolve("values"));
    StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String n : names) b.append("  <item type=\"id\" name=\"").append(n).append("\"/>\n");
    Files.writeString(dir.resolve("values/ids.xml"), b.append("</resources>\n"));
    return dir;
  }

  // ---- framework resources newer than Debian's API 29 framework-res.apk ----

  static Path frameworkDelta(String androidAll) throws Exception {
    Path apk = ANDROID.resolve("framework-delta.apk");
    // An existing apk is reused as-is, without checking androidAll again.
    if (Files.exists(apk)) return apk;
    Set<String> known = new HashSet<>();
    // Collects "type/name" for every resource framework-res.apk already defines.
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]{8} android:(\\w+/[^:]+):").matcher(run(List.of("aapt", "dump", "resources", FRAMEWORK)));
    while (m.find()) known.add(m.group(1));
    // Only these seven R types are handled, each with a placeholder value. "%1$s" makes a string's
    // value its own name.
    Map<String, String> values = Map.of("attr", "<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>",
        "color", "<color name=\"%s\">#ff000000</color>", "dimen", "<dimen name=\"%s\">0dp</dimen>",
        "string", "<string name=\"%s\">%1$s</string>", "id", "<item type=\"id\" name=\"%s\"/>",
        "integer", "<integer name=\"%s\">0</integer>", "bool", "<bool name=\"%s\">false</bool>");
    StringBuilder pub = new StringBuilder(), defs = new StringBuilder();
    // The platform class loader as parent means android.R comes from the android-all jar and not
    // from the build's class path.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(androidAll).toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
      for (Class<?> type : cl.loadClass("android.R").getDeclaredClasses()) {
        String t = type.getSimpleName();
        if (!values.containsKey(t)) continue;
        Map<Integer, Integer> typeIds = new HashMap<>();
        List<Field> fields = new ArrayList<>();
        // Only static int fields count, so int[] styleable arrays are left out.
        for (Field f : type.getDeclaredFields()) if (f.getType() == int.class && Modifier.isStatic(f.getModifiers())) {
          fields.add(f);
          // Counts each id's type byte (bits 16 to 23), e.g. 0x01010003 has type byte 0x01.
          typeIds.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
        }
        // The most common type byte is taken as the type's own; fields with any other type byte
        // are skipped. A type with no fields gives 0.
        int typeId = typeIds.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(0);
        for (Field f : fields) {
          int id = f.getInt(null);
          if (known.contains(t + "/" + f.getName()) || ((id >> 16) & 0xff) != typeId) continue;
          // Declares the name with its real id, e.g. <public type="attr" name="x"
          // id="0x01010003"/>, so the app compiles against the same ids as the runtime.
          pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t, f.getName(), id));
          defs.append("  ").append(String.format(values.get(t), f.getName())).append('\n');
        }
      }
    }
    Path dir = ANDROID.resolve("framework-delta");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/public.xml"), "<resources>\n" + pub + defs + "</resources>\n");
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    // -x with package "android" builds it as a framework package, so the 0x01 ids declared in
    // public.xml can be kept.
    run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S",
        dir.resolve("res").toString(), "-F", apk.toString()));
    return apk;
  }

  // ---- library R classes from their R.txt, with the app's final ids ----

  static void writeLibraryRs(Map<Path, String> libPackages, Path rDir, String appPackage) throws IOException {
    Map<String, String> ids = new HashMap<>();
    // Each R.txt line is "int attr foo 0x7f010000", stored as key "attr foo" with value "int
    // 0x7f010000". A styleable array line keeps "int[] { ... }" as its value.
    for (String line : Files.readAllLines(ANDROID.resolve("R.txt"))) {
      String[] p = line.split(" ", 4);
      if (p.length == 4) ids.put(p[1] + " " + p[2], p[0] + " " + p[3]);
    }
    Map<String, Map<String, Set<String>>> byPackage = new TreeMap<>();
    int skipped = 0;
    for (Map.Entry<Path, String> lib : libPackages.entrySet()) {
      // A library sharing the app's package is skipped, since aapt already wrote that R.
      if (lib.getValue().equals(appPackage)) continue;
      // Libraries with the same package merge into one R class.
      Map<String, Set<String>> types = byPackage.computeIfAbsent(lib.getValue(), k -> new TreeMap<>());
      for (String line : Files.readAllLines(lib.getKey())) {
        String[] p = line.split(" ", 4);
        if (p.length < 3) continue;
        String v = ids.get(p[1] + " " + p[2]);
        // A symbol listed by a library but missing from the app's R.txt is counted, not written.
        if (v == null) { skipped++; continue; }
        String[] tv = v.split(" ", 2);
        // Values are the app's final ids; an int[] value gains "new int[]" in front of its braces.
        types.computeIfAbsent(p[1], k -> new TreeSet<>()).add("    public static final " + tv[0] + " " + p[2]
            + " = " + (tv[0].equals("int[]") ? "new int[]" : "") + tv[1] + ";");
      }
    }
    for (Map.Entry<String, Map<String, Set<String>>> pkg : byPackage.entrySet()) {
      // TreeMap and TreeSet order classes and fields by name, so output is stable between builds.
      StringBuilder b = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, Set<String>> t : pkg.getValue().entrySet()) {
        b.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (String f : t.getValue()) b.append(f).append('\n');
        b.append("  }\n");
      }
      Path f = rDir.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, b.append("}\n"));
    }
    if (skipped > 0) System.out.println("AndroidResources: " + skipped + " library R symbols defined by no resource, skipped");
  }

  // ---- helpers ----

  static String run(List<String> cmd) throws Exception {
    // stderr joins stdout, and all output is read before waitFor, so the child cannot block on a
    // full pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) {
      System.err.println(filtered(out));
      // The message names only the first two words of the command, e.g. "failed: aapt package".
      throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
    }
    String shown = filtered(out);
    // On success, filtered output is printed except for dumps, but the unfiltered text is
    // returned, because frameworkDelta parses the dump.
    if (!cmd.contains("dump") && !shown.isBlank()) System.out.println(shown);
    return out;
  }

  static String filtered(String out) {
    // Drops aapt's known noise lines and blank lines.
    return Arrays.stream(out.split("\n"))
        .filter(l -> !l.contains("entry count inconsistent") && !l.contains("has no default translation")
            && !l.startsWith("ResourceType") && !l.contains("Package not found for resource")
            && !l.startsWith("nothing matches overlay file")
            && !l.startsWith("Note:") && !l.isBlank())
        .collect(Collectors.joining("\n"));
  }

  static void deleteTree(Path dir) throws IOException {
    // NOFOLLOW_LINKS makes a dangling symlink still count as present.
    if (!Files.exists(dir, LinkOption.NOFOLLOW_LINKS)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Files.walk does not follow links, so symlinks from mirrorSources are removed as links and
      // their targets stay. Reverse order deletes children before their parents.
      for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
    }
  }
}
