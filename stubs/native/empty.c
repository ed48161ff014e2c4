/* Stand-in for the native libraries of the WiEngine game engine (wiskia, xml2, wiengine,
   wiengine_binding): the build makes four empty shared libraries from this file so that
   AppBase's System.loadLibrary calls succeed. */
