<GMLDocument/>
