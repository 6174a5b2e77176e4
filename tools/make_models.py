#!/usr/bin/env python3
"""Writes the placeholder models in src/main/assets: one solid box per .g3db file that the code
names, placed and sized where its part sits on a body about 235 units tall (feet at y 0, facing
+z), each in its own diffuse colour. A .g3db is libGDX's UBJSON form of the g3dj layout."""
import colorsys, os, re, struct

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
# (x0, y0, z0, x1, y1, z1) of each part's box, found from the file name.
BOXES = [("base_body", (-30, 0, -15, 30, 190, 15)), ("head", (-18, 190, -18, 18, 235, 18)),
         ("shoulder", (-50, 165, -20, 50, 190, 20)), ("back", (-60, 100, -45, 60, 200, -18)),
         ("bracer", (-62, 100, -12, 62, 125, 12)), ("arms", (-62, 100, -12, 62, 125, 12)),
         ("weapon", (55, 40, -5, 70, 200, 5)), ("belt", (-34, 105, -18, 34, 120, 18)),
         ("tail", (-8, 60, -95, 8, 100, -15))]


def ub(value):
    if isinstance(value, str):
        data = value.encode()
        return b"Si" + bytes([len(data)]) + data
    if isinstance(value, int):
        return b"l" + struct.pack(">i", value)
    if isinstance(value, float):
        return b"d" + struct.pack(">f", value)
    if isinstance(value, list):
        return b"[" + b"".join(ub(v) for v in value) + b"]"
    return b"{" + b"".join(bytes([ord("i"), len(k)]) + k.encode() + ub(v) for k, v in value.items()) + b"}"


def box(x0, y0, z0, x1, y1, z1):
    vertices, indices = [], []
    for axis in range(3):
        for side in (0, 1):
            normal = [0.0, 0.0, 0.0]
            normal[axis] = 1.0 if side else -1.0
            base = len(vertices) // 6
            for a, b in ((0, 0), (1, 0), (1, 1), (0, 1)):
                corner = [(x0, x1), (y0, y1), (z0, z1)]
                u, v = [i for i in range(3) if i != axis]
                point = [0.0] * 3
                point[axis] = float(corner[axis][side])
                point[u] = float(corner[u][a])
                point[v] = float(corner[v][b])
                vertices += point + normal
            indices += [base, base + 1, base + 2, base, base + 2, base + 3]
    return vertices, indices


def main():
    source = open(os.path.join(ROOT, "src/main/java/com/tormetia/loadout/doom/ModelManager.java")).read()
    found = re.findall(r'"(\w+)"\s*\+\s*"(\.g3db)"|"(\w+)(\.g3db)"', source)
    names = sorted({"".join(groups) for groups in found} | {"base_body.g3db"})
    for i, name in enumerate(names):
        bounds = next(b for key, b in BOXES if key in name)
        vertices, indices = box(*bounds)
        color = [float(c) for c in colorsys.hsv_to_rgb((i * 0.618034) % 1, 0.75, 0.95)]
        model = {"version": [0, 1], "id": name,
                 "meshes": [{"attributes": ["POSITION", "NORMAL"], "vertices": vertices,
                             "parts": [{"id": "box", "type": "TRIANGLES", "indices": indices}]}],
                 "materials": [{"id": "color", "diffuse": color}],
                 "nodes": [{"id": "box", "parts": [{"meshpartid": "box", "materialid": "color"}]}],
                 "animations": []}
        with open(os.path.join(ROOT, "src/main/assets", name), "wb") as f:
            f.write(ub(model))
    print(len(names), "models")


main()
