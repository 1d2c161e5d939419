/*
 * Stand-in for the maker's own config cipher library, which is not reproduced here. It decodes
 * nothing and hands the text on as it is, so the bundled config asset is plain JSON.
 */
package com.valmeria.mycipher;

public class AndroidCipher {

    public static String getCipher(String text) {
        return text;
    }
}
