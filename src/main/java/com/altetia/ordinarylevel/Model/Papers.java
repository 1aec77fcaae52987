/*
 * Holder built by PapersPdfActivity from the p_name and p_file keys of the reply; without setters,
 * its values stay as constructed.
 */
package com.altetia.ordinarylevel.Model;

/**
 * A paper of one type: its name and the address of its PDF file.
 */
public class Papers {
    private String pName, pFile;

    public Papers(String pName, String pFile) {
        this.pName = pName;
        this.pFile = pFile;
    }

    public String getpName() {
        return pName;
    }

    public String getpFile() {
        return pFile;
    }
}
