#!/usr/bin/env python3
"""Build step (generate-sources): lays out what Maven compiles and what Robolectric reads.

1. target/included-src: src/main/java less the paths that the README lists under "Left out of the build".
2. Each AAR (copied by maven-dependency-plugin to target/aars): classes.jar and libs/*.jar into a
   new target/classes (androidx.test ones into target/test-classes); res/ into target/aar-res, rewritten
   for Debian's aapt (API 29).
3. Debian's aapt: one resource table from src/main/res and the libraries' res; R for the app's
   namespace, a copy of it for every package the code reads R from, and each library's own R
   from the symbols of its R.txt with the merged ids.
4. Robolectric's test_config.properties: the manifest, assets and resource apk.
Usage: prepare.py <project dir> <target dir>
"""
import io, os, re, shutil, struct, subprocess, sys, zipfile

APP_PACKAGE = "tv.obs.ovp.bei"
CODE_R_PACKAGES = ["com.rentefen.obs", "com.rentefen.obs.commonui", "com.rentefen.obs.widget_photos",
                   "com.rentefen.obs.widget_videoplayer", "com.rentefen.obs.widget_videos",
                   "com.rentefen.obs.widget_schedule", "com.rentefen.obs.widget_athletes",
                   "com.rentefen.obs.widget_countries", "com.rentefen.obs.widget_medals",
                   "com.rentefen.obs.widget_sports", "com.valsafen.android"]
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
TEST_GROUP_PREFIX = ("monitor-", "espresso-")
# aapt 10 always makes attr the first type (0x01); the ids the code writes as numbers have attr at
# 0x04 (res/values/public.xml pins them at 0x7f01....). After linking, types 0x01 and 0x04 swap.
TYPE_SWAP = {0x01: 0x04, 0x04: 0x01}

project, target = sys.argv[1], sys.argv[2]


def left_out():
    """Paths from the README's list between the left-out markers: lines like "- `path` reason"."""
    text = open(os.path.join(project, "README.md"), encoding="utf-8").read()
    block = text.split("<!-- left-out:start -->", 1)[1].split("<!-- left-out:end -->", 1)[0]
    return [m.group(1).rstrip("/") for m in re.finditer(r"^- `([^`]+)`", block, re.M)]


def lay_out_sources():
    src = os.path.join(project, "src/main/java")
    out = os.path.join(target, "included-src")
    shutil.rmtree(out, ignore_errors=True)
    excluded = [os.path.join(project, p) for p in left_out()]
    for p in excluded:
        if not os.path.exists(p):
            sys.exit(f"README left-out list names a missing path: {p}")
    for root, dirs, files in os.walk(src):
        if any(root == e or root.startswith(e + "/") for e in excluded):
            continue
        for name in files:
            path = os.path.join(root, name)
            if path in excluded or not name.endswith((".kt", ".java")):
                continue
            dest = os.path.join(out, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(path, dest)


def rewrite_res(res_in, res_out):
    """Library res as Debian's aapt (API 29) reads it."""
    for folder in sorted(os.listdir(res_in)):
        m = re.search(r"-v(\d+)$", folder)
        if m and int(m.group(1)) >= 30:
            continue
        for name in os.listdir(os.path.join(res_in, folder)):
            data = open(os.path.join(res_in, folder, name), "rb").read()
            if name.endswith(".xml"):
                text = data.decode("utf-8")
                if folder.startswith("values"):
                    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
                    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
                    text = re.sub(r"<attr\b[^>]*name=\"android:[^>]*>",
                                  lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), text)
                    text = re.sub(r"<dimen\s+name=\"([^\"]+)\">([^<]*%)</dimen>",
                                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                data = text.encode("utf-8")
            os.makedirs(os.path.join(res_out, folder), exist_ok=True)
            open(os.path.join(res_out, folder, name), "wb").write(data)


def unpack_aars():
    """Returns [(library package, R.txt text, rewritten res dir or None)]."""
    libs = []
    aar_dir = os.path.join(target, "aars")
    res_root = os.path.join(target, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    shutil.rmtree(os.path.join(target, "classes"), ignore_errors=True)  # no classes of left-out sources stay
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not name.endswith(".aar"):
            continue
        classes = os.path.join(target, "test-classes" if name.startswith(TEST_GROUP_PREFIX) else "classes")
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            entries = aar.namelist()
            for entry in entries:
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                        jar.extractall(classes)
            manifest = aar.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            symbols = aar.read("R.txt").decode("utf-8") if "R.txt" in entries else ""
            res = None
            if any(e.startswith("res/") and not e.endswith("/") for e in entries):
                raw = os.path.join(res_root, "raw", name[:-4])
                for entry in entries:
                    if entry.startswith("res/") and not entry.endswith("/"):
                        aar.extract(entry, raw)
                res = os.path.join(res_root, name[:-4])
                rewrite_res(os.path.join(raw, "res"), res)
            libs.append((package, symbols, res))
    return libs


def run_aapt(libs):
    out = os.path.join(target, "aapt")
    r_dir = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(out, exist_ok=True)
    os.makedirs(r_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(project, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK_RES,
           "-S", os.path.join(project, "src/main/res")]
    for _, _, res in libs:
        if res:
            cmd += ["-S", res]
    # Robolectric reads the app's assets from the resource apk
    assets = os.path.join(project, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", r_dir, "--output-text-symbols", out, "-F", os.path.join(out, "resources.ap_")]
    subprocess.run(cmd, check=True)
    return r_dir, out


def swap_id(value):
    kind = (value >> 16) & 0xFF
    if value >> 24 == 0x7F and kind in TYPE_SWAP:
        return (value & 0xFF00FFFF) | (TYPE_SWAP[kind] << 16)
    return value


def swap_u32(buf, offset):
    struct.pack_into("<I", buf, offset, swap_id(struct.unpack_from("<I", buf, offset)[0]))


def swap_value(buf, offset):
    """Res_value: reference, attribute and their dynamic forms hold resource ids."""
    if buf[offset + 3] in (0x01, 0x02, 0x07, 0x08):
        swap_u32(buf, offset + 4)


def chunks(buf, start, end):
    while start < end:
        kind, header, size = struct.unpack_from("<HHI", buf, start)
        yield start, kind, header, size
        start += size


def swap_in_table(buf):
    for pkg, kind, header, size in chunks(buf, struct.unpack_from("<H", buf, 2)[0], len(buf)):
        if kind != 0x0200 or struct.unpack_from("<I", buf, pkg + 8)[0] != 0x7F:
            continue
        pool = pkg + struct.unpack_from("<I", buf, pkg + 268)[0]   # type names, index = type id - 1
        names = pool + struct.unpack_from("<H", buf, pool + 2)[0]
        first, fourth = struct.unpack_from("<I", buf, names)[0], struct.unpack_from("<I", buf, names + 12)[0]
        struct.pack_into("<I", buf, names, fourth)
        struct.pack_into("<I", buf, names + 12, first)
        for pos, ckind, cheader, _ in chunks(buf, pkg + header, pkg + size):
            if ckind in (0x0201, 0x0202):                                  # type, type spec
                buf[pos + 8] = TYPE_SWAP.get(buf[pos + 8], buf[pos + 8])
            if ckind != 0x0201:
                continue
            count, entries = struct.unpack_from("<II", buf, pos + 12)
            for i in range(count):
                offset = struct.unpack_from("<I", buf, pos + cheader + 4 * i)[0]
                if offset == 0xFFFFFFFF:
                    continue
                entry = pos + entries + offset
                esize, flags = struct.unpack_from("<HH", buf, entry)
                if not flags & 0x0001:
                    swap_value(buf, entry + esize)
                    continue
                swap_u32(buf, entry + 8)                                  # parent style
                for m in range(struct.unpack_from("<I", buf, entry + 12)[0]):
                    swap_u32(buf, entry + esize + 12 * m)                 # attribute name
                    swap_value(buf, entry + esize + 12 * m + 4)


def swap_in_xml(buf):
    for pos, kind, header, size in chunks(buf, struct.unpack_from("<H", buf, 2)[0], len(buf)):
        if kind == 0x0180:                                                 # resource map
            for offset in range(pos + header, pos + size, 4):
                swap_u32(buf, offset)
        elif kind == 0x0102:                                               # start element
            ext = pos + header
            first, step, count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(count):
                swap_value(buf, ext + first + step * i + 12)
        elif kind == 0x0104:                                               # cdata
            swap_value(buf, pos + header + 4)


def swap_attr_type(r_dir, out):
    apk = os.path.join(out, "resources.ap_")
    with zipfile.ZipFile(apk) as old:
        entries = [(info, bytearray(old.read(info))) for info in old.infolist()]
    with zipfile.ZipFile(apk, "w") as new:
        for info, data in entries:
            if info.filename == "resources.arsc":
                swap_in_table(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                swap_in_xml(data)
            new.writestr(info, bytes(data))
    swap = lambda m: "0x7f%02x%s" % (TYPE_SWAP[int(m.group(1), 16)], m.group(2))
    for root, _, files in os.walk(r_dir):
        for path in [os.path.join(root, f) for f in files] + ([os.path.join(out, "R.txt")] if root == r_dir else []):
            text = open(path, encoding="utf-8").read()
            open(path, "w", encoding="utf-8").write(re.sub(r"0x7f(0[14])([0-9a-f]{4})", swap, text))


def write_r(r_dir, out, libs):
    app_r_path = os.path.join(r_dir, *APP_PACKAGE.split("."), "R.java")
    app_r = open(app_r_path, encoding="utf-8").read()
    for package in CODE_R_PACKAGES:
        path = os.path.join(r_dir, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w", encoding="utf-8").write(app_r.replace(f"package {APP_PACKAGE};", f"package {package};", 1))
    merged = {}
    for line in open(os.path.join(out, "R.txt"), encoding="utf-8"):
        kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
        merged[(rtype, name)] = (kind, value)
    by_package = {}
    for package, symbols, _ in libs:
        if package in CODE_R_PACKAGES or package == APP_PACKAGE:
            continue
        for line in symbols.splitlines():
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in merged:
                by_package.setdefault(package, {}).setdefault(parts[1], {})[parts[2]] = merged[(parts[1], parts[2])]
    for package, types in by_package.items():
        body = [f"package {package};", "", "public final class R {"]
        for rtype in sorted(types):
            body.append(f"  public static final class {rtype} {{")
            for name, (kind, value) in sorted(types[rtype].items()):
                body.append(f"    public static final {kind} {name} = {value};")
            body.append("  }")
        body.append("}")
        path = os.path.join(r_dir, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w", encoding="utf-8").write("\n".join(body) + "\n")


def write_test_config(out):
    folder = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={project}/src/main/AndroidManifest.xml\n")
        f.write(f"android_merged_assets={project}/src/main/assets\n")
        f.write(f"android_resource_apk={out}/resources.ap_\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


lay_out_sources()
libraries = unpack_aars()
generated, aapt_out = run_aapt(libraries)
swap_attr_type(generated, aapt_out)
write_r(generated, aapt_out, libraries)
write_test_config(aapt_out)
