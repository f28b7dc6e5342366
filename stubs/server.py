"""Stand-in for the app's server, which can't be had here: serves a data folder over HTTP on this machine.

The folder holds the moods JSON at the path InfinyRemoteAPI.getMoods() asks for (moods.json) and the
placeholder images that the moods' URLs name. Usage: python3 stubs/server.py [port] [folder]
(defaults 8080 and stubs/data, matching the app's default base URL http://localhost:8080/).
"""
import functools
import http.server
import os
import sys

port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
folder = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory=folder)
http.server.ThreadingHTTPServer(("localhost", port), handler).serve_forever()
