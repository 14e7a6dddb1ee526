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
import io, os, re, shutil, subprocess, sys, zipfile

APP_PACKAGE = "tv.obs.ovp.bei"
CODE_R_PACKAGES = ["com.rentefen.obs", "com.rentefen.obs.commonui", "com.rentefen.obs.widget_photos",
                   "com.rentefen.obs.widget_videoplayer", "com.rentefen.obs.widget_videos",
                   "com.rentefen.obs.widget_schedule", "com.rentefen.obs.widget_athletes",
                   "com.valsafen.android"]
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
TEST_GROUP_PREFIX = ("monitor-", "espresso-")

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
    cmd += ["-J", r_dir, "--output-text-symbols", out, "-F", os.path.join(out, "resources.ap_")]
    subprocess.run(cmd, check=True)
    return r_dir, out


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
write_r(generated, aapt_out, libraries)
write_test_config(aapt_out)
