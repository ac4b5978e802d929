// Stand-in for tess-two's TessBaseAPI: the OCR engine is not rebuilt; init checks the language data, recognition returns "".
package com.googlecode.tesseract.android;

import java.io.File;

public class TessBaseAPI {
    private File image;

    public TessBaseAPI() {
    }

    /** True when datapath holds tessdata/<language>.traineddata. */
    public boolean init(String datapath, String language) {
        if (datapath == null || language == null) return false;
        return new File(new File(datapath, "tessdata"), language + ".traineddata").isFile();
    }

    public void setImage(File file) {
        image = file;
    }

    public String getUTF8Text() {
        return "";
    }
}
