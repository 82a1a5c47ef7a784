/*
 * Copies the compiled classes out of the AARs in two folders, gathers the resource folders and
 * packages of the compile AARs, then runs one aapt command built from them and writes the test
 * config file. unpack fills resDirs and packages, and main reads them only after both unpack
 * calls. The test AARs pass nulls, so they add classes only. The steps must run in this order:
 * aapt needs the copied res folders, and the properties point at the resources.ap_ that aapt
 * writes.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step (run by exec-maven-plugin as a single-file program): puts the classes of the
 * support library's AARs on the class paths, then runs Debian's aapt over the app's manifest,
 * resources and assets, with the AARs' resources, to make R.java and the resource table, and
 * tells Robolectric where they are (and makes the temporary folder its tests use).
 *
 * Arguments: project folder, target folder, framework-res.apk to link against.
 */
public class Aars {
  /**
   * Finds the first package="..." attribute in the manifest text; group 1 is the package name.
   */
  private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]);
    Path target = Paths.get(args[1]);
    String frameworkRes = args[2];
    List<String> resDirs = new ArrayList<>();
    List<String> packages = new ArrayList<>();
    unpack(target.resolve("aars/compile"), target.resolve("classes"), target.resolve("aar-res"),
        resDirs, packages);
    // All three outputs are null here, so only the test AARs' classes are copied, and resDirs and
    // packages keep what the compile AARs put in them.
    unpack(target.resolve("aars/test"), target.resolve("test-classes"), null, null, null);

    Path gen = target.resolve("generated-sources/r");
    Files.createDirectories(gen);
    List<String> aapt = new ArrayList<>();
    aapt.add("aapt");
    aapt.add("package");
    // -f overwrites existing output and -m writes R.java into package folders under the -J folder.
    // --auto-add-overlay allows resources that appear only in the extra res folders.
    aapt.add("-f");
    aapt.add("-m");
    aapt.add("--auto-add-overlay");
    aapt.add("-M");
    aapt.add(base.resolve("src/main/AndroidManifest.xml").toString());
    aapt.add("-S");
    aapt.add(base.resolve("src/main/res").toString());
    // Adds one -S for each AAR that had resources, after the app's own res, in sorted AAR name
    // order.
    for (String res : resDirs) {
      aapt.add("-S");
      aapt.add(res);
    }
    // Each extra package gets its own R class in the -J folder, and the option is left out when no
    // AAR has resources. Example: packages a.b and c.d become "a.b:c.d".
    if (!packages.isEmpty()) {
      aapt.add("--extra-packages");
      aapt.add(String.join(":", packages));
    }
    aapt.add("-A");
    aapt.add(base.resolve("src/main/assets").toString());
    aapt.add("-I");
    aapt.add(frameworkRes);
    aapt.add("-J");
    aapt.add(gen.toString());
    aapt.add("-F");
    aapt.add(target.resolve("resources.ap_").toString());
    // inheritIO sends aapt's output to this build's console. A nonzero exit stops the build, with
    // the full command in the message.
    Process process = new ProcessBuilder(aapt).inheritIO().start();
    if (process.waitFor() != 0) {
      throw new IllegalStateException("aapt failed: " + String.join(" ", aapt));
    }

    Files.createDirectories(target.resolve("tmp"));
    Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    // The manifest, assets and resources.ap_ written here are the same paths passed to aapt above,
    // so the tests load what was packaged.
    String properties = "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
        + "\nandroid_merged_assets=" + base.resolve("src/main/assets")
        + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
        + "\nandroid_custom_package=org.pelrirel.android.seasons.free\n";
    Files.write(config, properties.getBytes(StandardCharsets.UTF_8));
  }

  /** Unpacks each AAR's classes.jar and libs/*.jar into classes; keeps its res and package. */
  private static void unpack(Path aars, Path classes, Path resOut, List<String> resDirs,
      List<String> packages) throws IOException {
    // A missing folder means there are no AARs of that kind: nothing is copied and the lists stay
    // empty.
    if (!Files.isDirectory(aars)) {
      return;
    }
    Files.createDirectories(classes);
    List<Path> files;
    // The names are collected and the stream is closed before any AAR is opened. Sorting fixes the
    // order, so when two AARs hold the same class, the one last in name order overwrites the
    // earlier copy.
    try (Stream<Path> list = Files.list(aars)) {
      files = new ArrayList<>();
      list.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(files::add);
    }
    for (Path aar : files) {
      // Example: support-v4.aar gives support-v4, so its res/values/values.xml lands at
      // aar-res/support-v4/res/values/values.xml.
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      try (ZipFile zip = new ZipFile(aar.toFile())) {
        boolean hasRes = false;
        Enumeration<? extends ZipEntry> entries = zip.entries();
        while (entries.hasMoreElements()) {
          ZipEntry entry = entries.nextElement();
          String entryName = entry.getName();
          if (entry.isDirectory()) {
            continue;
          }
          // && binds tighter than ||, so this matches classes.jar itself or any .jar under libs/.
          if (entryName.equals("classes.jar")
              || entryName.startsWith("libs/") && entryName.endsWith(".jar")) {
            try (InputStream in = zip.getInputStream(entry)) {
              unzip(in, classes);
            }
          } else if (resOut != null && entryName.startsWith("res/")) {
            Path out = resOut.resolve(name).resolve(entryName);
            Files.createDirectories(out.getParent());
            try (InputStream in = zip.getInputStream(entry)) {
              Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
            hasRes = true;
          } else if (packages != null && entryName.equals("AndroidManifest.xml") && hasResources(zip)) {
            try (InputStream in = zip.getInputStream(entry)) {
              Matcher m = PACKAGE.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
              if (m.find() && !packages.contains(m.group(1))) {
                packages.add(m.group(1));
              }
            }
          }
        }
        // Only AARs with at least one res/ file are passed to aapt. resOut is non-null here,
        // because hasRes is set only in the resOut branch.
        if (hasRes) {
          resDirs.add(resOut.resolve(name).resolve("res").toString());
        }
      }
    }
  }

  private static boolean hasResources(ZipFile zip) {
    ZipEntry rTxt = zip.getEntry("R.txt");
    // getSize returns -1 when the size is unknown, which also counts as having no resources.
    return rTxt != null && rTxt.getSize() > 0;
  }

  private static void unzip(InputStream in, Path classes) throws IOException {
    // Left open on purpose; the caller's try block closes the entry stream beneath it.
    ZipInputStream jar = new ZipInputStream(in);
    for (ZipEntry entry = jar.getNextEntry(); entry != null; entry = jar.getNextEntry()) {
      // Only .class files are kept; other files in the jar, such as META-INF entries, are skipped.
      if (entry.isDirectory() || !entry.getName().endsWith(".class")) {
        continue;
      }
      Path out = classes.resolve(entry.getName());
      Files.createDirectories(out.getParent());
      // Copies only the current entry, because the stream ends at the end of each entry.
      // REPLACE_EXISTING lets a later jar overwrite the same class.
      Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
