// The build's Android steps, run by Maven through exec-maven-plugin as a JDK single-file program
// (java build-tools/AndroidBuild.java <command> ...). Commands:
//   unpack  <aar-files> <aars-dir> <classes-out>   unzips each AAR, merges its jars into classes-out
//   sources <src-root> <left-out-list> <out-dir>    copies the sources that the build compiles
//   kae     <in.jar> <out.jar>                      relinks the published kotlin-android-extensions plugin,
//           built for kotlin-compiler-embeddable, to the plain kotlin-compiler that Maven runs
//   aapt2   <manifest> <res> <aars-dir> <r-dir> <apk> <framework-res> <src-root> <stable-ids> <gen-dir>
//           links the app's and the AARs' resources into R.java and a resources APK, with the ids
//           of co/norraren/seezr/R$id.java and the layout ids of DataBinderMapperImpl pinned
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    static final String APP_PACKAGE = "co.norraren.seezr";

    /**
     * Dispatches on the first argument and passes the rest to the command by position. A missing
     * argument throws ArrayIndexOutOfBoundsException before any work is done.
     */
    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "unpack" -> unpack(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            case "sources" -> sources(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            case "kae" -> relink(Path.of(args[1]), Path.of(args[2]));
            // aapt2 takes nine paths, so it gets the array after the command name and reads it by
            // index.
            case "aapt2" -> aapt2(Arrays.copyOfRange(args, 1, args.length));
            default -> throw new IllegalArgumentException("unknown command " + args[0]);
        }
    }

    /**
     * Unpacks each .aar directly under aarFiles into its own folder under aarsDir and merges its
     * jars into classesOut. It then writes packages.txt and resdirs.txt, which the aapt2 command
     * reads.
     */
    static void unpack(Path aarFiles, Path aarsDir, Path classesOut) throws IOException {
        Files.createDirectories(aarsDir);
        Set<String> packages = new TreeSet<>();
        List<String> resDirs = new ArrayList<>();
        List<Path> aars;
        // Sorted so that the stamp, packages and resdirs lists come out in the same order on every
        // run.
        try (Stream<Path> s = Files.list(aarFiles)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
        // Unchanged AARs since the last unpack into this classes folder: nothing to do.
        Path stamp = classesOut.resolve("META-INF/aars.txt");
        List<String> names = aars.stream().map(p -> p.getFileName().toString()).toList();
        // The stamp holds file names only, so an AAR replaced under the same name is not unpacked
        // again. On this early return, the packages.txt and resdirs.txt from the earlier run stay
        // in place.
        if (Files.exists(stamp) && Files.readAllLines(stamp).equals(names)) return;
        for (Path aar : aars) {
            // Strips only a trailing ".aar", so "foo-1.0.aar" unpacks into aarsDir/foo-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarsDir.resolve(name);
            unzip(aar, dir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            boolean usesR = false;
            // The non-short-circuit |= still merges every jar after one has matched. For manifest
            // package "com.example.lib" the prefix is "com/example/lib/R$". With no manifest
            // package, nothing is searched and the package is never listed.
            for (Path jar : jars) usesR |= mergeJar(jar, classesOut, pkg == null ? null : pkg.replace('.', '/') + "/R$");
            if (usesR) packages.add(pkg);
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
        }
        // Written even when empty, because the aapt2 command reads both files unconditionally.
        Files.write(aarsDir.resolve("packages.txt"), packages);
        Files.write(aarsDir.resolve("resdirs.txt"), resDirs);
        Files.createDirectories(stamp.getParent());
        // Written last, so a run that fails midway leaves no matching stamp and the next run
        // unpacks everything again.
        Files.write(stamp, names);
        System.out.println("unpacked " + aars.size() + " AARs; " + packages.size() + " of their packages use R");
    }

    /**
     * Extracts the regular entries of zip under dir, replacing existing files; folders are created
     * from each file's parent path.
     */
    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path would land outside dir, such as "../x", are
                // skipped, as are directory entries.
                if (!out.startsWith(dir) || e.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Copies a jar's classes into out; says whether any class refers to the given R prefix. */
    static boolean mergeJar(Path jar, Path out, String rPrefix) throws IOException {
        boolean usesR = false;
        // Class files store class names as UTF-8 in the constant pool, so a byte search for
        // "pkg/path/R$" finds references to any of the package's R inner classes, such as R$id or
        // R$string.
        byte[] needle = rPrefix == null ? null : rPrefix.getBytes();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Because && binds tighter than ||, the skip below covers directories, META-INF
                // entries other than .kotlin_module files, and module-info.class.
                String n = e.getName();
                // Kotlin finds an AAR's top-level functions through its META-INF/*.kotlin_module
                if (e.isDirectory() || n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")
                        || n.equals("module-info.class")) continue;
                byte[] bytes = in.readAllBytes();
                // Stops searching after the first match, but copying continues for every entry.
                if (needle != null && !usesR && n.endsWith(".class") && indexOf(bytes, needle) >= 0) usesR = true;
                Path target = out.resolve(n);
                Files.createDirectories(target.getParent());
                // Files.write truncates an existing file, so a class present in several jars ends
                // up as the copy from the jar merged last.
                Files.write(target, bytes);
            }
        }
        return usesR;
    }

    /**
     * Plain byte-by-byte search that returns the first offset of needle in hay, or -1. A needle
     * longer than hay skips the loop. For example, needle "a/R$" in "xa/R$id" gives 1.
     */
    static int indexOf(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /**
     * Returns the first package="..." attribute found anywhere in the manifest text. It returns
     * null when the file is absent or has no non-empty package attribute.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Copies src-root less the files named in the list (one path a line, then a reason after " # "). */
    static void sources(Path srcRoot, Path list, Path outDir) throws IOException {
        Set<String> leftOut = new TreeSet<>();
        for (String line : Files.readAllLines(list)) {
            // Everything from the first '#' on is dropped, so a line with a reason keeps only its
            // path, and blank or comment-only lines add nothing.
            String path = line.replaceAll("#.*", "").trim();
            if (!path.isEmpty()) leftOut.add(path);
        }
        // Emptied first, so a file removed from src-root or newly listed does not linger in outDir
        // from an earlier run.
        deleteTree(outDir);
        int compiled = 0, skipped = 0;
        // Listed paths are relative to the folder holding the list file, not to src-root. With the
        // list at repo/left-out.txt, the line "src/main/java/a/B.kt" leaves out
        // repo/src/main/java/a/B.kt.
        Path repo = list.toAbsolutePath().getParent();
        List<Path> files;
        try (Stream<Path> s = Files.walk(srcRoot)) { files = s.filter(Files::isRegularFile).sorted().toList(); }
        for (Path f : files) {
            String rel = repo.relativize(f.toAbsolutePath()).toString();
            if (leftOut.contains(rel)) { skipped++; continue; }
            // Each copy keeps its path below src-root, so outDir mirrors the package folders.
            Path target = outDir.resolve(srcRoot.relativize(f));
            Files.createDirectories(target.getParent());
            Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
            compiled++;
        }
        System.out.println("sources: compiling " + compiled + " of the " + files.size()
                + " files under " + srcRoot.getFileName() + "; " + skipped + " left out by " + list.getFileName());
    }

    /**
     * Deletes dir and everything under it; a missing dir is a no-op.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // A child's path sorts after its parent's, so reverse order deletes children first and
            // each folder is empty when its turn comes.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    /** Rewrites the relocated IntelliJ package names in every class's constant pool. */
    static void relink(Path in, Path out) throws IOException {
        // Each entry is written as a fresh ZipEntry carrying only the name, so entry times are not
        // copied. Non-class entries pass through with their bytes unchanged.
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] bytes = zin.readAllBytes();
                if (e.getName().endsWith(".class")) bytes = relinkClass(bytes);
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(bytes);
            }
        }
    }

    /**
     * Walks the class file's constant pool and rewrites only its Utf8 entries. Entries keep their
     * order and count, so every index into the pool stays valid.
     */
    static byte[] relinkClass(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length);
        DataOutputStream out = new DataOutputStream(bos);
        // Magic number, then the minor and major version.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // constant_pool_count is one more than the number of usable slots, and slot 0 is unused,
        // hence the loop starts at 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // Tag 1 is Utf8. Both the slashed internal form and the dotted form are rewritten.
                // writeUTF recomputes the length prefix, so a shortened string stays well-formed.
                case 1 -> out.writeUTF(in.readUTF().replace("org/jetbrains/kotlin/com/intellij/", "com/intellij/")
                        .replace("org.jetbrains.kotlin.com.intellij.", "com.intellij."));
                // Class, String, MethodType, Module and Package entries hold one two-byte index.
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                // A MethodHandle holds a one-byte reference kind, then a two-byte index.
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                // Four-byte entries: Integer, Float, field, method and interface-method refs,
                // NameAndType, Dynamic and InvokeDynamic.
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                // Long and Double take two pool slots, so the loop skips the next index.
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                // With an unknown tag the size of the remaining entries cannot be known, so the
                // class is rejected instead of being copied wrongly.
                default -> throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the pool refers to it only by index, so it is copied verbatim.
        in.transferTo(out);
        return bos.toByteArray();
    }

    /**
     * a holds manifest, res, aars-dir, r-dir, apk, framework-res, src-root, stable-ids and
     * gen-dir, in that order. The packages.txt and resdirs.txt that unpack writes must already be
     * in aars-dir.
     */
    static void aapt2(String[] a) throws Exception {
        Path manifest = Path.of(a[0]), res = Path.of(a[1]), aarsDir = Path.of(a[2]), rDir = Path.of(a[3]);
        Path apk = Path.of(a[4]), framework = Path.of(a[5]), srcRoot = Path.of(a[6]), stableIds = Path.of(a[7]);
        Path gen = Path.of(a[8]);
        // Regenerated on every run, so ids removed from R$id.java drop out of pinned_ids.xml.
        deleteTree(gen.resolve("res"));
        Files.createDirectories(gen.resolve("res/values"));
        // Pins: every id of R$id.java, declared and kept at its number; the layouts by the mapper's tags.
        List<String> pins = new ArrayList<>();
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Path rId = srcRoot.resolve(APP_PACKAGE.replace('.', '/') + "/R$id.java");
        // Each "int name = decimal;" in R$id.java becomes an id declaration, so aapt2 has the id
        // even if no layout defines it. It also becomes a pin at that number.
        Matcher m = Pattern.compile("int (\\w+) = (\\d+);").matcher(Files.readString(rId));
        while (m.find()) {
            ids.append("  <item type=\"id\" name=\"").append(m.group(1)).append("\"/>\n");
            pins.add(pin("id", m.group(1), m.group(2)));
        }
        Files.writeString(gen.resolve("res/values/pinned_ids.xml"), ids.append("</resources>\n"));
        Path mapper = srcRoot.resolve(APP_PACKAGE.replace('.', '/') + "/DataBinderMapperImpl.java");
        // A key such as "layout/activity_entry_0" yields the layout name activity_entry and its
        // number as a layout pin.
        m = Pattern.compile("sKeys\\.put\\(\"layout/(\\w+)_0\", (\\d+)\\)").matcher(Files.readString(mapper));
        while (m.find()) pins.add(pin("layout", m.group(1), m.group(2)));
        // Lines from the stable-ids file, when present, are appended unchanged after the generated
        // pins.
        if (Files.exists(stableIds)) pins.addAll(Files.readAllLines(stableIds));
        Path allPins = gen.resolve("stable-ids.txt");
        Files.write(allPins, pins);

        // Compile each AAR's res once, then the app's res and the generated values, then link.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", apk.toString(), "-I", framework.toString(),
                "--manifest", manifest.toString(), "--auto-add-overlay", "--java", rDir.toString(),
                "--stable-ids", allPins.toString(), "--no-version-vectors"));
        // --extra-packages makes aapt2 also write an R.java for each listed AAR package, which is
        // why unpack lists only packages whose classes refer to R.
        List<String> packages = Files.readAllLines(aarsDir.resolve("packages.txt"));
        if (!packages.isEmpty()) { link.add("--extra-packages"); link.add(String.join(":", packages)); }
        for (String dir : Files.readAllLines(aarsDir.resolve("resdirs.txt"))) {
            // Compiled AAR resources are cached beside the AAR's res folder and reused while that
            // file exists. Unpack's early return leaves the folder, and so the cache, in place.
            Path flat = Path.of(dir).getParent().resolve("res.flat.zip");
            if (!Files.exists(flat)) run("aapt2", "compile", "--dir", dir, "-o", flat.toString());
            link.add("-R"); link.add(flat.toString());
        }
        // The generated ids go in before the app's res, after all AAR archives. Unlike the AAR
        // archives, both are recompiled on every run after their old archive is removed.
        for (Path dir : List.of(gen.resolve("res"), res)) {
            if (!Files.isDirectory(dir)) continue;
            // dir == res compares references, which matches here because res is the same object
            // placed in the list.
            Path flat = gen.resolve(dir == res ? "app.flat.zip" : "pinned.flat.zip");
            Files.deleteIfExists(flat);
            run("aapt2", "compile", "--dir", dir.toString(), "-o", flat.toString());
            link.add("-R"); link.add(flat.toString());
        }
        // Emptied so that R files of packages no longer listed do not remain.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Files.createDirectories(apk.getParent());
        run(link.toArray(String[]::new));
        System.out.println("aapt2: linked " + apk.getFileName() + " with " + pins.size() + " pinned resource ids");
    }

    /**
     * Turns a decimal resource number into an aapt2 stable-ids line. For example, ("id", "foo",
     * "2131296257") gives "co.norraren.seezr:id/foo = 0x7f090001".
     */
    static String pin(String type, String name, String number) {
        return APP_PACKAGE + ":" + type + "/" + name + " = 0x" + Integer.toHexString(Integer.parseInt(number));
    }

    /**
     * Runs cmd with the build's own stdin, stdout and stderr, then waits. Any non-zero exit
     * throws, with the exit code and the full command line in the message.
     */
    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("failed (" + p.exitValue() + "): " + String.join(" ", cmd));
    }
}
