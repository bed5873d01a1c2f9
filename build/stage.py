#!/usr/bin/env python3
"""Copies src/main/java and the library stand-ins in stubs/java into target/staged-src, the folder that kotlinc
and javac compile; writes BuildConfig there.   argv: ${project.basedir} ${project.build.directory}"""
import os, shutil, sys

base, target = sys.argv[1], sys.argv[2]
out = os.path.join(target, "staged-src")
shutil.rmtree(out, ignore_errors=True)
for root in (os.path.join(base, "src", "main", "java"), os.path.join(base, "stubs", "java")):
    for d, _, files in os.walk(root):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), root)
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(d, f), os.path.join(out, rel))
pkg = os.path.join(out, "no", "miberio", "meltator")
os.makedirs(pkg, exist_ok=True)
with open(os.path.join(pkg, "BuildConfig.java"), "w") as f:
    f.write("package no.miberio.meltator;\n\npublic final class BuildConfig {\n"
            "  public static final String APPLICATION_ID = \"no.miberio.meltator\";\n"
            "  public static final String BUILD_TYPE = \"debug\";\n"
            "  public static final boolean DEBUG = true;\n}\n")
print("stage: src/main/java and stubs/java -> target/staged-src")
