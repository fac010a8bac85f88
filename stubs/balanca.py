#!/usr/bin/env python3
"""Stand-in for the serial scale (a device, not rebuilt here).

Makes /dev/ttyUSB0 (or the path given second) a link to a raw pseudo-terminal and answers each
ENQ (0x05) with STX, the weight in grams as six digits, ETX.
Usage: python3 stubs/balanca.py 001250 [/dev/ttyUSB0]
"""
import os
import pty
import signal
import sys
import tty

peso = int(sys.argv[1])
link = sys.argv[2] if len(sys.argv) > 2 else "/dev/ttyUSB0"
mestre, escravo = pty.openpty()
tty.setraw(escravo)
if os.path.islink(link):
    os.remove(link)
os.symlink(os.ttyname(escravo), link)
signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
try:
    while True:
        if os.read(mestre, 1) == b"\x05":
            os.write(mestre, b"\x02%06d\x03" % peso)
finally:
    os.remove(link)
