#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: declares each id and pins each resource that src/main/res defines to the id that
src/main/java/com/velrevex/R$<type>.java gives it, so numeric ids in the code keep their values.
Run by the build (pom.xml, before aapt); a resource the R$ files lack gets whatever id aapt gives it."""
import glob, os, re, sys

root = sys.argv[1] if len(sys.argv) > 1 else "."
res = os.path.join(root, "src/main/res")
known = {}
for path in glob.glob(os.path.join(root, "src/main/java/com/velrevex/R$*.java")):
    kind = path.rsplit("$", 1)[1][:-5]
    for name, value in re.findall(r"int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", open(path).read()):
        known[(kind, name)] = int(value, 0)

defined = set()
declared = set()  # ids a values file already declares as <item type="id">
for folder in glob.glob(os.path.join(res, "*")):
    kind = os.path.basename(folder).split("-")[0]
    for path in glob.glob(os.path.join(folder, "*")):
        text = open(path, encoding="utf-8", errors="replace").read()
        defined.update(("id", n) for n in re.findall(r"@\+id/(\w+)", text))
        if kind != "values":
            defined.add((kind, os.path.basename(path).split(".")[0]))
        elif not path.endswith("public.xml"):
            for tag, name in re.findall(r"<([\w-]+)\s[^>]*?name=\"(\w+)\"", text):
                item = re.search(r'<item\s+type="(\w+)"\s+name="%s"' % name, text)
                kind2 = item.group(1) if tag == "item" and item else \
                    {"string-array": "array", "integer-array": "array"}.get(tag, tag)
                if kind2 != "declare-styleable" and kind2 != "enum" and kind2 != "flag":
                    defined.add((kind2, name))
                    if kind2 == "id":
                        declared.add(name)

lines = ['<?xml version="1.0" encoding="utf-8"?>', "<!-- Written by tools/public-xml.py: do not edit. -->", "<resources>"]
for kind, name in sorted(defined):
    if kind == "id" and name not in declared:  # an id pinned here must be declared as a value too, not only by @+id in a layout
        lines.append('    <item type="id" name="%s"/>' % name)
    if (kind, name) in known:
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, known[(kind, name)]))
lines.append("</resources>")
out = os.path.join(res, "values/public.xml")
os.makedirs(os.path.dirname(out), exist_ok=True)
text = "\n".join(lines) + "\n"
if not os.path.exists(out) or open(out).read() != text:
    open(out, "w").write(text)
