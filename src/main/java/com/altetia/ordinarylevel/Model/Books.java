/*
 * Plain holder, filled by BookPdfActivity from the b_name and b_file keys of the reply; no setter
 * changes it later.
 */
package com.altetia.ordinarylevel.Model;

/**
 * A book of one grade: its name and the address of its PDF file.
 */
public class Books {
    private String bName, bFile;

    public Books(String bName, String bFile) {
        this.bName = bName;
        this.bFile = bFile;
    }

    public String getbName() {
        return bName;
    }

    public String getbFile() {
        return bFile;
    }
}
