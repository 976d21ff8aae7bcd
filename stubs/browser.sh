#!/bin/sh
# Stand-in for a web browser: prints the URL it is asked to open instead of showing the page.
echo "browser stand-in: open $1"
